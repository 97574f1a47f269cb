/*
 * A flat record holding a language code beside an instruction number and display name.
 */
package com.pririrex.minimed.data.syvador.model

data class LanguageInstructionContainer(
    val languageCode: String,
    val number: String,
    val displayName: String
)
