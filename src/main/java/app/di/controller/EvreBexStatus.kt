/*
 * Rx contract for pump connect and disconnect, update start and finish, and reading the serial
 * number and firmware version.
 */
package app.di.controller

import io.reactivex.Completable
import io.reactivex.Single

interface EvreBexStatus {
    fun connectPump(): Completable

    fun disconnectPump(): Completable

    fun startUpdate(): Completable

    fun finishUpdate(): Completable

    fun observeSerialNumber(): Single<String>

    fun observeFirmwareVersion(): Single<String>
}
