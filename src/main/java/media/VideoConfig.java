package media;

/**
 * Video settings handed to NativeAdOptions.
 */
public final class VideoConfig {
}
