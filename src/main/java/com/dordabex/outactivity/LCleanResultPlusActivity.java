/*
 * Shows the freed byte count from the "size" extra as a single TextView built in code, formatted
 * with R.string.bytes_freed.
 */
package com.dordabex.outactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.dordabex.BaseInterstitialActivity;
import com.libs.libs.R;

/**
 * Shows how many bytes FCleanPlusActivity freed.
 */
public class LCleanResultPlusActivity extends BaseInterstitialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView resultText = new TextView(this);
        // A missing extra shows 0.
        resultText.setText(getString(R.string.bytes_freed, getIntent().getLongExtra("size", 0)));
        setContentView(resultText);
    }
}
