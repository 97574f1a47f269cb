package com.pririrex.minimed.bl.backend;

import java.io.Closeable;

import io.reactivex.Completable;

/**
 * Base lifecycle of the backend communication: {@link #initialize()} prepares it, {@link #close()} or
 * {@link #disconnect()} end it.
 */
public interface BackendLifecycle extends Closeable {

    /**
     * Initialize backend component.
     */
    void initialize();

    /**
     * Disconnects from the backend.
     *
     * @return completable indicating success/failure.
     */
    Completable disconnect();

    /**
     * Requests a manual upload of the pump's snapshot.
     *
     * @return completable that completes once the request is stored.
     */
    Completable scheduleManualSnapshotUpload();

    /**
     * Redeclared without the IOException that Closeable.close declares, so callers need no
     * try/catch.
     */
    @Override
    void close();
}
