package app.metadata

import app.firmwareupdate.metadata.UpdateMetadataZipContent
import com.ca.mas.foundation.MASResponse
import com.pririrex.minimed.fota.data.backend.exception.MetadataValidationException
import java.io.ByteArrayInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import io.reactivex.functions.Function

/**
 * Reads the two metadata files out of a zip response body held in memory.
 */
class MetadataZipExtractor : Function<MASResponse<*>, UpdateMetadataZipContent> {

    override fun apply(response: MASResponse<*>): UpdateMetadataZipContent {
        val zipIn = ZipInputStream(ByteArrayInputStream(response.body.rawContent))

        var jsonUpdatePathsMap: String? = null
        var jsonMetadataSignature: String? = null

        zipIn.use { zipInputStream ->
            while (true) {
                // Entries are matched by exact full path; all other entries are skipped.
                val entry = zipInputStream.nextEntry ?: break
                if (entry.matchesEntry(JSON_UPDATE_PATHS_MAP_ZIP_ENTRY)) {
                    // If the same path appears twice, the later entry overwrites the earlier
                    // content.
                    val content = zipInputStream.bufferedReader().readText()
                    jsonUpdatePathsMap = content
                } else if (entry.matchesEntry(SIGNATURE_ZIP_ENTRY)) {
                    val content = zipInputStream.bufferedReader().readText()
                    // Line breaks are removed so a wrapped Base64 signature decodes as one string.
                    jsonMetadataSignature = content.replace("\n", "")
                }
            }
        }

        return buildMetadata(jsonUpdatePathsMap, jsonMetadataSignature)
    }

    private fun buildMetadata(
        jsonUpdatePathsMap: String?,
        jsonMetadataSignature: String?
    ): UpdateMetadataZipContent {
        // Both files must be present and non-empty, otherwise validation fails before any
        // signature check.
        if (jsonUpdatePathsMap.isNullOrEmpty()) {
            throw MetadataValidationException("Metadata zip file doesn't " +
                "contain the $JSON_UPDATE_PATHS_MAP_ZIP_ENTRY file or the file is empty.")
        }

        if (jsonMetadataSignature.isNullOrEmpty()) {
            throw MetadataValidationException("Metadata zip file doesn't " +
                "contain the $SIGNATURE_ZIP_ENTRY file or the file is empty.")
        }

        return UpdateMetadataZipContent(
            jsonUpdatePathsMap,
            jsonMetadataSignature
        )
    }

    /**
     * An entry with a null name never matches.
     */
    private fun ZipEntry.matchesEntry(entryName: String): Boolean {
        return this.name?.equals(entryName) ?: false
    }

    companion object {
        private const val JSON_UPDATE_PATHS_MAP_ZIP_ENTRY = "metadata/update-paths.json"
        private const val SIGNATURE_ZIP_ENTRY = "metadata/update-paths.txt"
    }
}
