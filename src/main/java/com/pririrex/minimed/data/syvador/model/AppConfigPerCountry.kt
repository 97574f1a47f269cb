package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName

/**
 * One country's entry of the discovery answer. A missing flag stays null.
 */
data class AppConfigPerCountry(
    @SerializedName("EnableFOTA") val isEnableFOTA: Boolean? = null
)
