/*
 * Encrypts and decrypts strings in two ways. The first is AES in CBC mode with a Base64 key that
 * the caller supplies. The second is RSA with a key pair kept in the Android Keystore under an
 * alias. The RSA path creates the pair on the first encryption for an alias, then encrypts with
 * the public key taken from the stored certificate and decrypts with the private key. A newly
 * loaded keystore is opened for each lookup. Ciphertext travels as Base64 text, and the public
 * cipher methods rethrow any failure as IllegalStateException.
 */
package com.pririrex.securerepositories.internal.utility;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for data encryption and decryption
 */
public class EncryptionUtility {

    private static final String AES_ENCRYPTION_ALGORITHM = "AES";
    private static final String KEY_STORE_ENCRYPTION_ALGORITHM = "RSA";
    private static final String AES_TRANSFORMATION_ALGORITHM = "AES/CBC/PKCS5PADDING";
    /**
     * This padding must match the PKCS1 padding set on the generated key, or the keystore rejects
     * the cipher initialisation.
     */
    private static final String KEY_STORE_TRANSFORMATION_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final String KEY_KEYSTORE_NAME = "AndroidKeyStore";

    private EncryptionUtility() {
        // Util class is never meant to be instantiated
    }

    public static String decryptCbcAes(String key, String encryptedData) {
        // The key is URL-safe Base64 while the data below uses default Base64. The decoded key
        // must be 16, 24 or 32 bytes long, or the AES initialisation fails.
        final byte[] keyArr = Base64.decode(key, Base64.URL_SAFE | Base64.NO_WRAP);
        final IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(keyArr, AES_ENCRYPTION_ALGORITHM);
            final Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            final byte[] values = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            // ISO-8859-1 maps each plaintext byte to exactly one char, so byte values 0 to 255 all
            // come through unchanged.
            return new String(values, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            throw new IllegalStateException("AES decryption failed", e);
        }
    }

    public static String decryptWithKeystore(String data, String aliasKey) {
        if (data == null) {
            return null;
        }
        try {
            final Cipher output = Cipher.getInstance(KEY_STORE_TRANSFORMATION_ALGORITHM);
            // KeyStore.getKey returns null for an unknown alias, so init throws and the caller
            // gets an IllegalStateException.
            PrivateKey privateKey = getPrivateKey(aliasKey);
            output.init(Cipher.DECRYPT_MODE, privateKey);
            final CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)), output);
            final List<Byte> values = new ArrayList<>();
            int nextByte;
            // Bytes are read one at a time until the stream ends; the final cipher step runs when
            // the wrapped input is exhausted.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            return new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("Keystore decryption failed", e);
        }
    }

    public static void deleteKeyPair(String alias) {
        try {
            getKeyStoreInstance().deleteEntry(alias);
        } catch (Exception e) {
            // Failures are printed and swallowed, so a keystore error never reaches the caller.
            e.printStackTrace();
        }
    }

    public static String encryptWithKeyStore(String data, String alias) {
        if (data == null) {
            return null;
        }
        try {
            // The key pair is generated only when an alias is first encrypted with, so decrypting
            // requires an earlier encryption under the same alias.
            if (!keyPairExists(alias)) {
                generateKeyPair(alias);
            }
            final Cipher input = Cipher.getInstance(KEY_STORE_TRANSFORMATION_ALGORITHM);
            PublicKey publicKey = getPublicKey(alias);
            input.init(Cipher.ENCRYPT_MODE, publicKey);

            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, input);
            cipherOutputStream.write(data.getBytes(StandardCharsets.UTF_8));
            // Closing runs the cipher's final step and writes the encrypted block, so reading the
            // buffer before closing would give incomplete output.
            cipherOutputStream.close();

            final byte[] share = outputStream.toByteArray();
            // Default Base64 may insert line breaks, and the default decoding in
            // decryptWithKeystore accepts them.
            return Base64.encodeToString(share, Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException("Keystore encryption failed", e);
        }
    }

    private static void generateKeyPair(String alias) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KEY_STORE_ENCRYPTION_ALGORITHM, KEY_KEYSTORE_NAME);
        kpg.initialize(new KeyGenParameterSpec.Builder(
                alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        // The returned pair is discarded because the keystore keeps it under the alias for later
        // lookups.
        kpg.generateKeyPair();
    }

    private static KeyStore getKeyStoreInstance() throws Exception {
        KeyStore keyStoreInstance = KeyStore.getInstance(KEY_KEYSTORE_NAME);
        // A keystore must be loaded before use; passing null means no input stream or password.
        keyStoreInstance.load(null);
        return keyStoreInstance;
    }

    private static PrivateKey getPrivateKey(String alias) throws Exception {
        return (PrivateKey) getKeyStoreInstance().getKey(alias, null);
    }

    private static PublicKey getPublicKey(String alias) throws Exception {
        // The public key comes from the certificate stored with the pair. For an unknown alias,
        // getCertificate returns null and this line throws.
        return getKeyStoreInstance().getCertificate(alias).getPublicKey();
    }

    private static boolean keyPairExists(String alias) throws Exception {
        return (getKeyStoreInstance().getKey(alias, null) != null);
    }
}
