package app.di.controller

import io.reactivex.c0_2
import state.FirmwareUpdateStatus

/**
 * Exposes the firmware update status as a stream for observers.
 */
interface StateProvider {
    val state: c0_2<FirmwareUpdateStatus>
}
