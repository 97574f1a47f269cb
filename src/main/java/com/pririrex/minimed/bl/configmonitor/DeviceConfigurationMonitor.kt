package com.pririrex.minimed.bl.configmonitor

import com.pririrex.minimed.common.repository.Identity
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Monitors the device's configuration for compatibility with the app requirements.
 */
interface DeviceConfigurationMonitor {

    /**
     * Only SUPPORTED and UNTESTED_SOFTWARE allow communication. Every other value blocks it,
     * including UNTESTED_DEVICE and CONNECTION_ERROR. A new constant also blocks communication
     * unless it is added to isCommunicationAllowed. Security results such as ROOTED and
     * compatibility results share this one enum, so subscribers see a single stream.
     */
    @Identity(uuid = "589cbf39-9c6b-4dee-9f37-b3d9b558f4ba")
    enum class ConfigurationStatus {
        /** Device is supported. */
        SUPPORTED,

        /** Software version is untested. */
        UNTESTED_SOFTWARE,

        /** Device is untested. */
        UNTESTED_DEVICE,

        /** OS version is not supported. */
        UNSUPPORTED_OS,

        /** Device is not supported. */
        UNSUPPORTED_DEVICE,

        /** Communication with the server has failed and the configuration status cannot be checked. */
        CONNECTION_ERROR,

        /** Secure screen lock is disabled. */
        SECURE_SCREEN_LOCK_DISABLED,

        /** Developer options is enabled. */
        DEVELOPER_OPTIONS_ENABLED,

        /** Device is rooted. */
        ROOTED;

        /**
         * Answers whether communication with the device is allowed basing on the configuration status.
         */
        val isCommunicationAllowed: Boolean
            get() = this == SUPPORTED || this == UNTESTED_SOFTWARE

    }

    /**
     * @return `true` if the security manager reports the device as secure, `false` otherwise.
     */
    val isSecurityCompliant: Boolean

    /**
     * @return observable that emits updated [ConfigurationStatus]es.
     */
    fun observeConfigurationStatus(): Flowable<ConfigurationStatus>

    /**
     * @return observable that emits whether a previously obtained compatibility check result
     * is still valid.
     */
    fun observeConfigurationValid(): Single<Boolean>
}
