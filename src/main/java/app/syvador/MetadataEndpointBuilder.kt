/*
 * Builds the metadata archive URI by reading a base URL and a region from the keyed repository and
 * combining them with the app version. Each lookup logs its value or its error, and Single.zip
 * joins the two lookups.
 */
package app.syvador

import android.net.Uri
import app.platform.AndroidEnvironmentInfo
import com.pririrex.minimed.data.repository.KeyedRepository
import io.reactivex.Single
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MetadataEndpointBuilder(
    private val keyValueRepository: KeyedRepository,
    private val envProvider: AndroidEnvironmentInfo,
) {

    /**
     * Builds the metadata archive URI from the stored base URL, the app version and the stored region.
     **/
    fun buildMetadataUri(): Single<Uri> {

        // The placeholders are the base URL, the dashed app version, the platform and the
        // lowercased region; for example, base, 1.2.3 and EU give
        // base/1-2-3/metadata/android/eu/metadata.zip.
        val zipFilePathFormat = "%s/%s/metadata/%s/%s/metadata.zip"

        val baseUrl = loadBaseUrl()

        val defaultRegion = loadRegion()

        // Both lookups must succeed; if either one errors, the zip errors and no URI is built.
        return Single.zip(baseUrl, defaultRegion) { url: String, region: String ->
            val appVersion = envProvider.appVersionString.replace(".", "-")
            val absoluteZipFileUrl =
                String.format(
                    locale,
                    zipFilePathFormat,
                    url,
                    appVersion,
                    "android",
                    region.lowercase(),
                )
            Uri.parse(absoluteZipFileUrl)
        }
    }

    private fun loadBaseUrl(): Single<String> {
        return keyValueRepository.get(
            KEY_BASE_MINIMED_PUBLIC_URL,
            String::class.java,
        ).toSingle().doOnSuccess {
            logger.debug("baseUrlInstructions: $it")
        }.doOnError {
            logger.error("Can't load stored base URL instructions: ", it)
        }
    }

    private fun loadRegion(): Single<String> =
        keyValueRepository.get(
            KEY_REGION_FROM_COUNTRY_SELECTION_ACTION,
            String::class.java,
        ).toSingle().doOnSuccess {
            logger.debug("Retrieved region from CountrySelectionAction: {}", it)
        }.doOnError {
            logger.error("Can't load stored region: ", it)
        }

    companion object {
        private const val KEY_BASE_MINIMED_PUBLIC_URL = "KEY_BASE_MINIMED_PUBLIC_URL"
        private const val KEY_REGION_FROM_COUNTRY_SELECTION_ACTION = "KEY_REGION_FROM_COUNTRY_SELECTION_ACTION"
        private val logger: Logger = LoggerFactory.getLogger("PublicApiEndpointBuilder")
        /**
         * A fixed locale keeps the String.format output independent of the device locale.
         */
        private val locale = Locale.ENGLISH
    }
}
