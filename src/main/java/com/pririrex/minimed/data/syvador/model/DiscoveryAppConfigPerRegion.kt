package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName

/**
 * The region-wide entry of the discovery answer. A missing flag stays null.
 */
data class DiscoveryAppConfigPerRegion(
    @SerializedName("EnableFOTA") val isEnableFOTA: Boolean? = null
)
