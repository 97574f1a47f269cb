/*
 * Gson model that pairs a set of app version strings from "appVersion" with three config lists
 * read from the JSON keys "WHITELIST", "BLACKLIST" and "GRAYLIST"; Gson leaves any of the four
 * null when its key is missing.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class AppVersionConfigurations(@SerializedName("appVersion") val appVersionList: List<String>?,
                                    @SerializedName("WHITELIST") val approvedConfigList: ApprovedConfigList?,
                                    @SerializedName("BLACKLIST") val disapprovedConfigList: DisapprovedConfigList?,
                                    @SerializedName("GRAYLIST") val allowedConfigList: AllowedConfigList?)
