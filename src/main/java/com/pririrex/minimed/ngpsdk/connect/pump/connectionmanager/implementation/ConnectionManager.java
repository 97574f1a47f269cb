package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import app.association.AssociationEvent;
import app.association.AssociationEvent.AssociationFailureReason;
import app.association.AssociationEvent.AssociationType;
import app.association.PumpInfo;
import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;
import app.device.DeviceIdSource;
import app.log.LoggerFactory;
import app.pump.callback.PumpListener;
import app.sake.SakeKeysService;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.data.syvador.exception.SyvaDorSslPinningException;

import connection.api.SecureConnection;
import connectionapi.ConnectionManagerApi;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Optional;

import pump.connection.PumpConnectionEvent2;

/**
 * Owns the one connection to the pump: pairs a new pump through the SecureConnection, keeps its
 * connection stream open, reconnects the associated pump and reports the connection state. The
 * associated pump and the communication status live in the PersistentContext.
 */
public class ConnectionManager implements ConnectionManagerApi {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("ConnectionManager");

    private final SecureConnection secureConnection;
    private final DeviceIdSource deviceIdSource;
    private final FeatureFlags featureFlags;
    private final BluetoothPermissionChecker permissionChecker;
    private final CommunicationWakeLock wakeLock;
    private final Scheduler ioScheduler;
    private final Scheduler computeScheduler;
    private final CommandQueue commandQueue;
    private final SakeKeysService sakeKeysService;
    private final PersistentContext persistentContext;
    private final PumpListener pumpListener;

    private final BehaviorSubject<ConnectionState> connectionState =
            BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<AssociationEvent> associationEvents = PublishSubject.create();

    /**
     * The subscription to the open connection stream; disposed when the connection is closed.
     */
    private Disposable connection = Disposables.disposed();

    /**
     * True from the start of an association until its terminal event; a connection that an
     * association has ended with is no longer the association's to cancel.
     */
    private volatile boolean associating;

    ConnectionManager(SecureConnection secureConnection, DeviceIdSource deviceIdSource,
                      FeatureFlags featureFlags, BluetoothPermissionChecker permissionChecker,
                      CommunicationWakeLock wakeLock, Scheduler ioScheduler, Scheduler computeScheduler,
                      CommandQueue commandQueue, SakeKeysService sakeKeysService,
                      PersistentContext persistentContext, PumpListener pumpListener) {
        this.secureConnection = secureConnection;
        this.deviceIdSource = deviceIdSource;
        this.featureFlags = featureFlags;
        this.permissionChecker = permissionChecker;
        this.wakeLock = wakeLock;
        this.ioScheduler = ioScheduler;
        this.computeScheduler = computeScheduler;
        this.commandQueue = commandQueue;
        this.sakeKeysService = sakeKeysService;
        this.persistentContext = persistentContext;
        this.pumpListener = pumpListener;
    }

    /**
     * Events are subscribed to before the SAKE keys are prepared and the connection starts, so none
     * is missed; the stream ends with the first terminal event (CONNECTED or ERROR). The connection
     * itself stays open.
     */
    @Override
    public Flowable<AssociationEvent> startAssociation() {
        return associationEvents
                .toFlowable(BackpressureStrategy.BUFFER)
                .mergeWith(prepareSakeKeysThenConnect())
                .takeUntil((AssociationEvent event) -> event.type.isTerminal())
                .doOnSubscribe(subscription -> associating = true)
                .doFinally(() -> associating = false);
    }

    /**
     * The pump's SAKE keys are retrieved and stored before advertising starts; without them the
     * association ends with a SAKE retrieving error and no connection is opened.
     */
    private Completable prepareSakeKeysThenConnect() {
        return Completable.fromAction(() -> associationEvents.onNext(new AssociationEvent(AssociationType.SAKE_PREPARING, null, null)))
                .andThen(sakeKeysService.downloadKeys())
                .andThen(sakeKeysService.storeKeys())
                .subscribeOn(ioScheduler)
                .doOnComplete(() -> {
                    associationEvents.onNext(new AssociationEvent(AssociationType.SAKE_READY, null, null));
                    openNewPumpConnection();
                })
                .doOnError(error -> {
                    logger.warn("Cannot retrieve the SAKE keys: {}", error.getMessage());
                    associationEvents.onNext(new AssociationEvent(AssociationType.ERROR, null,
                            error instanceof SyvaDorSslPinningException
                                    ? AssociationFailureReason.SAKE_RETRIEVING_SSL_PINNING_ERROR
                                    : AssociationFailureReason.SAKE_RETRIEVING_ERROR));
                })
                .onErrorComplete();
    }

    @Override
    public Completable cancelAssociation() {
        if (!associating) {
            return Completable.complete();
        }
        return closeOpenConnection()
                .doOnComplete(() -> associationEvents.onNext(
                        new AssociationEvent(AssociationType.ERROR, null, AssociationFailureReason.USER_CANCELLED)));
    }

    /**
     * The passkey goes to the pending pairing together with the SAKE keys, if any are stored.
     */
    @Override
    public Completable continueAssociation(String passkey) {
        return sakeKeysService.getDecryptedKeys()
                .defaultIfEmpty(new byte[0])
                .flatMapCompletable(keys -> secureConnection.sendPayload(passkey, keys));
    }

    @Override
    public Observable<ConnectionState> observeConnectionState() {
        return connectionState.distinctUntilChanged();
    }

