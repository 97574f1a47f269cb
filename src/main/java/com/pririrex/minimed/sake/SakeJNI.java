package com.pririrex.minimed.sake;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sakeapi.SakeError;
import sakeapi.SakeHandshakeResult;

/**
 * The SAKE library's entry points for the generated wrappers. The library itself is not part of
 * the app, so its structures live here in a table of handles (the wrappers' pointers) and its
 * functions have Java bodies:
 * <ul>
 * <li>the key database holds a long-term key, the SHA-256 digest of the key material stored in it;</li>
 * <li>the handshake: the server opens with an 8-byte nonce; the peer answers with its own nonce and
 * an 8-byte proof; both sides derive the session key as HMAC-SHA256(long-term key, label, both
 * nonces, passkey), the server checks the peer's proof and answers with its own;</li>
 * <li>a secured message is a 4-byte counter, the AES-CTR ciphertext and a 4-byte HMAC tag; a
 * received counter must be greater than the last one accepted.</li>
 * </ul>
 */
class SakeJNI {

    private static final int NONCE_LENGTH = 8;
    private static final int PROOF_LENGTH = 8;
    private static final int COUNTER_LENGTH = 4;
    private static final int TAG_LENGTH = 4;
    /** Bytes each message structure can hold. */
    private static final int MESSAGE_CAPACITY = 512;

    private static final int STAGE_INITIALIZED = 0;
    private static final int STAGE_OPENED = 1;
    private static final int STAGE_AUTHORIZED = 2;
    private static final int STAGE_FAILED = 3;

    private static final Map<Long, Object> MEMORY = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ADDRESS = new AtomicLong(0x1000);
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Buffer {
        final byte[] bytes;

        Buffer(int size) {
            bytes = new byte[size];
        }
    }

    private static final class Message {
        long byteCount;
        final long pBytes = allocate(new Buffer(MESSAGE_CAPACITY));
    }

    private static final class KeyDatabase {
        byte[] longTermKey;
    }

    private static final class Passkey {
        long value = -1;
    }

    private static final class ServerMemory {
        byte[] passkey;
    }

    private static final class Server {
        KeyDatabase keyDatabase;
        byte[] passkey = new byte[0];
        int stage = STAGE_FAILED;
        byte[] serverNonce;
        byte[] sessionKey;
        long sendCounter;
        long receiveCounter;
        int lastError = SakeError.INTERFACE_MISUSED.ordinal();
    }

    private static long allocate(Object object) {
        long address = NEXT_ADDRESS.getAndAdd(0x10);
        MEMORY.put(address, object);
        return address;
    }

    private static <T> T at(long address, Class<T> type) {
        Object object = MEMORY.get(address);
        if (!type.isInstance(object)) {
            throw new IllegalArgumentException("No " + type.getSimpleName() + " at 0x" + Long.toHexString(address));
        }
        return type.cast(object);
    }

    private static void free(long address) {
        Object object = MEMORY.remove(address);
        if (object instanceof Message) {
            MEMORY.remove(((Message) object).pBytes);
        }
    }

    // Memory

    static long AsVoidPtr(long pointer) {
        return pointer;
    }

    static long new_p_uint8_t(int byteCount) {
        return allocate(new Buffer(Math.max(byteCount, 1)));
    }

    static void delete_p_uint8_t(long pointer) {
        free(pointer);
    }

    static long p_uint8_t_cast(long pointer, p_uint8_t owner) {
        return pointer;
    }

    static byte[] cdata(long pointer, int byteCount) {
        byte[] bytes = at(pointer, Buffer.class).bytes;
        return Arrays.copyOf(bytes, Math.min(byteCount, bytes.length));
    }

    static void memmove(long pointer, byte[] data) {
        byte[] bytes = at(pointer, Buffer.class).bytes;
        if (data.length > bytes.length) {
            throw new IllegalArgumentException("Data of " + data.length + " bytes does not fit " + bytes.length);
        }
        System.arraycopy(data, 0, bytes, 0, data.length);
    }

    // Structures

    static long new_SAKE_KEY_DATABASE_S() {
        return allocate(new KeyDatabase());
    }

    static void delete_SAKE_KEY_DATABASE_S(long pointer) {
        free(pointer);
    }

    static long new_SAKE_PASSKEY_S() {
        return allocate(new Passkey());
    }

    static void delete_SAKE_PASSKEY_S(long pointer) {
        free(pointer);
    }

    static long new_SAKE_SERVER_MEMORY_S() {
        return allocate(new ServerMemory());
    }

    static void delete_SAKE_SERVER_MEMORY_S(long pointer) {
        free(pointer);
    }

    static long new_SAKE_SERVER_S() {
        return allocate(new Server());
    }

    static void delete_SAKE_SERVER_S(long pointer) {
        free(pointer);
    }

    static long new_SAKE_SECURE_MESSAGE_S() {
        return allocate(new Message());
    }

