/*
 * Disposable that also accepts batches of Task objects and registers listeners of the empty
 * Listener type.
 */
package disposable;

public interface CompositeDisposable extends Disposable {

    void addAll(Task... o);

    void addListener(Listener diagnosticsEventListener);

    interface Listener {

    }
}
