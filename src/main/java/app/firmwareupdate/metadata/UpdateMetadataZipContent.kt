package app.firmwareupdate.metadata

// Zip file content data object
data class UpdateMetadataZipContent(
    val propertiesMetadataContent: String, val propertiesMetadataSignature: String
)
