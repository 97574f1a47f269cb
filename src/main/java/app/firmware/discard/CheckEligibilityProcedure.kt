/*
 * Checks whether the pump may take a firmware update. It first fetches a device token from the
 * session provider, then asks the package update service for a package version with that token,
 * and finally turns the version's metadata into a FirmwareUpdateInfo2. If the service completes
 * empty, this is logged as not eligible and the result is empty. Exchange and Bridarex errors are
 * wrapped in FirmwareUpdateException, and any other error passes through as it is.
 */
package app.firmware.discard

import app.di.controller.EvreBexStatus
import app.bridarex.PackageUpdateService
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareUpdateException
import com.pririrex.minimed.bridarex.api.BridarexException
import com.pririrex.bridarex.models.PackageVersion
import io.reactivex.Maybe
import io.reactivex.Single
import org.slf4j.LoggerFactory

class CheckEligibilityProcedure(private val secureSessionProvider: EvreBexStatus,
                                private val firmwareUpdateBridarexApi: PackageUpdateService) {

    /**
     * Emits update info when a package version is returned, or completes empty when the service
     * returns none. A token failure ends the stream before the service is ever asked.
     */
    fun checkEligibility(): Maybe<FirmwareUpdateInfo2> =
        fetchDeviceToken()
                .doOnSubscribe { logger.debug("Checking update eligibility...") }
                .flatMapMaybe { deviceToken ->
                    firmwareUpdateBridarexApi.getPackageVersion(deviceToken)
                            .doOnSuccess { it.logPackageVersion() }
                            .map { it.parseInfo() }
                            .doOnComplete { logger.info("Pump is not eligible for update.") }
                            .doOnSuccess { logger.info("Pump is eligible for update: $it.") }
                            .doOnError { logger.warn("Failed to check the update eligibility: ${it.message}") }
                            .onErrorResumeNext { throwable: Throwable ->
                                if (throwable.isExpectedError()) {
                                    // Expected transport or service failures become one
                                    // FirmwareUpdateException, with the original kept as its
                                    // cause.
                                    Maybe.error(FirmwareUpdateException("Failed to check the update eligibility", throwable))
                                } else {
                                    // Other errors are passed on unchanged, including the
                                    // IllegalArgumentException or ClassCastException thrown by
                                    // parseInfo.
                                    Maybe.error(throwable)
                                }
                            }
                }

    /**
     * The value emitted by observeFirmwareVersion is used as the device token.
     */
    private fun fetchDeviceToken(): Single<String> =
            secureSessionProvider.observeFirmwareVersion()
                    .doOnSuccess { logger.debug("Obtained device token.") }
                    .doOnError { logger.warn("Failed to obtain device token: ${it.message}") }

    /**
     * Each of the three metadata keys is required, so a missing key throws. A preReqsRequired
     * value that is not a Boolean fails the cast.
     */
    private fun PackageVersion.parseInfo(): FirmwareUpdateInfo2 {
        val currentVersion = metadata["currentSoftwarePackageVersion"]?.toString()
                ?: throw IllegalArgumentException("currentSoftwarePackageVersion field is missing in PackageVersion")
        val newVersion = metadata["softwarePackageVersion"]?.toString()
                ?: throw IllegalArgumentException("softwarePackageVersion field is missing in PackageVersion")
        val prereqsRequired = (metadata["preReqsRequired"]
                ?: throw IllegalArgumentException("preReqsRequired field is missing in PackageVersion")) as Boolean

        return FirmwareUpdateInfo2(newVersion, currentVersion, prereqsRequired)
    }

    /**
     * Only these two exception kinds count as expected failures of the eligibility check.
     */
    private fun Throwable.isExpectedError() =
            this is ExchangeException || this is BridarexException

    /**
     * Logs every field and every metadata entry at debug level only.
     */
    private fun PackageVersion.logPackageVersion() {
        logger.debug("PackageVersion.identifier=${identifier}")
        logger.debug("PackageVersion.name=${name}")
        logger.debug("PackageVersion.packageId=${packageId}")
        metadata.forEach { (key, value) ->
            logger.debug("PackageVersion.metadata[$key]=$value")
        }
    }

    companion object {

        private val logger = LoggerFactory.getLogger("CheckEligibilityProcedure")

    }
}
