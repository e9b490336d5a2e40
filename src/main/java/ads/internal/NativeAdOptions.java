/*
 * Immutable set of native ad request settings made through the nested Builder. Callers chain
 * setters on a Builder, then build() copies each field into a new NativeAdOptions through the
 * Builder's static package-private accessors. Later changes to the Builder don't reach options
 * already built, though the VideoConfig reference is shared rather than copied. The getters return
 * the copied values.
 */
package ads.internal;

import media.VideoConfig;

public final class NativeAdOptions {

    private final boolean startMuted;
    private final int imageOrientation;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;
    /**
     * Null unless setVideoOptions was given a value.
     */
    private final VideoConfig videoOptions;

    private final boolean returnUrlsForImageAssets;

    /**
     * Only the builder is read here; build() passes null as the marker.
     */
    NativeAdOptions(Builder builder, OptionsMarker marker) {
        this.startMuted = Builder.getStartMuted(builder);
        this.imageOrientation = Builder.getImageOrientation(builder);
        this.mediaAspectRatio = Builder.getMediaAspectRatio(builder);
        this.requestMultipleImages = Builder.getRequestMultipleImages(builder);
        this.adChoicesPlacement = Builder.getAdChoicesPlacement(builder);
        this.videoOptions = Builder.getVideoOptions(builder);
        this.returnUrlsForImageAssets = Builder.getReturnUrlsForImageAssets(builder);
    }

    public int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public int getImageOrientation() {
        return this.imageOrientation;
    }

    public int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    public VideoConfig getVideoOptions() {
        return this.videoOptions;
    }

    public boolean getRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public boolean getStartMuted() {
        return this.startMuted;
    }

    public final boolean getReturnUrlsForImageAssets() {
        return this.returnUrlsForImageAssets;
    }


    /**
     * Mutable builder; one instance can call build() more than once, each time making an
     * independent snapshot of its current fields.
     */
    public static final class Builder {
        /**
         * Defaults apply when a setter is never called: startMuted false, imageOrientation -1,
         * mediaAspectRatio 0, requestMultipleImages false, adChoicesPlacement 1, null videoOptions
         * and returnUrlsForImageAssets false.
         */
        private boolean startMuted = false;
        private int imageOrientation = -1;
        private int mediaAspectRatio = 0;
        private boolean requestMultipleImages = false;
        private int adChoicesPlacement = 1;
        private VideoConfig videoOptions;

        private boolean returnUrlsForImageAssets = false;

        /**
         * These static accessors let the outer constructor read the builder's private fields.
         */
        static int getAdChoicesPlacement(Builder builder) {
            return builder.adChoicesPlacement;
        }

        static int getImageOrientation(Builder builder) {
            return builder.imageOrientation;
        }

        static int getMediaAspectRatio(Builder builder) {
            return builder.mediaAspectRatio;
        }

        static VideoConfig getVideoOptions(Builder builder) {
            return builder.videoOptions;
        }

        static boolean getRequestMultipleImages(Builder builder) {
            return builder.requestMultipleImages;
        }

        static boolean getStartMuted(Builder builder) {
            return builder.startMuted;
        }

        static boolean getReturnUrlsForImageAssets(Builder builder) {
            return builder.returnUrlsForImageAssets;
        }

        /**
         * Each call returns a new object, so options from one builder are never the same instance.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this, null);
        }

        /**
         * Setters store values without checks, so setImageOrientation(5) keeps 5, and each returns
         * this for chaining, as in new Builder().setStartMuted(true).build().
         */
        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public Builder setImageOrientation(int orientation) {
            this.imageOrientation = orientation;
            return this;
        }

        public Builder setMediaAspectRatio(int aspectRatio) {
            this.mediaAspectRatio = aspectRatio;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            this.returnUrlsForImageAssets = returnUrls;
            return this;
        }

        public Builder setRequestMultipleImages(boolean shouldReturnMultipleImages) {
            this.requestMultipleImages = shouldReturnMultipleImages;
            return this;
        }

        public Builder setStartMuted(boolean startVideoMuted) {
            this.startMuted = startVideoMuted;
            return this;
        }

        public Builder setVideoOptions(VideoConfig videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }
    }
}
