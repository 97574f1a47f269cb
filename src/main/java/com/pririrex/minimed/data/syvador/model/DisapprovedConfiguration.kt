/*
 * Gson model for one disapproved entry, read from the JSON keys "osVersion", "buildId" and
 * "description"; each is a nullable string left null when missing.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class DisapprovedConfiguration(
        @SerializedName("osVersion") val osVersion: String?,
        @SerializedName("buildId") val buildId: String?,
        @SerializedName("description") val description: String?
)
