/*
 * Decodes a Base64 string to bytes using Android's Base64 with NO_WRAP.
 */
package app.pump.settings

import android.util.Base64

class Base64Decoder {
    fun decode2(data: String): ByteArray = Base64.decode(data, Base64.NO_WRAP)
}
