package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers that background work subscribes and observes on: network, storage and
 * re-discovery work all run on RxJava's I/O pool.
 */
object SchedulerFactory {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun background(): Scheduler = Schedulers.io()
}
