// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request made by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * Code passed to onAdFailedToLoad when the ad unit id is empty.
     */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
