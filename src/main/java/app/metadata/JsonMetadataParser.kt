package app.metadata

import app.firmwareupdate.metadata.UpdateMetadata
import app.firmwareupdate.metadata.UpdateMetadataZipContent
import app.firmwareupdate.metadata.UpdatePropertiesMetadata
import com.google.gson.Gson
import io.reactivex.functions.Function

/**
 * Parses the same content whose signature was checked earlier in the chain.
 */
class JsonMetadataParser(
    private val gson: Gson
) : Function<UpdateMetadataZipContent, UpdateMetadata> {

    override fun apply(zipContent: UpdateMetadataZipContent): UpdateMetadata {
        return UpdateMetadata(parseMetadata(zipContent.propertiesMetadataContent))
    }

    private fun parseMetadata(json: String): UpdatePropertiesMetadata {
        return gson.fromJson(json, UpdatePropertiesMetadata::class.java)
    }
}
