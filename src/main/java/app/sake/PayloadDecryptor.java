/*
 * Decrypts a byte payload with a key derived from a hex key string and a password string. The
 * password is hashed with SHA-256, combined with the decoded key through ByteArrays helpers, and
 * turned into a SecretKey by the KeyManager. That key initialises a new cipher for a single
 * doFinal call.
 */
package app.sake;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.security.auth.DestroyFailedException;

import crypto2.DigestProvider;
import crypto2.KeyManager;

public class PayloadDecryptor {

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger("PayloadDecryptor");

    private final KeyManager cipherProvider;

    private final DigestProvider digestProvider;

    PayloadDecryptor(KeyManager cipherProvider, DigestProvider digestProvider) {
        this.cipherProvider = cipherProvider;
        this.digestProvider = digestProvider;
    }

    byte[] decrypt(byte[] encrypted, String key, String password)
            throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // A fresh key is derived on every call; nothing is cached between calls.
        SecretKey secretKey = deriveKey(key, password);

        final Cipher cipher = cipherProvider.createCipher();
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        byte[] decrypted = cipher.doFinal(encrypted);
        try {
            // The derived key is destroyed after decryption succeeds. A DestroyFailedException is
            // only logged, so the decrypted bytes are still returned.
            secretKey.destroy();
        } catch (DestroyFailedException e) {
            LOG.warn("The decryption key cannot be destroyed: ", e);
        }

        return decrypted;
    }

    private SecretKey deriveKey(String hexKey, String hexPassword) {
        // The password is hashed as its ISO-8859-1 characters; it is not hex-decoded first.
        byte[] hexPasswordDigestSha256 = hashKey(hexPassword);
        String hexDigestSha256 = toHex(hexPasswordDigestSha256);

        byte[] binKey = ByteArrays.fromHex(hexKey);
        byte[] binPassword = ByteArrays.fromHex(hexDigestSha256);

        byte[] derivedKey = ByteArrays.merge(binKey, binPassword);
        derivedKey = ByteArrays.mix(derivedKey);
        derivedKey = ByteArrays.toKeyMaterial(derivedKey);

        return cipherProvider.toSecretKey(derivedKey);
    }

    private byte[] hashKey(String hexPassword) {
        return digestProvider.createSha256Digest().digest(hexPassword.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String toHex(byte[] binary) {
        StringBuilder sb = new StringBuilder();

        for (byte b : binary) {
            // %02x gives two lowercase digits per byte and treats negative bytes as unsigned, e.g.
            // 10 becomes "0a" and -1 becomes "ff". A 32-byte digest therefore yields 64
            // characters.
            sb.append(String.format("%02x", b));
        }

        return sb.toString();
    }
}
