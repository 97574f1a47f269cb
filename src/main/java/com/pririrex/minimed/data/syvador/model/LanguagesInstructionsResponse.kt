/*
 * Response listing instruction entries in a string-keyed map, alongside a lastUpdated string.
 */
package com.pririrex.minimed.data.syvador.model

data class LanguagesInstructionsResponse(
    val lastUpdated: String,
    val languages: Map<String, LanguageInstruction>
)
