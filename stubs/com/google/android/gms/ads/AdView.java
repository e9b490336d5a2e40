package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Google Mobile Ads SDK's AdView (play-services-ads is not served here, and the
 * ad network is a service): a banner-sized view whose load fails as an unfilled request does,
 * through the listener on the main thread, so the app's house ads take its place.
 */
public class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread, as the network does: no ad to fill the request. */
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    /** Drops an answer still pending. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** No ad is shown, so there is no refresh to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    // Takes the banner's size where the layout leaves it open (wrap_content).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(sizeSpec(widthMeasureSpec, adSize.getWidthInPixels(getContext())),
                sizeSpec(heightMeasureSpec, adSize.getHeightInPixels(getContext())));
    }

    private static int sizeSpec(int spec, int banner) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.EXACTLY) return spec;
        int size = mode == MeasureSpec.AT_MOST ? Math.min(banner, MeasureSpec.getSize(spec)) : banner;
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }
}
