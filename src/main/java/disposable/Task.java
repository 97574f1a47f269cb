package disposable;

/**
 * A unit of work that a {@link CompositeDisposable} holds until it is disposed.
 */
public interface Task {
}
