package app.metadata

import app.firmwareupdate.metadata.UpdateMetadataResult
import app.firmwareupdate.metadata.UpdateMetadataZipContent
import app.firmwareupdate.metadata.UpdatePropertiesMetadata
import com.google.gson.Gson
import io.reactivex.functions.Function

/**
 * Parses the same content whose signature was checked earlier in the chain.
 */
internal class JsonMetadataParser(
    private val gson: Gson
) : Function<UpdateMetadataZipContent, UpdateMetadataResult> {

    override fun apply(zipContent: UpdateMetadataZipContent): UpdateMetadataResult {
        return UpdateMetadataResult(parseMetadata(zipContent.propertiesMetadataContent))
    }

    private fun parseMetadata(json: String): UpdatePropertiesMetadata {
        return gson.fromJson(json, UpdatePropertiesMetadata::class.java)
    }
}
