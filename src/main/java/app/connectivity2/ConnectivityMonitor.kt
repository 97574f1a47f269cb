package app.connectivity2

import io.reactivex.Flowable

/**
 * Source of ConnectivityState for the active network, consumed through listen.
 */
interface ConnectivityMonitor {
    /**
     * Returns the [Flowable] which emits [ConnectivityState] changes
     * of the active network.
     */
    fun listen(): Flowable<ConnectivityState>
}
