package app.pump

import io.reactivex.Completable

/**
 * Work run once a pump connection is up and its network is configured, before the connection is
 * reported as established.
 */
interface PostConnectionRoutine {
    fun execute(): Completable
}
