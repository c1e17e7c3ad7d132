// Stand-in for the Facebook Audience Network SDK's AdError: an error code and a message.
package com.facebook.ads;

public class AdError {

    /**
     * Reported by every load with an empty placement id.
     */
    static final AdError EMPTY_PLACEMENT_ID = new AdError(1, "Placement id is empty");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
