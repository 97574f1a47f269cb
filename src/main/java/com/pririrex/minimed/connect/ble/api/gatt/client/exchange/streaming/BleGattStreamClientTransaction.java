package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.j_2;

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
    c_2 initialize();

    /**
     * Sends data and emits only the response received at the end of the transaction.
     *
     * @param connection  the connection via which to execute the streaming
     * @param data        the data
     * @param timeout     the timeout, expressed as the number of milliseconds
     * @param writeNotify the notify flag of the transfer
     * @return the single that emits the response (including error response) received at the end of the transaction.
     */
    c0_2<R> send(C connection, byte[] data, long timeout, boolean writeNotify);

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
    j_2<GattStreamWriteEvent<R>> sendWithProgress(C connection, byte[] payload, long timeout, boolean writeNotify);

    /**
     * Receives data.
     *
     * @param connection  the connection via which to execute the streaming
     * @param timeout     the timeout, expressed as the number of milliseconds
     * @param writeNotify the notify flag of the transfer
     * @return the single that emits the received data together with the response
     */
    c0_2<GattStreamReadResult<R>> receive(C connection, long timeout, boolean writeNotify);
}
