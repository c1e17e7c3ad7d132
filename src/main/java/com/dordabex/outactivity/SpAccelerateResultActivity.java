/*
 * Shows the process count from the "count" extra as a single TextView built in code, formatted
 * with R.string.processes_ended.
 */
package com.dordabex.outactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.dordabex.BaseInterstitialActivity;
import com.libs.libs.R;

/**
 * Shows how many background processes PAcceleratePlusActivity asked to end.
 */
public class SpAccelerateResultActivity extends BaseInterstitialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView resultText = new TextView(this);
        // A missing extra shows 0.
        resultText.setText(getString(R.string.processes_ended, getIntent().getIntExtra("count", 0)));
        setContentView(resultText);
    }
}
