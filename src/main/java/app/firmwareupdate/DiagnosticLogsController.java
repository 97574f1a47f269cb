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

    /**
     * Drops the association with the paired pump (its communication stops), before another pump
     * is paired.
     */
    Completable discardAssociation();

    void disconnect();

    void reset();

    void startWorkerService();

    Completable stopWorkerService();
}
