package mobileconfig

/**
 * The phone and app whose support is checked against the approved configurations.
 */
data class MobileConfiguration(
    val deviceManufacturer: String,
    val deviceModel: String,
    val osVersion: String,
    val appVersion: String,
    val buildId: String
)
