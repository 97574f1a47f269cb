package app.connectivity

import app.di.controller.FirmwareUpdateManager
import app.pump.PostConnectionRoutine
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager
import io.reactivex.Completable

/**
 * Configures the secure session and then the Firmware Update Manager.
 */
class FirmwareUpdateConfigurationTask(
    private val ngpSecureSessionConfigurator: Lazy<SecureSessionManager>,
    private val ngpFirmwareUpdateConfigurator: Lazy<FirmwareUpdateManager>
) : PostConnectionRoutine {
    /**
     * initialize() is called while execute() builds the chain. Its Completable is subscribed only
     * after the secure session completes, so a session error skips it.
     */
    override fun execute(): Completable {
        return ngpSecureSessionConfigurator.value.initialize()
            .andThen(
                ngpFirmwareUpdateConfigurator.value.initialize()
            )
    }
}
