/*
 * Takes the callback and the continuation from the listener through ExecutorListener's static
 * accessors. It runs the continuation on the task, stores its return value as the result, and
 * turns any thrown Exception into a failure.
 */
package app.callback;

/**
 * Runs the listener's continuation on the task and hands its result or failure to the callback.
 */
final class ExecutionRunnable implements Runnable {

    private final ExecutorListener listener;
    private final Task task;

    ExecutionRunnable(ExecutorListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        ResultCallback callback = ExecutorListener.getDelegate(listener);
        try {
            // Only Exception is caught; an Error thrown by then propagates out of run.
            callback.setResult(ExecutorListener.getListener(listener).then(task));
        } catch (Exception e) {
            callback.setException(e);
        }
    }
}