    static void delete_SAKE_SECURE_MESSAGE_S(long pointer) {
        free(pointer);
    }

    static long new_SAKE_USER_MESSAGE_S() {
        return allocate(new Message());
    }

    static void delete_SAKE_USER_MESSAGE_S(long pointer) {
        free(pointer);
    }

    static long SAKE_SECURE_MESSAGE_S_byteCount_get(long pointer, SAKE_SECURE_MESSAGE_S owner) {
        return at(pointer, Message.class).byteCount;
    }

    static void SAKE_SECURE_MESSAGE_S_byteCount_set(long pointer, SAKE_SECURE_MESSAGE_S owner, long value) {
        at(pointer, Message.class).byteCount = value;
    }

    static long SAKE_SECURE_MESSAGE_S_pBytes_get(long pointer, SAKE_SECURE_MESSAGE_S owner) {
        return at(pointer, Message.class).pBytes;
    }

    static long SAKE_USER_MESSAGE_S_byteCount_get(long pointer, SAKE_USER_MESSAGE_S owner) {
        return at(pointer, Message.class).byteCount;
    }

    static void SAKE_USER_MESSAGE_S_byteCount_set(long pointer, SAKE_USER_MESSAGE_S owner, long value) {
        at(pointer, Message.class).byteCount = value;
    }

    static long SAKE_USER_MESSAGE_S_pBytes_get(long pointer, SAKE_USER_MESSAGE_S owner) {
        return at(pointer, Message.class).pBytes;
    }

    static int SAKE_SERVER_S_lastError_get(long pointer, SAKE_SERVER_S owner) {
        return at(pointer, Server.class).lastError;
    }

    // Functions

    static boolean Sake_KeyDatabase_Open(long pointer, SAKE_KEY_DATABASE_S owner, long storage, long byteCount) {
        if (byteCount <= 0) {
            return false;
        }
        byte[] material = cdata(storage, (int) byteCount);
        at(pointer, KeyDatabase.class).longTermKey = sha256(material);
        return true;
    }

    /**
     * A passkey has at most six decimal digits.
     */
    static boolean Sake_Passkey_FromInteger(long pointer, SAKE_PASSKEY_S owner, long integer) {
        if (integer < 0 || integer > 999_999) {
            return false;
        }
        at(pointer, Passkey.class).value = integer;
        return true;
    }

    static boolean Sake_Server_Init(long pointer, SAKE_SERVER_S owner, long keyDatabase, SAKE_KEY_DATABASE_S keyDatabaseOwner) {
        Server server = at(pointer, Server.class);
        KeyDatabase database = at(keyDatabase, KeyDatabase.class);
        if (database.longTermKey == null) {
            server.lastError = SakeError.INTERFACE_MISUSED.ordinal();
            return false;
        }
        server.keyDatabase = database;
        server.stage = STAGE_INITIALIZED;
        server.sessionKey = null;
        server.sendCounter = 0;
        server.receiveCounter = 0;
        server.lastError = SakeError.NO_ERROR.ordinal();
        return true;
    }

    static boolean Sake_Server_SetPasskey(long pointer, SAKE_SERVER_S owner, long memory, SAKE_SERVER_MEMORY_S memoryOwner,
                                          long passkey, SAKE_PASSKEY_S passkeyOwner) {
        Server server = at(pointer, Server.class);
        Passkey key = at(passkey, Passkey.class);
        if (key.value < 0) {
            server.lastError = SakeError.PASSKEY_NOT_COMPLETED.ordinal();
            return false;
        }
        byte[] bytes = ByteBuffer.allocate(4).putInt((int) key.value).array();
        at(memory, ServerMemory.class).passkey = bytes;
        server.passkey = bytes;
        return true;
    }

    static void Sake_Server_Destroy(long pointer, SAKE_SERVER_S owner) {
        Server server = at(pointer, Server.class);
        server.stage = STAGE_FAILED;
        server.keyDatabase = null;
        server.sessionKey = null;
        server.serverNonce = null;
    }

