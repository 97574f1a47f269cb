package app.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.Flowable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.functions.Function;

/**
 * Maps each item to a single and emits the results in iteration order. It subscribes to the next
 * single only after the previous one succeeds.
 */
final class ConcatSinglesObservable<T, R> extends Flowable<R> {
    private final Iterable<T> source;
    private final Function<T, Single<R>> mapper;

    ConcatSinglesObservable(Iterable<T> source, Function<T, Single<R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super R> subscriber) {
        // The iterator is created per subscriber, so each subscription walks the iterable from its
        // start.
        subscriber.onSubscribe(new ConcatSubscription(subscriber, this.source.iterator(), this.mapper));
    }

    final class ConcatSubscription implements org.reactivestreams.Subscription {
        private final org.reactivestreams.Subscriber<? super R> subscriber;
        private final Iterator<T> iterator;
        private final Function<T, Single<R>> mapper;
        private final AtomicLong requested;
        private final AtomicBoolean done;
        private final io.reactivex.disposables.CompositeDisposable disposables;

        ConcatSubscription(org.reactivestreams.Subscriber<? super R> subscriber, Iterator<T> iterator, Function<T, Single<R>> mapper) {
            this.subscriber = subscriber;
            this.iterator = iterator;
            this.mapper = mapper;
            this.requested = new AtomicLong();
            this.done = new AtomicBoolean();
            this.disposables = new io.reactivex.disposables.CompositeDisposable();
        }

        @Override
        public void cancel() {
            // Done is set first so that a success arriving late does not start another single.
            // Then every single subscribed so far is disposed.
            this.done.set(true);
            this.disposables.dispose();
        }

        @Override
        public void request(long n) {
            // Stores n as the budget, and each drain step spends one unit. For example, three
            // items with a request of 3 give three onNext but no onComplete. A request of 4 gives
            // onComplete too.
            this.requested.set(n);
            this.drain();
        }

        // Subscribes to the next mapped single; its success triggers the following one.
        private void drain() {
            // A success re-enters drain from inside the single's callback, so only one single is
            // in flight at a time.
            if (!this.done.get() && this.requested.getAndDecrement() > 0L) {
                // An empty or exhausted iterator completes the subscriber, but only when a request
                // unit remains.
                if (!this.iterator.hasNext()) {
                    this.subscriber.onComplete();
                    this.done.set(true);
                    return;
                }

                T item = this.iterator.next();

                try {
                    this.mapper.apply(item).subscribe(new SingleObserver<R>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            // Each inner disposable is kept so that cancel() can dispose the
                            // single in flight.
                            ConcatSubscription.this.disposables.add(disposable);
                        }

                        @Override
                        public void onError(Throwable error) {
                            ConcatSubscription.this.subscriber.onError(error);
                        }

                        @Override
                        public void onSuccess(R value) {
                            ConcatSubscription.this.subscriber.onNext(value);
                            ConcatSubscription.this.drain();
                        }
                    });
                } catch (Exception ex) {
                    // Exceptions from the mapper or from subscribing go to the subscriber's
                    // onError instead of leaving drain.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    this.subscriber.onError(ex);
                }
            }

        }
    }

}
