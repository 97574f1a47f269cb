/*
 * One country entry, where the JSON "code" field fills countryCode next to its language list.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName

data class CountryLanguages(
    @SerializedName("code") val countryCode: String,
    val languages: List<String>
)
