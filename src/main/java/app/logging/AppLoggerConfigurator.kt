/*
 * Sets up the shared AppLogs configurator with the upload and export clients, the upload interval,
 * the record lifetime, the date format and the notification delays, and attaches a logback
 * appender with a record pattern. It also chooses the public encryption key. configure stores the
 * testing parameters first, because setEncryptionKeyForRegion reads them. If no key is set yet,
 * configure applies the key for an empty region. setRegion maps a region enum to its name and
 * replaces the key.
 */
package app.logging

import analytics2.AppAnalyticsTracker
import org.slf4j.LoggerFactory
import com.pririrex.applogs.api.AppLogs
import com.pririrex.applogs.api.DispatchingClient
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.model.Discovery

class AppLoggerConfigurator {
  companion object {
    private val logger = LoggerFactory.getLogger("AppLoggerConfigurator")
  }

  /**
   * Null until configure runs, so before that only the region name picks the key.
   */
  private var parametersForTesting: ParametersForTesting? = null

  fun configure(
    networkClient: DispatchingClient,
    exportClient: DispatchingClient,
    appAnalyticsTracker: AppAnalyticsTracker,
    parametersForTesting: ParametersForTesting
  ) {
    // Stored before any key lookup so that a test-supplied key can override the regional ones.
    this.parametersForTesting = parametersForTesting
    with (AppLogs.getInstance().getConfigurator()) {
      // Keeps a key that is already set, for example one from an earlier setRegion call; only a
      // null or blank key is replaced.
      if (publicKey.isNullOrBlank()) {
        setEncryptionKeyForRegion()
      }
      autoUploadingInterval = parametersForTesting.diagnosticLogsPeriodicUploadingIntervalSec
      // 7 days in milliseconds
      logRecordLifeTime = 604800000L
      uploadingDispatchingClient = networkClient
      exportingDispatchingClient = exportClient
      logDateTimeFormat = "yyyy-MM-dd HH:mm:ss,SSS"
      exportTestDelaySeconds = parametersForTesting.exportingDiagnosticLogsNotificationDelaySeconds
      uploadTestDelaySeconds = parametersForTesting.uploadingDiagnosticLogsNotificationDelaySeconds
      AppLogsRegistrar.attachAppLogs(logsAppender, "%d{ISO8601} %level [%thread] %logger{0} %msg", appAnalyticsTracker)
    }
  }

  fun setRegion(region: Discovery.RegionEnum) {
    // The when is an expression, so it must cover every enum value; a new region value will not
    // compile until it is mapped here.
    setEncryptionKeyForRegion(when (region) {
      Discovery.RegionEnum.US -> "US"
      Discovery.RegionEnum.EU -> "EU"
      Discovery.RegionEnum.CLINICAL -> "CLINICAL"
    })
  }

  fun setEncryptionKeyForRegion(region: String = "") {
    // A key supplied through the testing parameters takes precedence over the regional keys
    val logsEncryptionKey = parametersForTesting.let { pt ->
      when {
        // The non-null assertions hold because the condition is true only when pt and its key are
        // both non-null.
        pt?.appAnalyticsAndDiagnosticLogsEncryptionKey.isNullOrBlank().not() -> pt!!.appAnalyticsAndDiagnosticLogsEncryptionKey!!
        // Region names match case-insensitively, so "us" and "Us" pick the same key.
        region.equals("US", ignoreCase = true) -> {
          logger.debug("Applying US logger encryption key")
          "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt6FQM+0JBD2PUqn8mQxKGDW64TX67Owgu5KpDFagbJtOcy3RlLKahnOVeLm3XJ/tYx2rL9dxrMbNqQxIzg3yemNlG/a39hhkPmA8CgkMA9Q+RFJ9GBj/XP+mtBuk+w37MfwgR2m5FF9eFu15uDk6qDoPNqC7S3wYv7+8H4eldqcnlu+ggceBxrKAI8Dv6D+LPVioKQiAPA36/xCZMIP7sN1D58WWtfxTiqZBOHaPRq/enJyuHnWjrLc2A8BgdVGyfJBWWyscHdVHcRQg/vgzJBJZPO4qf8GANFBjuZViB+eqmyj4l142OGOVeH75vE5QsyuvpV0AIxHLtS9IBGOeVwIDAQAB"
        }
        region.equals("EU", ignoreCase = true) -> {
          logger.debug("Applying EU logger encryption key")
          "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAspdc6hQyjCYOv3NUeb2BvTYFg4TQPzlESljcAem1dMD64oL9ibDMGVBg8T+dKq55BrrCop/7jVqm02PYEWfS+EZGnxomyeZmUd8IqlpBOLPvfbtgxjcOJ3XjKcMS8LiPogsorR4R1OYOionLavYdrGEg0T/jE7jUvC9+v++xsyy7Hq1QCGYlqJ/L+WSAc3BQ5liIEma2aNvoC9AcNRNqWtpoqjKiceDIGgp0PwxAqxxeU4d255irSSCIs1HRIwteW0BBmpK1vmYqA0NZBE3qWj7xVERXl1tx1tWARoRfRQGCD1+7jCxLvN4x4uxx1V+1luKcWrSAyF9MlP3YPt31awIDAQAB"
        }
        region.equals("CLINICAL", ignoreCase = true) -> {
          logger.debug("Applying Clinical logger encryption key")
          "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtY8yxy8X1NtSKcpPxkmIDlm/9DeKpyR8fU5U9dgWBwwYLbeQ2GoOVfkxhgSesEfZgSoLtDoSw37f6Tu+y3v11MSwCmq9XFlPWnSJMfm8tVB6+AeELg4r65dwGNRVzLHCQvtV64sO93M4QArKqkW1tmwgrNezkWc9Zy41JyQd9OdOm3WztF/CayzEqUt9DTIf5ZbhE2u5mcjJcOWwgqaU2bbFyfRzX5x0Xg9izRd9Iy7dmvPsCe2XQtsltCQtXsFYWNCoZddb+B92cyUw9+ffV1zqd31lJjMfDlpgeIRQHZw9fW7Fbqy6Ct6XTU3rceHejNvmYjXSW+ZZh+XZegOMKwIDAQAB"
        }
        else -> {
          // Any other name ends here, including the empty default used by configure.
          logger.debug("Applying default logger encryption key")
          "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt6FQM+0JBD2PUqn8mQxKGDW64TX67Owgu5KpDFagbJtOcy3RlLKahnOVeLm3XJ/tYx2rL9dxrMbNqQxIzg3yemNlG/a39hhkPmA8CgkMA9Q+RFJ9GBj/XP+mtBuk+w37MfwgR2m5FF9eFu15uDk6qDoPNqC7S3wYv7+8H4eldqcnlu+ggceBxrKAI8Dv6D+LPVioKQiAPA36/xCZMIP7sN1D58WWtfxTiqZBOHaPRq/enJyuHnWjrLc2A8BgdVGyfJBWWyscHdVHcRQg/vgzJBJZPO4qf8GANFBjuZViB+eqmyj4l142OGOVeH75vE5QsyuvpV0AIxHLtS9IBGOeVwIDAQAB"
        }
      }
    }

    // Overwrites any previous key, so whichever of configure or setRegion set it last decides.
    AppLogs.getInstance().getConfigurator().publicKey = logsEncryptionKey
  }
}
