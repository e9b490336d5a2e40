/*
 * Adapts one ResultCallback to the success, completion, failure and task listener roles. Result,
 * completion and exception events are forwarded straight to the callback on whichever thread calls
 * them. dispatch instead wraps each Task, together with this listener, in an ExecutionRunnable and
 * submits it to the supplied Executor.
 */
package app.callback;

import java.util.concurrent.Executor;

final class ExecutorListener implements SuccessListener, CompletionListener, FailureListener, TaskListener {

    public ExecutorListener(Executor executor, ResultListener source, ResultCallback callback) {
        mExecutor = executor;
        mResultListener = source;
        mCallback = callback;
    }

    private final Executor mExecutor;

    private final ResultListener mResultListener;

    private final ResultCallback mCallback;

    /**
     * These static accessors expose the source listener and the callback while the fields
     * themselves stay private and final.
     */
    static ResultListener getListener(ExecutorListener listener){
        return listener.mResultListener;
    }
    static ResultCallback getDelegate(ExecutorListener listener){
        return listener.mCallback;
    }

    @Override
    public void onSuccess(Object result) {
        mCallback.setResult(result);
    }

    @Override
    public void onComplete() {
        mCallback.complete();
    }

    @Override
    public void dispatch(Task task) {
        // The task does not run here; when and on which thread it runs depends entirely on
        // mExecutor.
        mExecutor.execute(new ExecutionRunnable(this,task));
    }

    @Override
    public void onFailure(Exception e) {
        mCallback.setException(e);
    }
}
