package com.google.android.gms.ads;

/** Stands in for the Google Mobile Ads SDK's AdRequest (play-services-ads is not served here). */
public class AdRequest {

    /** The error code of a request the network had no ad for. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
