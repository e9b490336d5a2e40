package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** Stands in for the Google Mobile Ads SDK's AdSize: a banner's size in dp. */
public class AdSize {

    private final int height;

    /**
     * The width is dropped and only the height is kept, and there is no getWidth, which the SDK's
     * AdSize has.
     */
    public AdSize(int width, int height) {
        this.height = height;
    }

    /**
     * A banner of the given width in dp for portrait: 50 dp per 320 dp of width, from 50 up to
     * 90 dp and never above the portrait screen height.
     */
    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int portraitHeight = Math.round(Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density);
        int height = Math.min(Math.max(50, Math.round(width * 50f / 320f)), 90);
        return new AdSize(width, Math.min(height, portraitHeight));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
