/*
 * Passes slice records through unchanged, counting them and summing the lengths of their data.
 * When the upstream completes it writes an info-level report. onSubscribe hands the upstream
 * subscription to the downstream and starts the clock; onNext forwards a record and then counts
 * it; onComplete stops the clock, forwards completion and then logs. Errors are forwarded with no
 * report. request and cancel act on the stored upstream subscription.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.rxoperator;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;

import app.time.TimeConstants;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SliceRecordTransactionLoggerSubscriber implements FlowableSubscriber<SliceRecord>, Subscription {

    private final static Logger LOGGER = LoggerFactory.getLogger("SliceRecordTransactionLogger");

    private final Subscriber<? super SliceRecord> actualSubscriber;

    private final SliceRecordTransactionLogger.TransactionInfo transactionInfo;

    private final AtomicReference<Subscription> upstreamSubscription;

    /**
     * Running totals of bytes and records, read once in onComplete to build the report.
     */
    private final AtomicLong payloadSize;
    private final AtomicInteger recordsReceived;

    /**
     * Wall-clock milliseconds taken in onSubscribe. It is a plain field, read again in onComplete.
     */
    private long startTime;

    SliceRecordTransactionLoggerSubscriber(SliceRecordTransactionLogger.TransactionInfo transactionInfo,
                                           Subscriber<? super SliceRecord> actualSubscriber) {
        this.transactionInfo = transactionInfo;
        this.actualSubscriber = actualSubscriber;
        this.upstreamSubscription = new AtomicReference<>();

        this.payloadSize = new AtomicLong();
        this.recordsReceived = new AtomicInteger();
    }

    /**
     * Worked example: with 10 expected records and 8 received, the report shows 8 received and 2
     * lost. If downloadSeconds is 2 and 2048 bytes arrived, the speed line shows 2048 / 1024 / 2 =
     * 1.000 KiB/sec.
     */
    private static void logTransactionReport(final SliceRecordTransactionLogger.TransactionInfo transactionInfo,
                                             final int recordsReceived,
                                             final long payloadSize,
                                             final long startTime,
                                             final long endTime) {

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("\n");

        // Fifty dashes frame the report, above and below.
        for (int i = 0; i < 50; i++) {
            logBuilder.append('-');
        }

        logBuilder.append("\nHATS slice records downloading transaction finished!\n");
        logBuilder.append(
                String.format(Locale.getDefault(),
                        "Transfer session ID: %d; Transfer block sequence number: %d; ",
                        transactionInfo.transferSessionId,
                        transactionInfo.blockSequenceNumber)
        );

        logBuilder.append(
                String.format(Locale.getDefault(),
                        "Download start time: %d; Download finish time: %d%n",
                        startTime,
                        endTime)
        );

        // The size, time and speed lines appear only when at least one record arrived. If the
        // elapsed time is zero milliseconds, the float division gives Infinity instead of
        // throwing.
        if (recordsReceived > 0) {
            float downloadSeconds = (float) (endTime - startTime) / TimeConstants.ONE_SECOND_MILLIS;

            logBuilder.append(
                    String.format(Locale.getDefault(),
                            "Downloaded payload size: %d bytes; Download time: %.3f sec; ",
                            payloadSize,
                            downloadSeconds)
            );

            logBuilder.append(
                    String.format(Locale.getDefault(),
                            "Estimated download speed: %.3f KiB/sec%n", ((float) payloadSize / 1024) / downloadSeconds)
            );
        }

        // Lost is the expected count minus the received count, so it is negative when more records
        // arrive than recordsNumber.
        logBuilder.append(String.format(
                Locale.getDefault(),
                "Slice records received: %d; Slice records lost: %d%n",
                recordsReceived,
                transactionInfo.recordsNumber - recordsReceived)
        );

        for (int i = 0; i < 50; i++) {
            logBuilder.append('-');
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(logBuilder.toString());
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The downstream receives the upstream subscription itself rather than this object, so its
        // requests and cancels go straight upstream.
        actualSubscriber.onSubscribe(s);
        upstreamSubscription.set(s);

        // The clock starts only after the downstream onSubscribe returns, so time spent inside
        // that call is not measured.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onNext(SliceRecord sliceRecord) {
        actualSubscriber.onNext(sliceRecord);

        // Counting happens after forwarding, so a record is left uncounted if the downstream
        // onNext throws.
        payloadSize.addAndGet(sliceRecord.getData().length);
        recordsReceived.incrementAndGet();
    }

    @Override
    public void onError(Throwable t) {
        // No report is logged on error, and the counters are simply dropped.
        actualSubscriber.onError(t);
    }

    @Override
    public void onComplete() {
        // The end time is read before completion is forwarded, so work the downstream does on
        // completion is not counted in the download time.
        final long endTime = System.currentTimeMillis();

        actualSubscriber.onComplete();

        logTransactionReport(transactionInfo, recordsReceived.get(), payloadSize.get(), startTime, endTime);
    }

    @Override
    public void request(long n) {
        // Forwards demand to the upstream stored in onSubscribe, without checking n.
        upstreamSubscription.get().request(n);
    }

    @Override
    public void cancel() {
        // Swaps in the CANCELLED marker so the real upstream is cancelled once; later calls cancel
        // only the marker, which does nothing.
        upstreamSubscription.getAndSet(SubscriptionHelper.CANCELLED).cancel();
    }
}
