/*
 * Sets up the analytics configurator: configure stores the testing parameters and writes the
 * upload schedule, retention, client and auto-upload settings, while applyRegion and
 * applyEncryptionKey pick the public key for a region. The key is written through
 * AppAnalytics.getInstance(), not through the appAnalytics argument given to configure. A
 * non-blank key in the parameters beats every region key, but applyEncryptionKey only sees it once
 * configure has stored the parameters.
 */
package app.syvador.analytics

import app.analytics5.AppAnalytics
import app.analytics5.AppAnalyticsClient
import app.analytics5.SchedulerType
import org.slf4j.LoggerFactory
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.model.Discovery
import java.util.concurrent.TimeUnit

/**
 * Configures the app analytics.
 */
class AnalyticsConfigurator {

    /**
     * Null until configure runs, so an applyRegion call made earlier reads no override key and
     * uses the region key.
     */
    private var parameters: ParametersForTesting? = null

    /**
     * Configures the app analytics with passed config data.
     *
     * @param appAnalytics the app analytics.
     * @param networkClient the implementation of the client which is used to upload the analytics.
     * @param isBackgroundUploadingEnabled flag for enabling the background uploading.
     * @param parametersForTesting parameters to be configured on the SDK.
     */
    fun configure(
        appAnalytics: AppAnalytics,
        networkClient: AppAnalyticsClient,
        isBackgroundUploadingEnabled: Boolean,
        parametersForTesting: ParametersForTesting,
    ) {
        // Set before the applyEncryptionKey call below, so an override key in these parameters is
        // used by that call.
        parameters = parametersForTesting
        val configurator = appAnalytics.configurator
        // Fills in the default key only when no key is set yet; a key already set, such as one
        // from applyRegion, is left as it is unless the parameters carry an override key.
        if (configurator.publicKey.isNullOrBlank() ||
            !parametersForTesting.appAnalyticsAndDiagnosticLogsEncryptionKey.isNullOrBlank()
        ) {
            // The empty region matches no branch, so unless the parameters carry an override, the
            // default key is written.
            applyEncryptionKey("")
        }
        configurator.schedulerType = SchedulerType.EXACT_TIME
        // The value is passed on as given, with no unit conversion here.
        configurator.uploadInterval = parametersForTesting.appAnalyticsPeriodicUploadingIntervalSec
        // Seven days in milliseconds, which is 604,800,000.
        configurator.clearingInterval = RETENTION_IN_MILLIS
        configurator.isAutoUploadEnabled = isBackgroundUploadingEnabled
        configurator.client = networkClient
        configurator.maxRecordCount = 1
    }

    /**
     * Maps each of the three enum values to the string that applyEncryptionKey matches. Because
     * the when is used as an expression with no else branch, a new enum value would need a branch
     * here before this compiles.
     */
    fun applyRegion(region: Discovery.RegionEnum) {
        applyEncryptionKey(
            when (region) {
                Discovery.RegionEnum.US -> "US"
                Discovery.RegionEnum.EU -> "EU"
                Discovery.RegionEnum.CLINICAL -> "CLINICAL"
            },
        )
    }

    /**
     * Picks the override key from the parameters when it is set, and otherwise a key chosen by a
     * case-insensitive match on region. For example, "eu" gets the EU key. Any other string,
     * including the empty default, gets the default key, which is the same string as the US key.
     */
    fun applyEncryptionKey(region: String = "") {
        val encryptionKeyFromParameters = parameters?.appAnalyticsAndDiagnosticLogsEncryptionKey ?: ""
        // The lambda runs only when the override is empty or whitespace, so a whitespace-only
        // override also falls through to the region keys.
        val encryptionKey = encryptionKeyFromParameters.ifBlank {
            if (region.equals("US", ignoreCase = true)) {
                logger.debug("Applying US logger encryption key")
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt6FQM+0JBD2PUqn8mQxKGDW64TX67Owgu5KpDFagbJtOcy3RlLKahnOVeLm3XJ/tYx2rL9dxrMbNqQxIzg3yemNlG/a39hhkPmA8CgkMA9Q+RFJ9GBj/XP+mtBuk+w37MfwgR2m5FF9eFu15uDk6qDoPNqC7S3wYv7+8H4eldqcnlu+ggceBxrKAI8Dv6D+LPVioKQiAPA36/xCZMIP7sN1D58WWtfxTiqZBOHaPRq/enJyuHnWjrLc2A8BgdVGyfJBWWyscHdVHcRQg/vgzJBJZPO4qf8GANFBjuZViB+eqmyj4l142OGOVeH75vE5QsyuvpV0AIxHLtS9IBGOeVwIDAQAB"
            } else if (region.equals("EU", ignoreCase = true)) {
                logger.debug("Applying EU logger encryption key")
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAspdc6hQyjCYOv3NUeb2BvTYFg4TQPzlESljcAem1dMD64oL9ibDMGVBg8T+dKq55BrrCop/7jVqm02PYEWfS+EZGnxomyeZmUd8IqlpBOLPvfbtgxjcOJ3XjKcMS8LiPogsorR4R1OYOionLavYdrGEg0T/jE7jUvC9+v++xsyy7Hq1QCGYlqJ/L+WSAc3BQ5liIEma2aNvoC9AcNRNqWtpoqjKiceDIGgp0PwxAqxxeU4d255irSSCIs1HRIwteW0BBmpK1vmYqA0NZBE3qWj7xVERXl1tx1tWARoRfRQGCD1+7jCxLvN4x4uxx1V+1luKcWrSAyF9MlP3YPt31awIDAQAB"
            } else if (region.equals("CLINICAL", ignoreCase = true)) {
                logger.debug("Applying Clinical logger encryption key")
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtY8yxy8X1NtSKcpPxkmIDlm/9DeKpyR8fU5U9dgWBwwYLbeQ2GoOVfkxhgSesEfZgSoLtDoSw37f6Tu+y3v11MSwCmq9XFlPWnSJMfm8tVB6+AeELg4r65dwGNRVzLHCQvtV64sO93M4QArKqkW1tmwgrNezkWc9Zy41JyQd9OdOm3WztF/CayzEqUt9DTIf5ZbhE2u5mcjJcOWwgqaU2bbFyfRzX5x0Xg9izRd9Iy7dmvPsCe2XQtsltCQtXsFYWNCoZddb+B92cyUw9+ffV1zqd31lJjMfDlpgeIRQHZw9fW7Fbqy6Ct6XTU3rceHejNvmYjXSW+ZZh+XZegOMKwIDAQAB"
            } else {
                logger.debug("Applying default logger encryption key")
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt6FQM+0JBD2PUqn8mQxKGDW64TX67Owgu5KpDFagbJtOcy3RlLKahnOVeLm3XJ/tYx2rL9dxrMbNqQxIzg3yemNlG/a39hhkPmA8CgkMA9Q+RFJ9GBj/XP+mtBuk+w37MfwgR2m5FF9eFu15uDk6qDoPNqC7S3wYv7+8H4eldqcnlu+ggceBxrKAI8Dv6D+LPVioKQiAPA36/xCZMIP7sN1D58WWtfxTiqZBOHaPRq/enJyuHnWjrLc2A8BgdVGyfJBWWyscHdVHcRQg/vgzJBJZPO4qf8GANFBjuZViB+eqmyj4l142OGOVeH75vE5QsyuvpV0AIxHLtS9IBGOeVwIDAQAB"
            }
        }
        AppAnalytics.getInstance().configurator.publicKey = encryptionKey
    }

    private companion object {
        val logger = LoggerFactory.getLogger("SyvadorAnalyticsConfigurator")

        val RETENTION_IN_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
