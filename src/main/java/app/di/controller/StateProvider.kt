package app.di.controller

import io.reactivex.Single
import state.FirmwareUpdateStatus

/**
 * Exposes the firmware update status as a stream for observers.
 */
interface StateProvider {
    val state: Single<FirmwareUpdateStatus>
}
