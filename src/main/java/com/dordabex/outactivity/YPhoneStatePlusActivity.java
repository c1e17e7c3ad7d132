package com.dordabex.outactivity;

import com.dordabex.BaseInterstitialActivity;

/**
 * Phone state screen; FbInterstitialManager relaunches it after an ad it showed.
 */
public class YPhoneStatePlusActivity extends BaseInterstitialActivity {
}
