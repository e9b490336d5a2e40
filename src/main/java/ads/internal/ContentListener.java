/*
 * One-method callback receiving an AdContent, so a lambda can implement it.
 */
package ads.internal;

public interface ContentListener {
    void onContent(AdContent content);
}
