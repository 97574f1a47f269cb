/*
 * Gson model for one allowed configuration, holding the JSON "osVersions" string array, or null if
 * it is absent.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class AllowedConfiguration(@SerializedName("osVersions") val osVersions: List<String>?)
