/*
 * Gson-mapped instruction entry for one language, where the JSON key partNumber fills number.
 */
package com.pririrex.minimed.data.syvador.model

import com.google.gson.annotations.SerializedName

data class LanguageInstruction(
        @SerializedName("partNumber")
        val number: String,
        @SerializedName("displayName") val displayName: String)
