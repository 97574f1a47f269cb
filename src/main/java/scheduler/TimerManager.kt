/*
 * Lets callers schedule timers by id and observe their firings as streams.
 */
package scheduler

import io.reactivex.Flowable

interface TimerManager {

    fun schedule(interval: Long, timerId: String)
    fun observeTimer(timerId: String): Flowable<Long>

}
