/*
 * Flowable that walks an iterable, maps each element to a Single and emits the Single results
 * strictly in iteration order. Only one Single is subscribed at a time, and the next is started
 * only after the previous one succeeds and demand remains. Demand, completion and the in-flight
 * flag are shared between request, cancel and the success callbacks through atomics, with a
 * work-in-progress counter serialising the drain loop.
 */
package app.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.Flowable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.util.BackpressureHelper;

import io.reactivex.functions.Function;

final class ConcatSinglesObservable<T, R> extends Flowable<R> {
    private final Iterable<T> source;
    private final Function<T, Single<R>> mapper;

    ConcatSinglesObservable(Iterable<T> source, Function<T, Single<R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super R> subscriber) {
        // A fresh iterator is taken per subscriber, so each subscriber walks the iterable from its
        // start.
        subscriber.onSubscribe(new ConcatSubscription(subscriber, this.source.iterator(), this.mapper));
    }

    final class ConcatSubscription implements org.reactivestreams.Subscription {
        private final org.reactivestreams.Subscriber<? super R> subscriber;
        private final Iterator<T> iterator;
        private final Function<T, Single<R>> mapper;
        /**
         * Outstanding demand, capped by BackpressureHelper so it does not overflow past
         * Long.MAX_VALUE.
         */
        private final AtomicLong requested;
        /**
         * Set by cancel or on completion, after which drain starts no further singles.
         */
        private final AtomicBoolean done;
        private final io.reactivex.disposables.CompositeDisposable disposables;
        private final AtomicInteger wip;
        /**
         * True while a Single is subscribed and has not yet succeeded. An error or a mapper
         * exception leaves it true, so no later item is subscribed after a failure.
         */
        private final AtomicBoolean inFlight;

        ConcatSubscription(org.reactivestreams.Subscriber<? super R> subscriber, Iterator<T> iterator, Function<T, Single<R>> mapper) {
            this.subscriber = subscriber;
            this.iterator = iterator;
            this.mapper = mapper;
            this.requested = new AtomicLong();
            this.done = new AtomicBoolean();
            this.disposables = new io.reactivex.disposables.CompositeDisposable();
            this.wip = new AtomicInteger();
            this.inFlight = new AtomicBoolean();
        }

        @Override
        public void cancel() {
            this.done.set(true);
            // Disposes the in-flight Single's disposable, so its result is not delivered through
            // this subscription's flow afterward.
            this.disposables.dispose();
        }

        @Override
        public void request(long n) {
            // Adds n to the budget, and each single subscribed spends one unit. For example, three
            // items with a request of 3 give three onNext and then onComplete.
            BackpressureHelper.add(this.requested, n);
            this.drain();
        }

        // Subscribes to the next mapped single; its success triggers the following one.
        private void drain() {
            // Only one caller runs the loop; a success arriving meanwhile makes it loop again
            // instead of re-entering, and only one single is in flight at a time.
            if (this.wip.getAndIncrement() != 0) {
                return;
            }
            // The continue statements jump to the loop condition, so each pass ends by
            // decrementing wip and repeats only if another drain call arrived meanwhile.
            do {
            if (!this.done.get() && !this.inFlight.get()) {
                // An empty or exhausted iterator completes the subscriber.
                if (!this.iterator.hasNext()) {
                    this.subscriber.onComplete();
                    this.done.set(true);
                    continue;
                }
                // With no demand the loop stops, and a later request call drains again.
                if (this.requested.get() <= 0L) {
                    continue;
                }
                // Demand is spent when the single is subscribed, not when its value arrives.
                this.requested.decrementAndGet();

                T item = this.iterator.next();
                // Marked before subscribing, so a synchronous success can clear it and re-drain
                // correctly.
                this.inFlight.set(true);

                try {
                    this.mapper.apply(item).subscribe(new SingleObserver<R>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            ConcatSubscription.this.disposables.add(disposable);
                        }

                        @Override
                        public void onError(Throwable error) {
                            ConcatSubscription.this.subscriber.onError(error);
                        }

                        @Override
                        public void onSuccess(R value) {
                            // onNext precedes clearing the flag and re-draining, so values reach
                            // the subscriber in iteration order.
                            ConcatSubscription.this.subscriber.onNext(value);
                            ConcatSubscription.this.inFlight.set(false);
                            ConcatSubscription.this.drain();
                        }
                    });
                } catch (Exception ex) {
                    // Fatal errors are rethrown. Any other exception from the mapper or from
                    // subscribing goes to onError.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    this.subscriber.onError(ex);
                }
            }
            } while (this.wip.decrementAndGet() != 0);

        }
    }

}
