/*
 * A single-method interface, so a lambda can implement it.
 */
package app.callback;

/** Told that a task ended without a result or failure. */
public interface CompletionListener {
    void onComplete();
}
