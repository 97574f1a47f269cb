/*
 * Routes client configuration to the matching Bridarex-side API and initialises the two pump-side
 * APIs one after the other. The HATS and FOTA SecureSessionApi instances are kept separate, so
 * configuring one session type never touches the other's settings.
 */
package com.pririrex.minimed.ngpsdk.securesession.api

import app.pump.certificate.CertificateApi
import io.reactivex.Completable
import app.securesession.SecureSessionEstablishmentPumpApi
import securesession.EnrollmentApi
import securesession.SecureSessionApi
import app.network.retry.BridarexClientConfiguration

class SecureSessionManagerImpl(
    private val certificateManagementBridarexApi: EnrollmentApi,
    private val hatsSecureSessionEstablishmentBridarexApi: SecureSessionApi,
    private val fotaSecureSessionEstablishmentBridarexApi: SecureSessionApi,
    private val certificateManagementPumpApi: CertificateApi,
    private val secureSessionEstablishmentPumpApi: SecureSessionEstablishmentPumpApi
) : SecureSessionManager {

    /**
     * Only the enrollment API receives this configuration; the session APIs get theirs through
     * configureSession.
     */
    override fun configure(configuration: BridarexClientConfiguration) {
        certificateManagementBridarexApi.setConfig(configuration)
    }

    override fun configureSession(
        secureSessionType: SecureSessionType,
        configuration: BridarexClientConfiguration
    ) {
        // Any type other than HATS or FOTA falls through to Unit and leaves every configuration
        // unchanged.
        when (secureSessionType) {
            SecureSessionType.HATS -> hatsSecureSessionEstablishmentBridarexApi.setConfig(configuration)
            SecureSessionType.FOTA -> fotaSecureSessionEstablishmentBridarexApi.setConfig(configuration)
            else -> Unit
        }
    }

    /**
     * Both initialize() calls run as soon as this method runs, but concatArray subscribes to the
     * certificate Completable only after the secure session one completes. If the first one fails,
     * the certificate step is never subscribed.
     */
    override fun initialize(): Completable =
        Completable.concatArray(
            secureSessionEstablishmentPumpApi.initialize(), // secure session
            certificateManagementPumpApi.initialize()
        )
}
