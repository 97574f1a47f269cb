/*
 * Moves a firmware package from Bridarex onto the pump inside a secure session. transferPackage
 * runs the steps strictly in order. It reads a token from the session provider and downloads the
 * package bytes with that token and URL. It then uploads the bytes to the pump while relaying its
 * ProgressEvent values, and finally finishes the session. Download and upload failures from the
 * exchange or Bridarex are wrapped in FirmwareUpdateException; other errors, and any failure to
 * obtain the token, reach the caller unchanged.
 */
package app.firmware.discard

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareUpdateException
import com.pririrex.minimed.bridarex.api.BridarexException
import app.di.controller.EvreBexStatus
import app.firmware.update.FirmwareUpdateExchange
import app.firmware.update.ProgressEvent
import app.bridarex.PackageUpdateService
import ble.format.BleLogFormat
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TransferPackageProcedure(
    private val fotaSecureSessionProvider: EvreBexStatus,
    private val firmwareUpdatePumpApi: FirmwareUpdateExchange,
    private val firmwareUpdateBridarexApi: PackageUpdateService
) {

    /**
     * releaseSession is joined with concatWith, so it is subscribed only after the upload
     * completes; an error from the download or upload ends the stream before the session is
     * finished.
     */
    fun transferPackage(packageUrl: String): Flowable<ProgressEvent> =
        acquireDeviceToken()
            .doOnSuccess { logger.debug("Transferring package from Bridarex to pump...") }
            .flatMapPublisher { deviceToken ->
                downloadPackage(deviceToken, packageUrl)
                    .flatMapPublisher {
                        // The downloaded bytes are handed whole to the pump exchange, and its
                        // progress events are the only items this Flowable emits.
                        uploadPackage(it)
                    }
                    .concatWith(releaseSession())
            }

    private fun releaseSession(): Completable =
        fotaSecureSessionProvider.finishUpdate()
            .doOnComplete { logger.debug("Released secure session.") }
            .doOnError { logger.warn("Failed to release a secure session: ${it.message}") }

    /**
     * doOnError sits before onErrorResumeNext, so the warning logs the original error, not the
     * wrapped one.
     */
    private fun uploadPackage(packageFile: ByteArray): Flowable<ProgressEvent> =
        firmwareUpdatePumpApi.downloadPackage(packageFile)
            .doOnSubscribe { logger.debug("Uploading package to pump: {}.", BleLogFormat.bytesToLimitedString(packageFile, 0)) }
            .doOnComplete { logger.debug("Uploaded package to pump.") }
            .doOnError { logger.warn("Failed to upload the package to pump: ${it.message}") }
            .onErrorResumeNext { error: Throwable ->
                // Map tranfer errors to FirmwareUpdateException
                if (error.isTransferError()) {
                    Flowable.error(FirmwareUpdateException("Failed to upload the package to pump", error))
                } else {
                    Flowable.error(error)
                }
            }

    /**
     * The serial number observed from the session provider serves as the device token for the
     * Bridarex download; an error here stops the whole transfer before anything is downloaded.
     */
    private fun acquireDeviceToken(): Single<String> =
        fotaSecureSessionProvider.observeSerialNumber()
            .doOnSuccess { logger.debug("Acquired secure session.") }
            .doOnError { logger.warn("Failed to acquire a secure session: ${it.message}") }

    private fun downloadPackage(deviceToken: String, packageUrl: String): Single<ByteArray> =
        firmwareUpdateBridarexApi.downloadPackage(deviceToken, packageUrl)
            .doOnSubscribe { logger.debug("Downloading package from Bridarex, URL=$packageUrl...") }
            .doOnSuccess { logger.info("Downloaded package from Bridarex, size=${it.size}bytes.") }
            .doOnError { logger.warn("Failed to download the package from Bridarex: ${it.message}") }
            .onErrorResumeNext { error: Throwable ->
                // Map tranfer errors to FirmwareUpdateException
                if (error.isTransferError()) {
                    Single.error(FirmwareUpdateException("Failed to download the package from Bridarex", error))
                } else {
                    Single.error(error)
                }
            }

    /**
     * Matches the same two types as isObteTor in ConfirmUpdateProcedure.
     */
    private fun Throwable.isTransferError(): Boolean =
        this is ExchangeException || this is BridarexException

    private companion object {

        val logger: Logger = LoggerFactory.getLogger("TransferPackageProcedure")
    }
}
