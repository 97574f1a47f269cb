package fota.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.c0_2
import io.reactivex.j_2
import io.reactivex.q_2

// Keeps every subscription made through the helpers below until the view model is cleared.
open class DisposingViewModel : ViewModel() {

    private val disposables: hj.a_2 = hj.a_2()

    override fun onCleared() {
        // Runs before super.onCleared(), so subscriptions are handled while the view model is
        // still intact.
        disposables.e()
        super.onCleared()
    }

    protected fun subscribeCompletable(
        observable: Completable,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit = {}
    ): hj.b_2 {
        val disposable = observable
            .V(fk.a_2.c())
            .K(gj.a_2.a())
            .subscribe({
                onComplete()
            }, { throwable ->
                onError(throwable)
            })

        // The handle is also returned, so a caller can act on this one subscription before
        // onCleared.
        disposables.d(disposable)
        return disposable
    }

    protected fun <T : Any> subscribeObservable(
        observable: j_2<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): hj.b_2 {
        // The default onError is empty, so a stream failure ends this subscription with no further
        // effect here.
        val disposable = observable
            .subscribeOn(fk.a_2.c())
            .observeOn(gj.a_2.a())
            .subscribe({
                onNext(it)
            }, { throwable ->
                onError(throwable)
            }, {
                onComplete()
            })

        disposables.d(disposable)
        return disposable
    }

    protected fun <T : Any> subscribeMaybe(
        observable: q_2<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): hj.b_2 {
        // onSuccess and onComplete are separate, so an empty result reaches only onComplete.
        val disposable = observable
            .b0(fk.a_2.c())
            .L(gj.a_2.a())
            .Z(
                {
                    onSuccess(it)
                },
                { throwable ->
                    onError(throwable)
                },
                {
                    onComplete()
                }
            )

        disposables.d(disposable)
        return disposable
    }

    protected fun <T : Any> subscribeSingle(
        observable: c0_2<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {}
    ): hj.b_2 {
        val disposable = observable
            .U(fk.a_2.c())
            .I(gj.a_2.a())
            .S(
                {
                    onSuccess(it)
                },
                { throwable ->
                    onError(throwable)
                }
            )

        disposables.d(disposable)
        return disposable
    }
}
