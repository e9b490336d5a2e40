package com.google.android.gms.ads;

/** Stands in for the Google Mobile Ads SDK's AdListener: hears how an ad load ends. */
public abstract class AdListener {

    /**
     * Only these two callbacks exist here, while the SDK's AdListener also has onAdOpened,
     * onAdClosed, onAdClicked and onAdImpression.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
