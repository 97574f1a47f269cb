/*
 * Converts bytes to and from standard Base64 text; decoding throws on invalid input.
 */
package com.pririrex.applogs.utils

import java.util.Base64

internal object Base64Coder {

    fun encodeToString(byteArray: ByteArray): String =
        Base64.getEncoder().encodeToString(byteArray)

    fun decodeFromString(string: String): ByteArray =
        Base64.getDecoder().decode(string)
}
