package app.metadata

import app.firmwareupdate.metadata.UpdateMetadataResult
import app.firmwareupdate.metadata.UpdateMetadataZipContent
import app.firmwareupdate.metadata.UpdatePropertiesMetadata
import com.google.gson.Gson
import kj.o_2

/**
 * Parses the same content whose signature was checked earlier in the chain.
 */
internal class JsonMetadataParser(
    private val gson: Gson
) : o_2<UpdateMetadataZipContent, UpdateMetadataResult> {

    override fun apply(zipContent: UpdateMetadataZipContent): UpdateMetadataResult {
        return UpdateMetadataResult(parseMetadata(zipContent.propertiesMetadataContent))
    }

    private fun parseMetadata(json: String): UpdatePropertiesMetadata {
        return gson.fromJson(json, UpdatePropertiesMetadata::class.java)
    }
}
