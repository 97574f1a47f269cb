/*
 * Gson model whose JSON "configs" object maps each device model key to its list of disapproved
 * configurations; it is null when absent.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class DisapprovedConfigList(
        @SerializedName("configs") val deviceModelToDisapprovedConfigurationsMap: Map<String, List<DisapprovedConfiguration>>?
)
