package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Google Mobile Ads SDK's AdView (play-services-ads is not served here, and the
 * ad network is a service): a view whose load fails as an unfilled request does, through the
 * listener on the main thread, so the app's house ads take its place.
 */
public class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers later on the main thread, as the network does: no ad to fill the request. A
     * destroyed view loads nothing.
     */
    public void loadAd(AdRequest request) {
        // No ad size or ad unit ID is needed here, whereas the SDK's AdView throws
        // IllegalStateException from loadAd when either is unset.
        if (destroyed) return;
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** Drops an answer still pending; the view is not to be used after this. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** No ad is shown, so there is no refresh to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }
}
