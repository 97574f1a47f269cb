package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.pairing.session.PairingErrorCode;
import app.pairing.session.SakeStatus;
import app.sake.SakeKeyRetrievalConfiguration;
import app.sake.SakeKeysService;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The SAKE handshake of the app's SakeProtocolWrapper against a pump side played by the test: the
 * pump answers the opening nonce with its own nonce and proof, made from the same keys and passkey.
 */
public class PumpSakeHandshakeTest {

    private static final byte[] KEYS = "pump keys of the key database".getBytes(StandardCharsets.US_ASCII);
    private static final long PASSKEY = 123456;

    @Test
    public void handshakeWithThePumpsPasskeyAuthorizesAndRefusesAReplayedMessage() throws Exception {
        SakeProtocolWrapper sake = startedServer();
        byte[] reply = sake.processHandshakeMessage(pumpAnswer(sake.processHandshakeMessage(null), PASSKEY));

        assertEquals(SakeStatus.AUTHORIZED, sake.getAuthStatus());
        assertNotNull(reply);
        byte[] secured = sake.encrypt(new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, sake.decrypt(secured));
        assertNull(sake.decrypt(secured));
    }

    @Test
    public void handshakeWithAnotherPasskeyFails() throws Exception {
        SakeProtocolWrapper sake = startedServer();
        assertNull(sake.processHandshakeMessage(pumpAnswer(sake.processHandshakeMessage(null), 654321)));

        assertEquals(SakeStatus.FAILED, sake.getAuthStatus());
        assertEquals(PairingErrorCode.PASSKEY_INVALID, sake.getLastError());
        assertNull(sake.encrypt(new byte[]{1}));
    }

    private static SakeProtocolWrapper startedServer() {
        SakeProtocolWrapper sake = new SakeProtocolWrapper(new KeysService());
        sake.startServer();
        sake.setPasskey(PASSKEY);
        return sake;
    }

    /** The pump's answer: its nonce, then its proof over the app's nonce. */
    private static byte[] pumpAnswer(byte[] appNonce, long passkey) throws Exception {
        byte[] pumpNonce = {9, 8, 7, 6, 5, 4, 3, 2};
        byte[] longTermKey = MessageDigest.getInstance("SHA-256").digest(KEYS);
        byte[] sessionKey = hmac(longTermKey, "session".getBytes(StandardCharsets.US_ASCII), appNonce, pumpNonce,
                ByteBuffer.allocate(4).putInt((int) passkey).array());
        byte[] proof = Arrays.copyOf(hmac(sessionKey, new byte[]{'C'}, appNonce), 8);
        return ByteBuffer.allocate(16).put(pumpNonce).put(proof).array();
    }

    private static byte[] hmac(byte[] key, byte[]... parts) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        for (byte[] part : parts) {
            mac.update(part);
        }
        return mac.doFinal();
    }

    private static final class KeysService implements SakeKeysService {
        @Override
        public Completable storeKeys() {
            return Completable.complete();
        }

        @Override
        public Completable clearKeys() {
            return Completable.complete();
        }

        @Override
        public Maybe<byte[]> getDecryptedKeys() {
            return Maybe.just(KEYS);
        }

        @Override
        public Completable downloadKeys() {
            return Completable.complete();
        }

        @Override
        public void configure(SakeKeyRetrievalConfiguration configuration) {
        }
    }
}