    @Override
    public Observable<Optional<PumpInfo>> pumpInfo() {
        return persistentContext.observeBundle()
                .map(bundle -> Optional.ofNullable(bundle.getAssociatedPumpInfo()));
    }

    /**
     * Without an associated pump there is nothing to reconnect and this completes at once.
     */
    @Override
    public Completable recoverCommunication() {
        return persistentContext.setCommunicationStatus(CommunicationStatus.STARTED)
                .andThen(persistentContext.getPairedPumpInfo())
                .flatMapCompletable(pump -> persistentContext.getSake2Passkey()
                        .flatMapCompletable(passkey -> Completable.fromAction(
                                () -> openKnownPumpConnection(pump, passkey.orElse(null)))));
    }

    @Override
    public Completable stopCommunication() {
        return persistentContext.setCommunicationStatus(CommunicationStatus.STOPPED)
                .andThen(closeOpenConnection());
    }

    /**
     * The assisted disconnect makes the pump drop the link; the connection stream then ends, and
     * only after that is the connection closed.
     */
    @Override
    public Completable disconnect() {
        return secureConnection.connect()
                .onErrorComplete()
                .andThen(connectionState
                        .filter(state -> state == ConnectionState.DISCONNECTED)
                        .firstElement()
                        .ignoreElement())
                .andThen(closeOpenConnection());
    }

    private synchronized void openNewPumpConnection() {
        connection.dispose();
        wakeLock.acquire();
        connection = deviceIdSource.observeValue()
                .flatMapPublisher(secureConnection::fetchResponse)
                .subscribeOn(ioScheduler)
                .observeOn(computeScheduler)
                .concatMap(event -> onNewPumpEvent(event).andThen(Flowable.just(event)))
                .subscribe(event -> logger.debug("Association event {}.", event.type),
                        this::onConnectionError, this::onConnectionClosed);
    }

    /**
     * A link still open is closed first and reported DISCONNECTED, so the CONNECTED of the new
     * link reaches those who restart their work on it (the data exchange after a recovery).
     */
    private synchronized void openKnownPumpConnection(PumpInfo pump, Long passkey) {
        if (!connection.isDisposed()) {
            connection.dispose();
            onConnectionClosed();
        }
        wakeLock.acquire();
        connection = deviceIdSource.observeValue()
                .flatMapPublisher(deviceId -> secureConnection.sendRequest(deviceId, pump.getAddress(), passkey))
                .subscribeOn(ioScheduler)
                .observeOn(computeScheduler)
                .subscribe(this::onKnownPumpEvent, this::onConnectionError, this::onConnectionClosed);
    }

    /**
     * PUMP_CONNECTED stores the pump as the associated one before CONNECTED is reported.
     */
    private Completable onNewPumpEvent(PumpConnectionEvent2 event) {
        switch (event.type) {
            case ADV_STARTED:
                associationEvents.onNext(new AssociationEvent(AssociationType.ADVERTISING, null, null));
                return Completable.complete();
            case WAITING_FOR_PASSKEY:
                associationEvents.onNext(new AssociationEvent(AssociationType.WAITING_FOR_PASSKEY, null, null));
                return Completable.complete();
            case PUMP_CONNECTED:
                PumpInfo pump = new PumpInfo(event.pumpAddress, event.pumpInfo);
                return persistentContext.associatePump(pump)
                        .andThen(persistentContext.setCommunicationStatus(CommunicationStatus.STARTED))
                        .doOnComplete(() -> {
                            // Handed on first: its receiver stores the pump as the associated one,
                            // which the data exchange that CONNECTED starts reads.
                            associationEvents.onNext(new AssociationEvent(AssociationType.CONNECTED, pump, null));
                            onConnected(pump);
                        });
            default:
                associationEvents.onNext(new AssociationEvent(AssociationType.CONNECTING, null, null));
                return Completable.complete();
        }
    }

    private void onKnownPumpEvent(PumpConnectionEvent2 event) {
        logger.debug("Connection event {}.", event.type);
        if (event.type == PumpConnectionEvent2.PumpConnectionEventType.PUMP_CONNECTED) {
            onConnected(new PumpInfo(event.pumpAddress, event.pumpInfo));
        }
    }

    private void onConnected(PumpInfo pump) {
        pumpListener.onPairingChanged(true);
        pumpListener.onDeviceInfo(pump.getDeviceInfo());
        pumpListener.onConnectionChanged(true);
        connectionState.onNext(ConnectionState.CONNECTED);
    }

    private void onConnectionError(Throwable error) {
        logger.warn("Pump connection ended with error: {}", error.getMessage());
        associationEvents.onNext(
                new AssociationEvent(AssociationType.ERROR, null, AssociationFailureReason.PUMP_NOT_CONNECTED));
        pumpListener.onFailure(error);
        onConnectionClosed();
    }

    private void onConnectionClosed() {
        wakeLock.release();
        if (connectionState.getValue() == ConnectionState.CONNECTED) {
            pumpListener.onConnectionChanged(false);
            pumpListener.onDisconnected();
        }
        connectionState.onNext(ConnectionState.DISCONNECTED);
    }

    private Completable closeOpenConnection() {
        return Completable.fromAction(() -> {
                    synchronized (this) {
                        if (!connection.isDisposed()) {
                            connection.dispose();
                            onConnectionClosed();
                        }
                    }
                })
                .andThen(secureConnection.closeConnection());
    }
}
