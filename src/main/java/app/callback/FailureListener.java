/*
 * A single-method interface, so a lambda can implement it.
 */
package app.callback;

/** Receives the exception a task failed with. */
public interface FailureListener {
    void onFailure(Exception e);
}
