package packageinfo

/**
 * One firmware package the package server offers to the test screen: its name, its id and the
 * version it installs.
 */
data class PackageDescription(val name: String, val id: String, val version: String)
