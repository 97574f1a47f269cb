package app.firmware.events

import subjects.ResetSubject

object RefreshSignal {

    private val refreshSubject = ResetSubject.create<Unit>()

    /**
     * Each call emits a single Unit event through the private subject.
     */
    fun publish() = refreshSubject.onNext(Unit)

}
