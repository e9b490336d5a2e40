package app.callback;

import java.util.concurrent.Executor;

/**
 * Bridges success, completion and failure callbacks straight onto the wrapped ResultCallback; only
 * dispatch goes through the executor.
 */
final class ExecutorListener implements SuccessListener, CompletionListener, FailureListener, TaskListener {

    public ExecutorListener(Executor executor, ResultListener source, ResultCallback listener) {
        mExecutor = executor;
        mResultListener = source;
        mRawListener = listener;
    }

    private final Executor mExecutor;

    private final ResultListener mResultListener;

    private final ResultCallback mRawListener;

    static ResultListener getListener(ExecutorListener listener){
        return listener.mResultListener;
    }
    static ResultCallback getDelegate(ExecutorListener listener){
        return listener.mRawListener;
    }

    @Override
    public void onSuccess(Object resultListener) {
        mRawListener.setResult(resultListener);
    }

    @Override
    public void onComplete() {
        mRawListener.complete();
    }

    @Override
    public void dispatch(Task task) {
        // The task runs on whatever thread the supplied executor picks; this method only hands it
        // over.
        Runnable task1 = new ExecutionRunnable(this,task);
        mExecutor.execute(task1);
    }

    @Override
    public void onFailure(Exception e) {
        mRawListener.setException(e);
    }
}
