/*
 * Subscribes a CompletableSource first and, once it completes, subscribes the given Publisher and
 * relays its items to the same downstream Subscriber. One ThenSubscriber plays every role: it
 * observes the completable, serves as the Subscription handed downstream, and then subscribes to
 * the publisher. Downstream gets onSubscribe as soon as the completable reports its Disposable,
 * before the publisher is subscribed. Errors from either stage go straight downstream.
 */
package app.rx.operators;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the source to completion, then continues with the items of the next publisher.
 */

public final class SingleThenPublisherFlowable<R> extends io.reactivex.Flowable<R> {

    final io.reactivex.CompletableSource source;

    final org.reactivestreams.Publisher<? extends R> next;

    public SingleThenPublisherFlowable(io.reactivex.CompletableSource source, org.reactivestreams.Publisher<? extends R> next) {
        this.source = source;
        this.next = next;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super R> s) {
        // Each downstream subscription gets a new ThenSubscriber, so no state is shared between
        // subscribers.
        source.b(new ThenSubscriber<>(s, next));
    }

    static final class ThenSubscriber<R> extends AtomicReference<org.reactivestreams.Subscription>
            implements FlowableSubscriber<R>, io.reactivex.e_2, org.reactivestreams.Subscription {

        final org.reactivestreams.Subscriber<? super R> downstream;

        /**
         * Not final, because the first onComplete clears it.
         */
        org.reactivestreams.Publisher<? extends R> nextPublisher;

        final AtomicLong requested;

        io.reactivex.disposables.Disposable upstream;

        ThenSubscriber(org.reactivestreams.Subscriber<? super R> s, org.reactivestreams.Publisher<? extends R> nextPublisher) {
            this.downstream = s;
            this.nextPublisher = nextPublisher;
            this.requested = new AtomicLong();
        }

        @Override
        public void cancel() {
            // upstream is set before downstream receives this object as its Subscription, so it is
            // non-null whenever downstream can cancel.
            upstream.dispose();
            zj.g_2.cancel(this);
        }

        @Override
        public void onComplete() {
            org.reactivestreams.Publisher<? extends R> pub = nextPublisher;
            if (pub == null) {
                downstream.onComplete();
            } else {
                // Cleared before subscribing, so the publisher's own onComplete later finds null
                // here and completes downstream instead of subscribing again.
                nextPublisher = null;
                pub.subscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            if (lj.c_2.validate(upstream, d)) {
                upstream = d;
                // Downstream gets this object as its Subscription right away, while the
                // completable is still running.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            zj.g_2.deferredRequest(this, requested, n);
        }

        @Override
        public void onSubscribe(org.reactivestreams.Subscription s) {
            zj.g_2.deferredSetOnce(this, requested, s);
        }
    }
}
