/*
 * Gson model whose JSON "configs" object maps each device model key to a list of OS version
 * strings.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class ApprovedConfigList(@SerializedName("configs") val deviceModelToOsVersionsMap: Map<String, List<String>>?)
