/*
 * Loads a JSON asset once, at construction, into a map from screen id to a map of string
 * attributes. It then answers lookups of three of those attributes by screen id. Each lookup logs
 * a warning and returns an empty string when the map is empty or the screen or attribute is
 * absent, so callers never get null.
 */
package analytics

import android.content.Context
import app.text.FileUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.slf4j.LoggerFactory

class AnalyticsMapping(
    context: Context,
    gson: Gson
){

    /**
     * Filled during construction. An unreadable or unparsable asset leaves it empty rather than
     * making the constructor throw.
     */
    private val mappings = loadMappings(context, gson)

    /**
     * Subclassing TypeToken keeps the nested generic type at runtime, so Gson can build a
     * Map<String, Map<String, String>>.
     */
    private class MappingTypeToken : TypeToken<Map<String, Map<String, String>>>()

    @Suppress("TooGenericExceptionCaught")
    private fun loadMappings(context: Context, gson: Gson): Map<String, Map<String, String>> {

        return try {
            val json = FileUtils.assetsFileToString(context, MAPPINGS_FILE_NAME)
            gson.fromJson(json, MappingTypeToken().type)
        } catch (exception: Exception) {
            LOG.error("Parsing analytics configuration failed due to an error.", exception)
            emptyMap()
        }
    }

    fun getAnalyticsScreenId(screenId: String): String {
        if (mappings.isEmpty()) {
            LOG.warn("Analytics mapping is empty!")
        } else {
            // Example: with {"home": {"screenId": "a1"}}, screen "home" yields "a1". "settings",
            // or a "home" entry without screenId, falls through to the warning.
            val analyticsId = mappings[screenId]?.get(SCREEN_ID_KEY)
            if (analyticsId != null) {
                return analyticsId
            }
            LOG.warn("Cannot find analyticsScreenId for screen id {}.", screenId)
        }
        return ""
    }

    fun getScreenTitle(screenId: String): String {
        if (mappings.isEmpty()) {
            LOG.warn("Analytics mapping is empty!")
        } else {
            val screenTitle = mappings[screenId]?.get(TITLE_KEY)
            if (screenTitle != null) {
                return screenTitle
            }
            LOG.warn("Cannot find screen title for screen id {}.", screenId)
        }
        return ""
    }

    fun getUiddId(screenId: String): String {
        if (mappings.isEmpty()) {
            LOG.warn("Analytics mapping is empty!")
        } else {
            val uiddId = mappings[screenId]?.get(UIDD_REF_KEY)
            if (uiddId != null) {
                return uiddId
            }
            LOG.warn("Cannot find UIDD ID for screen id {}.", screenId)
        }
        return ""
    }

    companion object {

        private val LOG = LoggerFactory.getLogger("AnalyticsRegistry")

        private const val MAPPINGS_FILE_NAME = "analyticsMappings.json"
        private const val TITLE_KEY = "title"
        private const val UIDD_REF_KEY = "uiddRef"
        private const val SCREEN_ID_KEY = "screenId"
    }
}
