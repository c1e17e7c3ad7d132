/*
 * Screen that shows a banner and a native ad and offers entries to the clean and booster screens.
 * It also inherits the ad preloading and the timed interstitial on resume.
 */
package com.dordabex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.libs.libs.R;
import com.dordabex.grhty.xcsad.AdDispatcher;
import com.dordabex.grhty.xcsad.AdManager;
import com.dordabex.outactivity.FCleanPlusActivity;
import com.dordabex.outactivity.PAcceleratePlusActivity;

public class LAdWallPlusActivity extends BaseInterstitialActivity {
    private FrameLayout closeButton;
    private RelativeLayout cleanLayout;
    private RelativeLayout boosterLayout;
    private RelativeLayout bannerAdLayout;
    private RelativeLayout adLayout;

    private void bindViews(){
        bannerAdLayout = findViewById(R.id.relative_ad_20);
        adLayout = findViewById(R.id.relative_ad_21);
        closeButton = findViewById(R.id.frame_1);
        cleanLayout = findViewById(R.id.relative_clean);
        boosterLayout = findViewById(R.id.relative_booster);
    }
    private void loadAds() {
        // showBanner hides the layout, then fills it with a cached AdMob banner if there is one
        // and otherwise hands it to LayoutAdManager.
        AdManager.getInstance().showBanner(this, bannerAdLayout);
        AdDispatcher.getInstance().showNativeAd(this,adLayout,0);
    }
    private void setClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only finishes this screen, while the clean and booster entries start new
                // activities and leave this one on the back stack to return to.
                finish();
            }
        });
        cleanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LAdWallPlusActivity.this, FCleanPlusActivity.class);
                startActivity(intent);
            }
        });
        boosterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LAdWallPlusActivity.this, PAcceleratePlusActivity.class);
                startActivity(intent);
            }
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bindViews, because findViewById returns null until
        // the layout exists; loadAds and setClickListeners then rely on the bound fields being
        // non-null.
        setContentView(R.layout.activity_custom_app_wall);

        // 初始化UI组件
        bindViews();
        // 显示广告
        loadAds();
        // 设置点击监听器
        setClickListeners();
    }
}
