/*
 * Turns a Base64 public-key string into an RSA PublicKey. The injected coder decodes the text to
 * bytes, and those bytes are read as an X.509-encoded key.
 */
package app.notification

import com.pririrex.bridarex.config.Base64Coder
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

class PublicKeyLoader(private val base64Coder: Base64Coder) {
    /**
     * Bytes that are not a valid X.509 RSA key surface as InvalidKeySpecException.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun parsePublicKey(publicKey: String): PublicKey {
        val byteKey: ByteArray = base64Coder.decode(publicKey)
        val keySpec = X509EncodedKeySpec(byteKey)
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }
}
