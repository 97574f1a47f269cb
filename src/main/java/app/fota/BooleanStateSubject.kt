/*
 * Keeps a boolean state that starts as true. Observers get the latest value when they subscribe,
 * and after that only changes.
 */
package app.fota

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BooleanStateSubject {
    private val stateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    fun emitTrue() {
        stateSubject.onNext(true)
    }

    fun emitFalse() {
        stateSubject.onNext(false)
    }

    fun observe(): Observable<Boolean> {
        // serialize lets emitTrue and emitFalse be called from different threads.
        return stateSubject.serialize()
            .distinctUntilChanged()
    }
}
