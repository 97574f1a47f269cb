package rx;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers presenters compose their streams with: the work is subscribed on the io
 * scheduler and its results are observed on the main thread. One transformer fits every
 * reactive type, so each name below hands out the same kind.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> IoToMain<T> applySchedulers() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> observableTransformer() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> flowableTransformer() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> singleTransformer() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> completableTransformer() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> streamTransformer() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> valueTransformer() {
        return new IoToMain<>();
    }

    /**
     * subscribeOn(io) and observeOn(main) for each reactive type.
     */
    public static final class IoToMain<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
