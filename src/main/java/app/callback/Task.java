package app.callback;

/** A finished piece of work handed to a ResultListener. */
public interface Task {
}
