/*
 * Declares a reactive contract for one GATT characteristic, typed by its read result R, written
 * value W and notification value U. Writes finish as a Completable, reads as a Single and
 * notifications as a Flowable. The nested Callback reports each outcome with a GattException as
 * its first argument, and NoOpCallback has empty bodies so a subclass overrides only the events it
 * needs.
 */
package app.ble.characteristic;

import gatt.CccdConfig;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface CharacteristicApi<R, W, U> {

    Completable rxWrite(W w);

    Completable rxWriteConfiguration(CccdConfig config);

    Single<R> rxRead();

    Flowable<U> rxObserve();

    Flowable<U> rxObserveUpdates();

    void enableNotifications(boolean enable) throws GattException;

    /**
     * Same request as enableNotifications, but no checked GattException is declared, so a failure
     * is not passed back to the caller.
     */
    void enableNotificationsIgnoreErrors(boolean enable);

    interface Callback<R, U> {

        void onNotification(GattException e, U value);

        void onReadCompleted(GattException e, R value);

        void onConfigurationRead(GattException e, CccdConfig config);

        void onConfigurationWritten(GattException e, CccdConfig config);

        void onWriteCompleted(GattException e);
    }

    class NoOpCallback<R, U> implements Callback<R, U> {

        @Override
        public void onNotification(GattException e, U value) {
        }

        @Override
        public void onReadCompleted(GattException e, R value) {
        }

        @Override
        public void onConfigurationRead(GattException e, CccdConfig config) {
        }

        @Override
        public void onConfigurationWritten(GattException e, CccdConfig config) {
        }

        @Override
        public void onWriteCompleted(GattException e) {
        }
    }
}
