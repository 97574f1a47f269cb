/*
 * Declares how to apply BridarexClientConfiguration either to one shared client or to the client
 * for a single SecureSessionType, and how to run initialisation as an RxJava Completable that
 * signals completion or error.
 */
package com.pririrex.minimed.ngpsdk.securesession.api

import io.reactivex.Completable
import app.network.retry.BridarexClientConfiguration

/**
 * Manages secure session initialization and configuration.
 */
interface SecureSessionManager {

    fun configure(configuration: BridarexClientConfiguration): Unit

    fun configureSession(
        secureSessionType: SecureSessionType,
        configuration: BridarexClientConfiguration
    ): Unit

    fun initialize(): Completable
}
