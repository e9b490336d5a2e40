/*
 * An empty token type whose only constructor is private.
 */
package ads.internal;

/**
 * Marks the builder-only NativeAdOptions constructor; never instantiated.
 */
final class OptionsMarker {
    private OptionsMarker() {
    }
}