    /**
     * An empty input asks for the opening message; the peer's answer completes the handshake.
     */
    static int Sake_Server_Handshake(long pointer, SAKE_SERVER_S owner, long in, SAKE_SECURE_MESSAGE_S inOwner,
                                     long out, SAKE_SECURE_MESSAGE_S outOwner) {
        Server server = at(pointer, Server.class);
        Message input = at(in, Message.class);
        Message output = at(out, Message.class);
        output.byteCount = 0;
        switch (server.stage) {
            case STAGE_INITIALIZED:
                server.serverNonce = new byte[NONCE_LENGTH];
                RANDOM.nextBytes(server.serverNonce);
                write(output, server.serverNonce);
                server.stage = STAGE_OPENED;
                return SakeHandshakeResult.CONTINUE.getCode();
            case STAGE_OPENED:
                if (input.byteCount != NONCE_LENGTH + PROOF_LENGTH) {
                    return fail(server, SakeError.SYNCHRONIZATION_RESPONSE_INVALID);
                }
                byte[] answer = read(input);
                byte[] peerNonce = Arrays.copyOfRange(answer, 0, NONCE_LENGTH);
                byte[] peerProof = Arrays.copyOfRange(answer, NONCE_LENGTH, answer.length);
                byte[] sessionKey = hmac(server.keyDatabase.longTermKey,
                        "session".getBytes(StandardCharsets.US_ASCII), server.serverNonce, peerNonce, server.passkey);
                byte[] expected = Arrays.copyOf(hmac(sessionKey, new byte[]{'C'}, server.serverNonce), PROOF_LENGTH);
                if (!MessageDigest.isEqual(expected, peerProof)) {
                    return fail(server, server.passkey.length > 0 ? SakeError.PASSKEY_INVALID : SakeError.CHALLENGE_RESPONSE_INVALID);
                }
                server.sessionKey = sessionKey;
                write(output, Arrays.copyOf(hmac(sessionKey, new byte[]{'S'}, peerNonce), PROOF_LENGTH));
                server.stage = STAGE_AUTHORIZED;
                server.lastError = SakeError.NO_ERROR.ordinal();
                return SakeHandshakeResult.COMPLETE.getCode();
            default:
                return fail(server, SakeError.INTERFACE_MISUSED);
        }
    }

    static boolean Sake_Server_SecureForSending(long pointer, SAKE_SERVER_S owner, long user, SAKE_USER_MESSAGE_S userOwner,
                                                long secure, SAKE_SECURE_MESSAGE_S secureOwner) {
        Server server = at(pointer, Server.class);
        if (server.stage != STAGE_AUTHORIZED) {
            server.lastError = SakeError.SESSION_KEY_NOT_DERIVED.ordinal();
            return false;
        }
        byte[] plain = read(at(user, Message.class));
        byte[] counter = ByteBuffer.allocate(COUNTER_LENGTH).putInt((int) ++server.sendCounter).array();
        byte[] cipher = ctr(server.sessionKey, counter, plain);
        byte[] tag = Arrays.copyOf(hmac(macKey(server.sessionKey), counter, cipher), TAG_LENGTH);
        write(at(secure, Message.class), concat(counter, cipher, tag));
        return true;
    }

    static boolean Sake_Server_UnsecureAfterReceiving(long pointer, SAKE_SERVER_S owner, long secure, SAKE_SECURE_MESSAGE_S secureOwner,
                                                      long user, SAKE_USER_MESSAGE_S userOwner) {
        Server server = at(pointer, Server.class);
        if (server.stage != STAGE_AUTHORIZED) {
            server.lastError = SakeError.SESSION_KEY_NOT_DERIVED.ordinal();
            return false;
        }
        byte[] message = read(at(secure, Message.class));
        if (message.length < COUNTER_LENGTH + TAG_LENGTH) {
            server.lastError = SakeError.PERMIT_INVALID.ordinal();
            return false;
        }
        byte[] counter = Arrays.copyOf(message, COUNTER_LENGTH);
        byte[] cipher = Arrays.copyOfRange(message, COUNTER_LENGTH, message.length - TAG_LENGTH);
        byte[] tag = Arrays.copyOfRange(message, message.length - TAG_LENGTH, message.length);
        long count = ByteBuffer.wrap(counter).getInt() & 0xFFFFFFFFL;
        if (!MessageDigest.isEqual(Arrays.copyOf(hmac(macKey(server.sessionKey), counter, cipher), TAG_LENGTH), tag)) {
            server.lastError = SakeError.PERMIT_INVALID.ordinal();
            return false;
        }
        if (count <= server.receiveCounter) {
            server.lastError = SakeError.SYNCHRONIZATION_INVALID.ordinal();
            return false;
        }
        server.receiveCounter = count;
        write(at(user, Message.class), ctr(server.sessionKey, counter, cipher));
        return true;
    }

    // Helpers

    private static int fail(Server server, SakeError error) {
        server.stage = STAGE_FAILED;
        server.sessionKey = null;
        server.lastError = error.ordinal();
        return SakeHandshakeResult.FAILED.getCode();
    }

    private static byte[] read(Message message) {
        return cdata(message.pBytes, (int) message.byteCount);
    }

    private static void write(Message message, byte[] data) {
        memmove(message.pBytes, data);
        message.byteCount = data.length;
    }

    private static byte[] macKey(byte[] sessionKey) {
        return Arrays.copyOfRange(sessionKey, 16, 32);
    }

    private static byte[] ctr(byte[] sessionKey, byte[] counter, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            byte[] iv = Arrays.copyOf(counter, 16);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, 0, 16, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (byte[] part : parts) {
                mac.update(part);
            }
            return mac.doFinal();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(length);
        for (byte[] part : parts) {
            buffer.put(part);
        }
        return buffer.array();
    }
}
