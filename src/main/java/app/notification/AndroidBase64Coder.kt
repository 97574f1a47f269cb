/*
 * Adapts Android's Base64 utility to the Base64Coder interface, using NO_WRAP so encoded output
 * has no line breaks.
 */
package app.notification

import android.util.Base64
import com.pririrex.bridarex.config.Base64Coder

class AndroidBase64Coder : Base64Coder {
    override fun decode(s: String): ByteArray {
        return Base64.decode(s, Base64.NO_WRAP)
    }

    override fun encode(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
