/*
 * Contract for an object that can be disposed and asked whether dispose has taken place.
 */
package disposable;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
