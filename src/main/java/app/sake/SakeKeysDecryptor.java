/*
 * Unpacks and decrypts a framed key blob. decrypt first checks the frame length and CRC, then
 * hands only the encrypted part to PayloadDecryptor and trims trailing zero bytes from the
 * plaintext. Frame and CRC problems raise IllegalArgumentException, while cipher failures surface
 * as GeneralSecurityException subclasses.
 */
package app.sake;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import app.log.LoggerFactory;

public class SakeKeysDecryptor {

    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger("SakeKeysDecryptor");

    private final PayloadDecryptor decryptor;

    SakeKeysDecryptor(PayloadDecryptor decryptor) {
        this.decryptor = decryptor;
    }

    public byte[] decrypt(byte[] data, String key, String password) throws GeneralSecurityException {
        // Order matters: the format check guarantees at least 5 bytes and a length field that
        // matches the array. The CRC and length reads and the payload copy then cover exactly the
        // bytes present.
        validateFormat(data);
        validateCrc(data);
        return decryptPayload(data, key, password);
    }

    private byte[] decryptPayload(byte[] data, String key, String password)
            throws BadPaddingException, InvalidKeyException, IllegalBlockSizeException {
        int payloadSize = readPayloadLength(data);
        LOG.debug("Encrypted payload size {} bytes.", payloadSize);

        // Bytes from index 4 up to payloadSize + 4 are the whole remainder, because validateFormat
        // made data.length equal payloadSize + 4.
        byte[] encryptedPayload = Arrays.copyOfRange(data, 4, payloadSize + 4);
        byte[] decryptedPayload = decryptor.decrypt(encryptedPayload, key, password);
        byte[] trimmedPayload = stripTrailingZeros(decryptedPayload);
        LOG.debug("Decrypted payload size {} bytes.", trimmedPayload.length);

        return trimmedPayload;
    }

    // Layout: 2 bytes CRC, 2 bytes payload length, then the encrypted payload.
    private static void validateFormat(byte[] data) {
        // Four bytes or fewer leaves a header with no payload, so the frame is rejected before its
        // length field is read.
        if (data.length <= 4) {
            throw new IllegalArgumentException("Invalid SAKE keys format.");
        }

        int payloadSize = readPayloadLength(data);
        if (data.length != payloadSize + 4) {
            throw new IllegalArgumentException("Incorrect payload data.");
        }
    }

    private static void validateCrc(byte[] data) {
        int expectedCRC = readExpectedCrc(data);
        int actualCRC = computeCrc16(data);
        if (expectedCRC != actualCRC) {
            throw new IllegalArgumentException("Invalid CRC, expected: " + expectedCRC + ", actual: " + actualCRC);
        }
        LOG.debug("CRC16 validation success {}.", actualCRC);
    }

    private static int computeCrc16(byte[] data) {
        // The CRC covers everything after the stored CRC: the length field plus the encrypted
        // payload.
        byte[] crcData = Arrays.copyOfRange(data, 2, data.length);
        return Crc16.compute(crcData);
    }

    private static int readExpectedCrc(byte[] data) {
        byte[] expectedCRC = Arrays.copyOfRange(data, 0, 2);
        return ByteArrays.toInt(expectedCRC);
    }

    private static int readPayloadLength(byte[] data) {
        byte[] length = Arrays.copyOfRange(data, 2, 4);
        return ByteArrays.toInt(length);
    }

    private static byte[] stripTrailingZeros(byte[] decryptedPayload) {
        int length = decryptedPayload.length;

        // Walks back from the end while bytes are zero. For example, {7, 0, 3, 0, 0} stops at
        // length 3 and returns {7, 0, 3}, and an all-zero array yields an empty one.
        for (int i = decryptedPayload.length - 1; i >= 0; i--) {
            if (decryptedPayload[i] != 0) {
                break;
            }
            length--;
        }

        return Arrays.copyOf(decryptedPayload, length);
    }
}
