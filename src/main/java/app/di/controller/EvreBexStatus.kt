package app.di.controller

import io.reactivex.Completable
import io.reactivex.c0_2

/**
 * Pump connection control around an update, plus the pump's serial number and firmware version.
 */
interface EvreBexStatus {
    fun connectPump(): Completable

    fun disconnectPump(): Completable

    fun startUpdate(): Completable

    fun finishUpdate(): Completable

    fun observeSerialNumber(): c0_2<String>

    fun observeFirmwareVersion(): c0_2<String>
}
