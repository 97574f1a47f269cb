/*
 * Encodes byte arrays as standard Base64 text with the JDK encoder.
 */
package app.crypto

import java.util.Base64

object Base64Encoder {
    fun encode(byteArray: ByteArray): String = Base64.getEncoder().encodeToString(byteArray)
}
