package di.component

import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase

/**
 * Adds FOTA session configuration capabilities.
 */
interface FotaSessionDependencies {

    /**
     * Configures the firmware update Bridarex API.
     */
    val fotaSessionComponent: ConfigureFirmwareUpdateBridarexApiUseCase
}
