/*
 * Hybrid-encrypts log bytes for whoever holds the matching RSA private key. A fresh AES key and a
 * random nonce encrypt the logs with AES-GCM, and RSA-OAEP with SHA-256 then encrypts that AES key
 * under a Base64-given public key. encrypt drives the whole path, and the private helpers each
 * build one cipher; nothing is kept between calls.
 */
package com.pririrex.applogs.transformers

import com.pririrex.applogs.utils.keyfactory.KeyFactory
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

internal object EncryptionManager {

    private const val NONCE_SIZE = 12
    private const val GCM_TAG_SIZE = 128

    @Throws(Exception::class)
    fun encrypt(logs: ByteArray, rsaPublicKeyDataBase64: String): ByteArray {
        // Generate AES key and encrypt the data
        val aesKey: SecretKey = KeyFactory.generateAesKey()
        // A new random nonce per call keeps GCM from ever pairing a nonce with a key twice; the
        // key is also new on every call.
        val nonce = ByteArray(NONCE_SIZE)
        SecureRandom().nextBytes(nonce)
        val aesCipher = initAesCipher(aesKey, nonce)
        val encryptedLogsBytes = aesCipher.doFinal(logs)

        // Encrypt the AES key using RSA public key
        val aesKeyBytes = aesKey.encoded
        val encryptedAesKey = encryptAesKey(aesKeyBytes, rsaPublicKeyDataBase64)

        // Combine everything for transmission:
        // [RSA public key encrypted AES symmetric key]+[NONCE size]+[NONCE]+[Encrypted[<Logs text data>]]
        val capacity = encryptedAesKey.size + 1 + NONCE_SIZE + encryptedLogsBytes.size
        val toBetransmitted = ByteArrayOutputStream(capacity)
        toBetransmitted.write(encryptedAesKey)
        // write(Int) stores only the low byte, so this is a single byte of value 12, the 1 counted
        // in capacity.
        toBetransmitted.write(NONCE_SIZE)
        toBetransmitted.write(nonce)
        // Example: a 2048-bit RSA key and 100 bytes of logs give 256 + 1 + 12 + 116 (100 plus the
        // 16-byte tag) = 385 bytes.
        toBetransmitted.write(encryptedLogsBytes)

        return toBetransmitted.toByteArray()
    }

    private fun initAesCipher(key: SecretKey, nonce: ByteArray): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            val secretKeySpec = SecretKeySpec(key.encoded, "AES")
            // GCM_TAG_SIZE is in bits, so doFinal appends a 16-byte tag.
            val gcmParameterSpec = GCMParameterSpec(GCM_TAG_SIZE, nonce)
            init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmParameterSpec)
        }

    private fun encryptAesKey(aesKey: ByteArray, rsaPublicKeyDataBase64: String): ByteArray {
        val rsaPublicKey = KeyFactory.createRsaPublicKey(rsaPublicKeyDataBase64)
        return initRsaCipher(rsaPublicKey).doFinal(aesKey)
    }

    private fun initRsaCipher(rsaPublicKey: PublicKey): Cipher =
        Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").apply {
            val rsaOaepSpec = OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
            )
            init(Cipher.ENCRYPT_MODE, rsaPublicKey, rsaOaepSpec)
        }
}
