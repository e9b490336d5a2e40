/*
 * ExecutionRunnable calls setResult with the continuation's value, or setException when it throws.
 */
package app.callback;

/** Where a continuation's outcome goes: a result, a failure or a plain completion. */
public interface ResultCallback {
    void setResult(Object result);

    void setException(Exception e);

    void complete();
}
