/*
 * Turns a Base64 X.509 RSA public key into a PublicKey and generates random AES secret keys.
 * PayloadEncrypter uses both, with the RSA key wrapping the AES key.
 */
package app.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyManager {
    enum class AesKeyLength(val length: Int) {
        L256(256),
    }

    fun parsePublicKey(rsaKeyDataBase64: String): PublicKey {
        // Decoding uses Android's Base64 with DEFAULT flags.
        val keySpec = X509EncodedKeySpec(Base64.decode(rsaKeyDataBase64, Base64.DEFAULT))
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    fun generateAesKey(keyLength: AesKeyLength = AesKeyLength.L256): SecretKey =
        KeyGenerator
            .getInstance("AES")
            .apply {
                init(keyLength.length)
            }.generateKey()
}
