/*
 * Builds a RequestProcedure.Builder for each request type, giving each a timeout and per-failure
 * retry rules. Every method starts from buildProcedure, which adds one immediate retry for
 * HTTP_500 and one for SSL_PINNING_ERROR that carries the handler's outdated-configuration
 * Completable. Each method then chains its own timeout and retryProcedure calls. Timeouts are in
 * seconds, matching the TimeUnit.MINUTES.toSeconds(1) values some methods pass.
 */
package app.request

import app.request.RequestFailType.*
import app.request.RequestType.*
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler
import java.util.concurrent.TimeUnit

/**
 * The handler is used only inside buildProcedure, to supply the pre-retry Completable for
 * SSL_PINNING_ERROR.
 */
class RetryProcedures(private val outdatedDiscoveryConfigurationHandler: OutdatedDiscoveryConfigurationHandler) {
    /**
     * Calls handleOutdatedConfiguration on each invocation, so every returned builder gets its own
     * Completable, including builders that later register SSL_PINNING_ERROR again.
     */
    private fun buildProcedure(requestType: RequestType): RequestProcedure.Builder =
        RequestProcedure.Builder(requestType)
            .retryProcedure(
                HTTP_500,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .retryProcedure(
                SSL_PINNING_ERROR,
                RetryProcedure(
                    retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0,
                    preRetryAction = outdatedDiscoveryConfigurationHandler.handleOutdatedConfiguration()
                )
            )


    /**
     * No rules beyond the base ones, with a 30-second timeout.
     */
    fun availableCountriesLanguages(): RequestProcedure.Builder =
        buildProcedure(AVAILABLE_COUNTRIES_LANGUAGES)
            .timeout(30)

    /**
     * SSL_PINNING_ERROR is registered a second time here, after the base one-retry entry, with
     * zero retries and no pre-retry action.
     */
    fun discovery(): RequestProcedure.Builder =
        buildProcedure(DISCOVERY)
            .retryProcedure(
                SSL_PINNING_ERROR,
                RetryProcedure(retriesAllowed = 0, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(10)

    fun eula(): RequestProcedure.Builder =
        buildProcedure(EULA)
            .timeout(30)

    fun languagesInstructions(): RequestProcedure.Builder =
        buildProcedure(LANGUAGES_INSTRUCTIONS)
            .timeout(30)

    /**
     * Unknown host, 503 and 504 get one retry after a 60-second pause, while 401 gets one
     * immediate retry.
     */
    fun metadataTokensDownload(): RequestProcedure.Builder =
        buildProcedure(METADATA_TOKENS_DOWNLOAD)
            .timeout(30)
            .retryProcedure(
                UNKNOWN_HOST,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(1))
            )
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .retryProcedure(
                HTTP_503,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(1))
            )
            .retryProcedure(
                HTTP_504,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(1))
            )

    /**
     * Adds one immediate retry on HTTP_401 to the base rules, with a 10-second timeout.
     */
    fun oneTimeCode(): RequestProcedure.Builder =
        buildProcedure(ONE_TIME_CODE)
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(10)

    /**
     * Same extra 401 rule as oneTimeCode, but with a 30-second timeout.
     */
    fun periodicDataUpload(): RequestProcedure.Builder =
        buildProcedure(PERIODIC_DATA_UPLOAD)
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(30)

    /**
     * Rules and timeout match oneTimeCode.
     */
    fun postingDiagnosticCode(): RequestProcedure.Builder =
        buildProcedure(POSTING_DIAGNOSTIC_CODE)
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(10)

    /**
     * Unknown host, 503 and 504 get two retries with 300-second pauses, so the pauses alone can
     * add 600 seconds; 401 gets one immediate retry, and the timeout is 60 seconds.
     */
    fun postingSnapshot(): RequestProcedure.Builder =
        buildProcedure(POSTING_SNAPSHOT)
            .timeout(TimeUnit.MINUTES.toSeconds(1))
            .retryProcedure(
                UNKNOWN_HOST,
                RetryProcedure(retriesAllowed = 2, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(5))
            )
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .retryProcedure(
                HTTP_503,
                RetryProcedure(retriesAllowed = 2, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(5))
            )
            .retryProcedure(
                HTTP_504,
                RetryProcedure(retriesAllowed = 2, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(5))
            )

    /**
     * Rules and timeout are identical to postingSnapshot.
     */
    fun repositoryTokensDownload(): RequestProcedure.Builder =
        buildProcedure(REPOSITORY_TOKENS_DOWNLOAD)
            .timeout(TimeUnit.MINUTES.toSeconds(1))
            .retryProcedure(
                UNKNOWN_HOST,
                RetryProcedure(retriesAllowed = 2, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(5))
            )
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .retryProcedure(
                HTTP_503,
                RetryProcedure(retriesAllowed = 2, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(5))
            )
            .retryProcedure(
                HTTP_504,
                RetryProcedure(retriesAllowed = 2, pauseBetweenAttemptsInSeconds = TimeUnit.MINUTES.toSeconds(5))
            )

    /**
     * One immediate 401 retry and a 60-second timeout, the same value postingSnapshot writes as
     * one minute.
     */
    fun diagnosticReport(): RequestProcedure.Builder =
        buildProcedure(DIAGNOSTIC_REPORT)
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(60)

    /**
     * Like discovery, registers SSL_PINNING_ERROR again with zero retries after the base entry and
     * uses a 10-second timeout.
     */
    fun ssoConfiguration(): RequestProcedure.Builder =
        buildProcedure(SSO_CONFIGURATION)
            .retryProcedure(
                SSL_PINNING_ERROR,
                RetryProcedure(retriesAllowed = 0, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(10)

    /**
     * Base rules only, with a 10-second timeout.
     */
    fun userConsentsConfiguration(): RequestProcedure.Builder =
        buildProcedure(USER_CONSENTS_CONFIGURATION)
            .timeout(10)

    /**
     * userConsentsStatus and userCurrentConsentResults both add an immediate 401 retry with a
     * 10-second timeout.
     */
    fun userConsentsStatus(): RequestProcedure.Builder =
        buildProcedure(USER_CONSENTS_STATUS)
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(10)

    fun userCurrentConsentResults(): RequestProcedure.Builder =
        buildProcedure(USER_CURRENT_CONSENT_RESULTS)
            .retryProcedure(
                HTTP_401,
                RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 0)
            )
            .timeout(10)

    /**
     * Base rules only, with a 30-second timeout.
     */
    fun userInstruction(): RequestProcedure.Builder =
        buildProcedure(USER_INSTRUCTION)
            .timeout(30)

    /**
     * Base rules only, with a 10-second timeout.
     */
    fun whitelistRetrieving(): RequestProcedure.Builder =
        buildProcedure(WHITELIST_RETRIEVING)
            .timeout(10)
}
