/*
 * Immutable bundle of defaults for the firmware update flow: a signature key string for checking
 * metadata responses, switches for signature checking, metadata retrieval and simulated log-export
 * failure, plus timeouts and optional delays.
 */
package com.pririrex.minimed.data.parametersfortesting

import com.pririrex.minimed.common.DoNotObfuscate
import java.util.concurrent.TimeUnit

/**
 * Units differ by field: the Int timeouts are seconds (20 * 60 = 1200 s),
 * downloadedPackageValidityDuration is milliseconds (24 h = 86,400,000 ms), and the nullable
 * delays default to unset.
 */
@DoNotObfuscate
data class FotaParametersForTesting(
    val metadataResponseSignatureKey: String =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoNnl6DCjhO8/zdv2" +
            "zKHVUEHgPVGKnzkZAd3zLBW+JukHX5XQf3m1tHa6hLBJGsH2JOvsKOYfyg2CuR6bolp7" +
            "mknE7S+1UZsGzplmqbDejcCa5fFShLMtBTwu02wOErYFXRET6dTwr+Eiukq+zMwvS3Iv" +
            "EGC7uphBBypNAcuNltjBbkpZR0VlohK3V/iWr+Q1fS0RPjet8XsUZCLo028ms40Xyq" +
            "As8YVANjUu4E2wD+CgoIVr/KNOnZeMNLQvHvGG+hvl71bOxVhgHAw+eIvYiyLQwotO" +
            "+lNJq5PS51lV78JsPh3je8Snd8/Qyi480W2Mh3WK0hIRdhfx4n20nsxskQIDAQAB",
    val performMetadataResponseSignatureValidation: Boolean = true,
    val pumpFirmwareUpdateConfirmationWaitingDurationSec: Int = 10,
    val pumpFirmwareUpdateTransactionDefaultTimeoutSec: Int = 20 * 60,
    val downloadedPackageValidityDuration: Long = TimeUnit.HOURS.toMillis(24),
    val simulateLogsExportFailure: Boolean = false,
    val performUpdateMetadataRetrieval: Boolean = true,
    val checkForUpdateTransitionDelay: Long? = null,
    val softwareDownloadCompletionHandleDelaySec: Long? = null,
)
