/*
 * Instructions for one country, with countryCode read from the JSON key code and each string
 * paired with a LanguageInstruction in a list.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.repository.Identity


@Identity(uuid = "a903f4e7-e75d-4155-ab8e-32c9a6ed71b9")
data class UserAvailableInstruction(
        @SerializedName("code") val countryCode: String,
        val languages: List<Pair<String, LanguageInstruction>>
)
