/*
 * Exceptions thrown here reach ResultCallback.setException through ExecutionRunnable.
 */
package app.callback;

/** Continuation run on a finished task; what it returns becomes the result. */
public interface ResultListener {
    Object then(Task task) throws Exception;
}
