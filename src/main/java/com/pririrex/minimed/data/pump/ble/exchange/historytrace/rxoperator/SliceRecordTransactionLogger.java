/*
 * Wraps a stream of slice records so that each subscription goes through a logging subscriber.
 * That subscriber forwards every signal and, when the stream completes, logs a transfer report.
 * TransactionInfo carries the transfer session id, the block sequence number and the expected
 * record count that the report prints and compares against.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.rxoperator;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/**
 * Operator for encapsulating logging of SliceRecord consuming.
 */
public class SliceRecordTransactionLogger extends Flowable<SliceRecord> {

    private final Flowable<SliceRecord> recordsStream;
    private final TransactionInfo transactionInfo;

    public SliceRecordTransactionLogger(final TransactionInfo transactionInfo,
                                        final Flowable<SliceRecord> recordsStream) {
        this.recordsStream = recordsStream;
        this.transactionInfo = transactionInfo;
    }

    @Override
    protected void subscribeActual(Subscriber<? super SliceRecord> s) {
        // A new subscriber is made for each subscribe call, so the counters and start time of
        // separate subscriptions never mix.
        recordsStream.subscribe(new SliceRecordTransactionLoggerSubscriber(transactionInfo, s));
    }

    public static class TransactionInfo {
        final long transferSessionId;
        final long blockSequenceNumber;
        /**
         * The expected record count; the report subtracts the received count from it to give the
         * number of records lost.
         */
        final int recordsNumber;

        public TransactionInfo(final long transferSessionId,
                               final long blockSequenceNumber,
                               final int recordsNumber) {
            this.transferSessionId = transferSessionId;
            this.blockSequenceNumber = blockSequenceNumber;
            this.recordsNumber = recordsNumber;
        }
    }
}
