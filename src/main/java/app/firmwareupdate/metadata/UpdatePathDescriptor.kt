package app.firmwareupdate.metadata

import com.google.gson.annotations.SerializedName

// POJO classes for metadata json mapping
data class UpdatePathDescriptor(

    @SerializedName("src_version")
    val srcVersion: String,

    @SerializedName("dst_version")
    val dstVersion: String,

    @SerializedName("properties")
    val properties: UpdatePathDescriptorProperties
)
