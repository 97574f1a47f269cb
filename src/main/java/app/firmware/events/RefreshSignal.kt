/*
 * Emits a Unit event on a process-wide PublishSubject each time publish is called.
 */
package app.firmware.events

import io.reactivex.subjects.PublishSubject

object RefreshSignal {

    private val refreshSubject = PublishSubject.create<Unit>()

    fun publish() = refreshSubject.onNext(Unit)

}
