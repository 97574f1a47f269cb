/*
 * Adds initialize and close lifecycle calls to the firmware update events contract.
 */
package app.di.controller

interface FotaSession : FirmwareUpdateEvents {

    fun initialize()

    fun close()
}
