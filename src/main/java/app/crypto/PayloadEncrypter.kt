/*
 * Hybrid-encrypts a payload. A fresh 256-bit AES key and a random 12-byte IV encrypt the data with
 * AES-GCM. The AES key is then encrypted with the caller's RSA public key under OAEP with SHA-256.
 * encrypt runs these steps and joins the results into one byte array, and each private helper
 * builds one configured cipher.
 */
package app.crypto

import java.io.ByteArrayOutputStream
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

object PayloadEncrypter {
    private fun wrapKey(
        data: ByteArray,
        rsaPublicKeyDataBase64: String,
    ): ByteArray = createRsaCipher(KeyManager.parsePublicKey(rsaPublicKeyDataBase64)).doFinal(data)

    private fun createGcmCipher(
        key: SecretKey,
        iv: ByteArray,
    ): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(key.encoded, "AES"),
                GCMParameterSpec(128, iv),
            )
        }

    private fun createRsaCipher(key: PublicKey): Cipher =
        Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").apply {
            init(
                Cipher.ENCRYPT_MODE,
                key,
                OAEPParameterSpec(
                    "SHA-256",
                    "MGF1",
                    MGF1ParameterSpec.SHA256,
                    PSource.PSpecified.DEFAULT,
                ),
            )
        }

    fun encrypt(
        data: ByteArray,
        rsaPublicKeyDataBase64: String,
    ): ByteArray {
        val key = KeyManager.generateAesKey()
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = createGcmCipher(key, iv)
        val encryptedData = cipher.doFinal(data)
        val wrappedKey = wrapKey(key.encoded, rsaPublicKeyDataBase64)
        // Layout is the wrapped key, one IV-length byte, the IV, then the GCM ciphertext with its
        // 16-byte tag. For example, a 2048-bit RSA key and a 100-byte payload give 256 + 1 + 12 +
        // 116 = 385 bytes.
        return ByteArrayOutputStream(
            wrappedKey.size + 1 + iv.size + encryptedData.size,
        ).apply {
            write(wrappedKey)
            // write(Int) stores only the low byte of the value, here 12.
            write(iv.size)
            write(iv)
            write(encryptedData)
        }.toByteArray()
    }
}
