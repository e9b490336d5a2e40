/*
 * A single-method interface; a lambda can serve as the receiver.
 */
package app.callback;

/** Receives a finished task. */
public interface TaskListener {
    void dispatch(Task task);
}
