/*
 * Checks that an ExecutorListener passes success, failure and completion straight to its
 * ResultCallback, and that dispatch runs its function on the given executor. outcomes records
 * every callback in the order it arrives.
 */
package app.callback;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ExecutorListenerTest {

    private final List<Object> outcomes = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override public void setResult(Object result) { outcomes.add(result); }
        @Override public void setException(Exception e) { outcomes.add(e); }
        @Override public void complete() { outcomes.add("complete"); }
    };

    @Test
    public void passesOutcomesThroughAndDispatchesOnItsExecutor() {
        List<Runnable> queued = new ArrayList<>();
        Task task = new Task() { };
        Exception failure = new IllegalStateException("failed");
        // queued::add as the executor holds the dispatched work, so the first assertion sees only
        // the three direct calls.
        ExecutorListener listener = new ExecutorListener(queued::add, t -> t == task ? "done" : null, callback);
        listener.onSuccess("result");
        listener.onFailure(failure);
        listener.onComplete();
        listener.dispatch(task);
        assertEquals(List.of("result", failure, "complete"), outcomes);
        queued.get(0).run();
        assertEquals("done", outcomes.get(3));

        // Runnable::run executes at once, and the thrown exception arrives through setException.
        new ExecutorListener(Runnable::run, t -> { throw failure; }, callback).dispatch(task);
        assertEquals(failure, outcomes.get(4));
    }
}
