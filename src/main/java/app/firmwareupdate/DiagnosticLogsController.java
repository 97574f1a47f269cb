package app.firmwareupdate;

import app.association.AssociationEvent;

import io.reactivex.Completable;

/**
 * startAdvertising and connect report their outcome through the returned Completable.
 */
public interface DiagnosticLogsController {
    Completable startAdvertising();

    io.reactivex.Flowable<AssociationEvent> associationEvents();

    Completable connect();

    void disconnect();

    void reset();

    void startWorkerService();

    Completable stopWorkerService();
}
