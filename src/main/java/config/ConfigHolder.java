package config;

import app.association.AssociationEvent;
import app.association.PumpInfo;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Optional;

/**
 * The pump connection as the rest of the app sees it: association, connection state and the
 * associated pump.
 */
public interface ConfigHolder {

    /**
     * Starts associating a new pump; emits its progress and ends with a terminal event.
     */
    Flowable<AssociationEvent> startAssociation();

    Completable cancelAssociation();

    Completable continueAssociation(String passkey);

    Observable<ConnectionState> observeConnectionState();

    Observable<Optional<PumpInfo>> pumpInfo();

    /**
     * Reconnects the associated pump, if any.
     */
    Completable recoverCommunication();

    Completable stopCommunication();

    Completable disconnect();
}
