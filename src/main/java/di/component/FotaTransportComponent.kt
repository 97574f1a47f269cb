package di.component

import app.fota.FirmwareUpdateNotificationManager

/**
 * Exposes transport-level FOTA dependencies.
 */
interface FotaTransportComponent {

    /**
     * Provides firmware update notifications.
     */
    val connectivityComponent: FirmwareUpdateNotificationManager
}
