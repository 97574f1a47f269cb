/*
 * Bluetooth adapter status checks together with listener registration. A registered Listener is
 * called with one boolean when the state changes.
 */
package gatt;

public interface AdapterState {

    boolean isPowerOn();

    boolean isReady();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean isEnabled();

    interface Listener {

        void onStateChanged(boolean b);
    }
}
