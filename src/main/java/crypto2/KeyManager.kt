/*
 * Supplies AES ciphers and keys, and parses Base64-encoded RSA public keys through one injected
 * decoder. Every method builds new objects from the standard Java crypto factories and keeps no
 * state between calls.
 */
package crypto2

import android.annotation.SuppressLint
import javax.crypto.spec.SecretKeySpec
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

open class KeyManager(
    private val base64Decoder: Base64.Decoder
)
{
    /**
     * Bit lengths accepted by generateAESKey; only these three are offered.
     */
    enum class KeyLength(val length: Int) {
        L128(128),
        L192(192),
        L256(256)
    }

    @SuppressLint("GetInstance")
    open fun createCipher(): Cipher
    {
        // With NoPadding, callers must pass input whose length is a multiple of the 16-byte AES
        // block, or the cipher throws.
        return Cipher.getInstance("AES/ECB/NoPadding")
    }

    open fun toSecretKey(keyData: ByteArray): SecretKey
    {
        // The byte array is not length-checked here; a length other than 16, 24 or 32 bytes fails
        // later, when a cipher is initialised with this key.
        return SecretKeySpec(keyData, "AES")
    }

    open fun parsePublicKey(keyData: String): PublicKey
    {
        val decodedData = base64Decoder.decode(keyData)
        // After decoding, the bytes must be a DER-encoded SubjectPublicKeyInfo, or generatePublic
        // throws InvalidKeySpecException.
        val certificateKeySpec = X509EncodedKeySpec(decodedData)
        val factory = KeyFactory.getInstance("RSA")
        return factory.generatePublic(certificateKeySpec)
    }

    fun generateDefaultAesKey(): SecretKey
    {
        // Relies on generateAESKey's default of 256 bits, for callers that don't choose a length.
        return generateAESKey()
    }

    open fun generateAESKey(keyLength: KeyLength = KeyLength.L256): SecretKey
    {
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(keyLength.length)
        return keyGenerator.generateKey()
    }
}
