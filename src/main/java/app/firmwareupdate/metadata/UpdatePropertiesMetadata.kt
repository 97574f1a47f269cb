/*
 * Update metadata document mapped by Gson: its format version, document revision, last-updated
 * string and list of update path descriptors.
 */
package app.firmwareupdate.metadata

import com.google.gson.annotations.SerializedName

data class UpdatePropertiesMetadata(

    @SerializedName("format_version")
    val formatVersion: String,

    @SerializedName("document_revision")
    val documentRevision: Long,

    @SerializedName("last_updated")
    val lastUpdated: String,

    @SerializedName("paths")
    val updatePathDescriptors: List<UpdatePathDescriptor>
)
