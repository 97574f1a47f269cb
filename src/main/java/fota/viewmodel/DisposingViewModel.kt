/*
 * Base ViewModel whose helpers subscribe RxJava Completable, Flowable, Maybe and Single sources on
 * the io scheduler, deliver their callbacks on the Android main thread, and add each subscription
 * to one CompositeDisposable. onCleared disposes that composite, so no callback fires after the
 * view model is cleared. Each helper also returns its Disposable, so a caller can end one
 * subscription early. The short overloads at the end only forward to the four main helpers,
 * filling in an empty error callback where none is given.
 */
package fota.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe

// Keeps every subscription made through the helpers below until the view model is cleared.
open class DisposingViewModel : ViewModel() {

    /**
     * Finished subscriptions stay in the composite until it is disposed, so it grows with each
     * helper call; a Disposable added after dispose() is disposed at once, so subscribing after
     * onCleared cancels immediately.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        // Disposing first cuts the upstream work before the base class finishes clearing.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Even the empty default error lambda counts as an error consumer, so a failure is swallowed
     * instead of reaching RxJava's global error handler as an unhandled error.
     */
    protected fun subscribeCompletable(
        observable: Completable,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit = {}
    ): io.reactivex.disposables.Disposable {
        val disposable = observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                onComplete()
            }, { throwable: Throwable ->
                onError(throwable)
            })

        // Adding after subscribe still cancels in-flight work, because subscribeOn moves the
        // actual subscription to the io scheduler asynchronously.
        disposables.add(disposable)
        return disposable
    }

    /**
     * For a Flowable, onNext may run many times and is followed by exactly one of onError or
     * onComplete; both default to no-ops.
     */
    protected fun <T : Any> subscribeObservable(
        observable: Flowable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): io.reactivex.disposables.Disposable {
        val disposable = observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                onNext(it)
            }, { throwable: Throwable ->
                onError(throwable)
            }, {
                onComplete()
            })

        disposables.add(disposable)
        return disposable
    }

    /**
     * A Maybe ends in exactly one callback: onSuccess with a value, onComplete when empty, or
     * onError.
     */
    protected fun <T : Any> subscribeMaybe(
        observable: Maybe<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): io.reactivex.disposables.Disposable {
        val disposable = observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSuccess(it)
                },
                { throwable: Throwable ->
                    onError(throwable)
                },
                {
                    onComplete()
                }
            )

        disposables.add(disposable)
        return disposable
    }

    /**
     * A Single ends in exactly one call, either onSuccess or onError.
     */
    protected fun <T : Any> subscribeSingle(
        observable: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {}
    ): io.reactivex.disposables.Disposable {
        val disposable = observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSuccess(it)
                },
                { throwable: Throwable ->
                    onError(throwable)
                }
            )

        disposables.add(disposable)
        return disposable
    }

    // The forms the view models call: the success (or completion) callback last, so it can be a
    // trailing lambda; errors are dropped unless an error callback is given.
    protected fun <T : Any> subscribeSingle(observable: Single<T>, onSuccess: (T) -> Unit) =
        subscribeSingle(observable, onSuccess, {})

    protected fun subscribeCompletable(observable: Completable, onComplete: () -> Unit) =
        subscribeCompletable(observable, onComplete, {})

    /**
     * acceptSingleError, subscribeResult and handleObservableResult all behave exactly like the
     * two-argument subscribeSingle: errors are discarded.
     */
    protected fun <T : Any> acceptSingleError(observable: Single<T>, onSuccess: (T) -> Unit) =
        subscribeSingle(observable, onSuccess, {})

    protected fun <T : Any> subscribeResult(observable: Single<T>, onSuccess: (T) -> Unit) =
        subscribeSingle(observable, onSuccess, {})

    protected fun <T : Any> handleObservableResult(observable: Single<T>, onSuccess: (T) -> Unit) =
        subscribeSingle(observable, onSuccess, {})

    /**
     * handleAsyncResult and subscribeOnIOObserveOnMain are the same call, forwarding to
     * subscribeObservable with a no-op completion callback.
     */
    protected fun <T : Any> handleAsyncResult(observable: Flowable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeObservable(observable, onNext, onError)

    protected fun <T : Any> subscribeOnIOObserveOnMain(observable: Flowable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeObservable(observable, onNext, onError)

    protected fun subscribeCompletion(observable: Completable, onComplete: () -> Unit) =
        subscribeCompletable(observable, onComplete, {})

    /**
     * The only short completable form that passes the caller's error callback through instead of
     * dropping errors.
     */
    protected fun handleCompletableResult(observable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        subscribeCompletable(observable, onComplete, onError)
}
