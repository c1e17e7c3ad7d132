/*
 * Launcher screen that stacks SmsFragment above FreeSitesFragment in R.layout.activity_main, then
 * asks for READ_SMS when it is not yet granted. Being a BaseInterstitialActivity, it takes part in
 * that parent's interstitial handling.
 */
package com.i.message.plus;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.dordabex.BaseInterstitialActivity;
import com.i.message.plus.fragments.FreeSitesFragment;
import com.i.message.plus.fragments.SmsFragment;

/**
 * The launcher: the SMS list above the grid of sites.
 */
public class MainActivity extends BaseInterstitialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the FragmentManager restores both fragments itself; adding them again
        // would put a second copy into each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sms_container, new SmsFragment())
                    .add(R.id.sites_container, new FreeSitesFragment())
                    .commit();
        }
        // SmsFragment only reads messages once READ_SMS is granted; it loads on its next resume.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; the request is made on every create until the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 1);
        }
    }
}
