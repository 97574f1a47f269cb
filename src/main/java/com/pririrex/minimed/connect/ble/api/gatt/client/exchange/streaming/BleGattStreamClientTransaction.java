package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Transaction for exchanging data with a peer over a GATT stream.
 *
 * @param <C> the connection actual type
 * @param <R> the type of response
 */
public interface BleGattStreamClientTransaction<C,R> {

    /**
     * Prepares the transaction for communication.
     *
     * @return the initialize completable
     */
    Completable initialize();

    /**
     * Sends data and emits only the response received at the end of the transaction.
     *
     * @param connection  the connection via which to execute the streaming
     * @param data        the data
     * @param timeout     the timeout, expressed as the number of milliseconds
     * @param writeNotify the notify flag of the transfer
     * @return the single that emits the response (including error response) received at the end of the transaction.
     */
    Single<R> send(C connection, byte[] data, long timeout, boolean writeNotify);

    /**
     * Sends data and reports the progress of the transfer.
     *
     * @param connection  the connection via which to execute the streaming
     * @param payload     the data
     * @param timeout     the timeout, expressed as the number of milliseconds
     * @param writeNotify the notify flag of the transfer
     * @return the flowable that emits write events: statistics events during the transfer and a response event
     * with the response (including error response) received at the end of the transaction.
     */
    Flowable<GattStreamWriteEvent<R>> sendWithProgress(C connection, byte[] payload, long timeout, boolean writeNotify);

    /**
     * Receives data.
     *
     * @param connection  the connection via which to execute the streaming
     * @param timeout     the timeout, expressed as the number of milliseconds
     * @param writeNotify the notify flag of the transfer
     * @return the single that emits the received data together with the response
     */
    Single<GattStreamReadResult<R>> receive(C connection, long timeout, boolean writeNotify);
}
