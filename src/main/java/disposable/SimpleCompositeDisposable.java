/*
 * Composite disposable that tracks only a disposed flag. addAll and addListener do nothing with
 * their arguments, and dispose sets the flag permanently.
 */
package disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SimpleCompositeDisposable implements CompositeDisposable {
    /**
     * AtomicBoolean makes a dispose on one thread visible to isDisposed calls on other threads.
     */
    private final AtomicBoolean disposed = new AtomicBoolean(false);
    @Override
    public void addAll(Task[] listener) {

    }

    @Override
    public void addListener(Listener listener) {

    }

    @Override
    public void dispose() {
        disposed.set(true);
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }
}
