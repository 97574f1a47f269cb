/*
 * Gson model for the JSON "configs" object, mapping manufacturer keys to allowed configurations;
 * it is null when the key is missing.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class AllowedConfigList(@SerializedName("configs") val deviceManufacturerToAllowedConfigurationsMap: Map<String, List<AllowedConfiguration>>?)
