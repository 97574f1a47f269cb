package app.firmwareupdate.metadata

/**
 * The update metadata read out of the metadata zip.
 */
data class UpdateMetadata(val metadata: UpdatePropertiesMetadata)
