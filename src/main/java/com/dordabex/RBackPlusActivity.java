package com.dordabex;

/**
 * The one screen that BaseInterstitialActivity leaves without interstitials.
 */
public class RBackPlusActivity extends BaseInterstitialActivity {
}
