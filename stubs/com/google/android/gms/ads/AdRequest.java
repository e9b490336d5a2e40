package com.google.android.gms.ads;

/** Stands in for the Google Mobile Ads SDK's AdRequest (play-services-ads is not served here). */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * This Builder only builds an empty request, while the SDK's Builder also takes keywords, a
     * content URL and network extras.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
