/*
 * Builds keys for encryption: an RSA public key parsed from Base64 X.509 data, and a fresh random
 * AES key.
 */
package com.pririrex.applogs.utils.keyfactory

import android.util.Base64
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyFactory {

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun createRsaPublicKey(rsaKeyDataBase64: String): PublicKey {

        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException rather
        // than the declared exceptions.
        val rsaKeyDataBytes = Base64.decode(rsaKeyDataBase64, Base64.DEFAULT)
        return java.security.KeyFactory
                .getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(rsaKeyDataBytes))
    }

    @JvmOverloads
    fun generateAesKey(keyLength: AesKeyLength = AesKeyLength.L256): SecretKey {
        // The size comes only from the enum, so L256 is the only length a caller can request.
        return KeyGenerator.getInstance("AES").apply { init(keyLength.length) }.generateKey()
    }

    enum class AesKeyLength(val length: Int) {
        L256(256)
    }
}
