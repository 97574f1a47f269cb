package com.pririrex.minimed.data.pump.ble.exchange.historytrace.rxoperator;

import app.functional.ValueMapper;
import app.platform.Optional2;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Represents a chain of requests which are performed sequentially.
 * <p>
 * Given the terminology:
 * T - request model, containing all relevant information related to the request.
 * R - response model, emitted by the flowable supplied for a request model.
 * When the responses of a request complete, requestSupplier may provide a follow up request model of the same
 * type T, which continues the chain. If follow up request model cannot be provided, the response stream
 * is complete.
 *
 * @param <T> request model type
 * @param <R> response model type
 */
public class RequestChainOperator<T, R> extends Flowable<R> {

    private final T initialRequest;
    private final ValueMapper<T, Flowable<R>> flowableSupplier;
    private final ValueMapper<T, Optional2<T>> requestSupplier;

    public RequestChainOperator(final T initialRequest,
                                final ValueMapper<T, Flowable<R>> flowableSupplier,
                                final ValueMapper<T, Optional2<T>> requestSupplier) {
        this.initialRequest = initialRequest;
        this.flowableSupplier = flowableSupplier;
        this.requestSupplier = requestSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> s) {
        // The same subscriber instance is reused for every follow-up request, starting from
        // initialRequest.
        final RequestSequenceSubscriber rss = new RequestSequenceSubscriber(initialRequest, flowableSupplier, requestSupplier, s);

        flowableSupplier.apply(initialRequest)
                .subscribe(rss);
    }

    /**
     * A single subscriber shared by every link of the chain. It subscribes to each request's
     * flowable in turn and presents one Subscription, itself, downstream.
     */
    class RequestSequenceSubscriber implements FlowableSubscriber<R>, Subscription {

        private final ValueMapper<T, Flowable<R>> flowableSupplier;
        private final ValueMapper<T, Optional2<T>> requestSupplier;

        private final Subscriber<? super R> actualObserver;

        private final AtomicReference<Subscription> upstreamSubscription;
        private final AtomicBoolean downstreamSubscribed;
        private final AtomicBoolean done;
        private final AtomicLong requested;

        private T activeRequest;

        RequestSequenceSubscriber(T startingRequest,
                                  ValueMapper<T, Flowable<R>> flowableSupplier,
                                  ValueMapper<T, Optional2<T>> requestSupplier,
                                  Subscriber<? super R> actualSubscriber) {
            this.activeRequest = startingRequest;
            this.flowableSupplier = flowableSupplier;
            this.requestSupplier = requestSupplier;
            this.actualObserver = actualSubscriber;

            this.upstreamSubscription = new AtomicReference<>();
            this.downstreamSubscribed = new AtomicBoolean();
            this.done = new AtomicBoolean();
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Runs once per link. The upstream reference is replaced each time, so request and
            // cancel always reach the flowable that is currently active.
            if (!done.get()) {
                // After cancel() the CANCELLED marker stays and the new link is cancelled instead.
                if (!SubscriptionHelper.replace(upstreamSubscription, s)) {
                    return;
                }

                // Replays the outstanding demand to each new link. Without this, a follow-up
                // flowable would emit nothing until downstream requested again.
                if (requested.get() > 0) {
                    s.request(requested.get());
                }

                // Only the first link announces the subscription downstream; later links reuse the
                // same Subscription.
                if (downstreamSubscribed.compareAndSet(false, true)) {
                    actualObserver.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(R response) {
            // Proxy response to the downstream only if it was requested, consuming one request.
            if (done.get()) {
                return;
            }

            // Long.MAX_VALUE means unbounded demand and is never decremented. Otherwise one unit
            // of demand is consumed per forwarded item.
            if (requested.get() == Long.MAX_VALUE || requested.getAndDecrement() > 0) {
                actualObserver.onNext(response);
            }
        }

        @Override
        public void onComplete() {
            // Once the chain is terminated, further signals are ignored.
            if (done.get()) {
                return;
            }

            // The follow-up is derived from the request whose responses just completed. An empty
            // result ends the chain.
            Optional2<T> followUpRequest = requestSupplier.apply(activeRequest);

            if (followUpRequest.isPresent()) {
                // Must be set before subscribing, because the new flowable may complete
                // synchronously and re-enter onComplete, which reads activeRequest.
                this.activeRequest = followUpRequest.get();
                flowableSupplier.apply(followUpRequest.get())
                        .subscribe(this);
            } else {
                actualObserver.onComplete();
                done.set(true);

                // A later cancel() then hits the CANCELLED placeholder, whose cancel does nothing.
                upstreamSubscription.set(SubscriptionHelper.CANCELLED);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Once the chain is terminated, errors are passed to the global error handler.
            if (done.get()) {
                RxJavaPlugins.onError(throwable);

                return;
            }

            // An error ends the whole chain, and no follow-up request is made after a failing
            // link.
            done.set(true);

            actualObserver.onError(throwable);
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // BackpressureHelper.add caps the total at Long.MAX_VALUE instead of overflowing.
                // The demand is recorded so it can be replayed to the next link.
                BackpressureHelper.add(requested, n);

                upstreamSubscription.get().request(n);
            }
        }

        @Override
        public void cancel() {
            // getAndSet cancels the current link exactly once and leaves CANCELLED behind, so the
            // chain stops.
            upstreamSubscription.getAndSet(SubscriptionHelper.CANCELLED)
                    .cancel();
        }
    }
}
