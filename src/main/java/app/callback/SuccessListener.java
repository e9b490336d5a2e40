/*
 * The result arrives as Object, so a receiver must cast it.
 */
package app.callback;

/** Receives a task's result. */
public interface SuccessListener {
    void onSuccess(Object result);
}
