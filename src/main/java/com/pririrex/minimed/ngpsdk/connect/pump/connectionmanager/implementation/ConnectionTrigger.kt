package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation

import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable

/**
 * Trigger to change connection state or perform defined action
 *
 * @property action name of triggered action
 * @property param optional action parameter
 */
internal data class ConnectionTrigger(
        val action: TriggerAction,
        private val param: Any? = null
) {
    internal enum class TriggerAction {
        START_ASSOCIATION,
        CANCEL_ASSOCIATION,
        RESUME_COMMUNICATION,
        STOP_COMMUNICATION,
        FAIL_COMMUNICATION,
        DISCARD_ASSOCIATION,
        RECOVER_COMMUNICATION,
        BLUETOOTH_OFF,
        BLUETOOTH_ON,
        BLUETOOTH_PERMISSIONS_REQUIRED,
        BLUETOOTH_PERMISSIONS_GRANTED,
    }

    /**
     * Declared in the body, so it is left out of the data class equals, hashCode and copy; each
     * instance has its own.
     */
    private val errorSubject = PublishSubject.create<Any>()

    /**
     * Let errorSubject fire an error
     */
    fun failWith(error: Throwable): Completable {
        // The error travels as an item, so the subject stays open; propagateErrors turns it into
        // the failure.
        return Completable.fromAction { errorSubject.onNext(error) }
    }

    /**
     * Let errorSubject complete immediately
     */
    fun completeNow(): Completable {
        // Lets propagateErrors complete normally when no error was sent.
        return Completable.fromAction { errorSubject.onComplete() }
    }

    /**
     * Fail the completable when an error is encountered on the errorSubject
     */
    fun propagateErrors() = errorSubject.concatMapCompletable { Completable.error(it as Throwable) }

    override fun toString(): String = "Trigger(action=$action, param=$param)"
}
