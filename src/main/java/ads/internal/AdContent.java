package ads.internal;

/**
 * The loaded ad content a ContentListener receives.
 */
public interface AdContent {
}
