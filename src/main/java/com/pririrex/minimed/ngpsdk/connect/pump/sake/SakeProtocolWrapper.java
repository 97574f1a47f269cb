package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import app.log.LoggerFactory;
import app.pairing.session.PairingErrorCode;
import app.pairing.session.SakeStatus;
import app.sake.SakeKeysService;

import com.pririrex.minimed.sake.DataPointer;
import com.pririrex.minimed.sake.SAKE_KEY_DATABASE_S;
import com.pririrex.minimed.sake.SAKE_PASSKEY_S;
import com.pririrex.minimed.sake.SAKE_SECURE_MESSAGE_S;
import com.pririrex.minimed.sake.SAKE_SERVER_MEMORY_S;
import com.pririrex.minimed.sake.SAKE_SERVER_S;
import com.pririrex.minimed.sake.SAKE_USER_MESSAGE_S;
import com.pririrex.minimed.sake.SakeApi;
import com.pririrex.minimed.sake.p_uint8_t;

import org.slf4j.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sakeapi.SakeHandshakeResult;

/**
 * The SAKE protocol over the SAKE library's server: its key database is opened from the keys the
 * keys service holds, the handshake is run message by message, and afterwards each payload is
 * secured for sending and unsecured after receiving.
 */
public class SakeProtocolWrapper implements SakeProtocol {

    private static final Logger logger = LoggerFactory.getLogger("SakeProtocolWrapper");

    private final SakeKeysService keysService;
    private final List<SakeStatusListener> listeners = new CopyOnWriteArrayList<>();

    private SAKE_SERVER_S server;
    private SAKE_KEY_DATABASE_S keyDatabase;
    private SAKE_SERVER_MEMORY_S serverMemory;
    private p_uint8_t keyStorage;
    private volatile SakeStatus status = SakeStatus.UNAUTHORIZED;
    private volatile PairingErrorCode lastError = PairingErrorCode.NO_ERROR;

    public SakeProtocolWrapper(SakeKeysService keysService) {
        this.keysService = keysService;
    }

    @Override
    public synchronized void startServer() {
        byte[] keys = keysService.getDecryptedKeys().blockingGet();
        if (keys == null || keys.length == 0) {
            throw new IllegalStateException("No SAKE keys to open the key database with.");
        }
        clearSession();
        keyStorage = new p_uint8_t(keys.length);
        SakeApi.writeData(SakeApi.asDataPointer(keyStorage.cast()), keys);
        keyDatabase = new SAKE_KEY_DATABASE_S();
        serverMemory = new SAKE_SERVER_MEMORY_S();
        server = new SAKE_SERVER_S();
        if (!SakeApi.openKeyDatabase(keyDatabase, keyStorage.cast(), keys.length)
                || !SakeApi.initServer(server, keyDatabase)) {
            clearSession();
            throw new IllegalStateException("The SAKE server could not be initialized.");
        }
        setStatus(SakeStatus.IN_PROGRESS);
    }

    @Override
    public synchronized boolean isReady() {
        return server != null;
    }

    @Override
    public synchronized void setPasskey(long passkey) {
        SAKE_PASSKEY_S key = new SAKE_PASSKEY_S();
        if (server == null || !SakeApi.initPasskey(key, passkey) || !SakeApi.setServerPasskey(server, serverMemory, key)) {
            lastError = PairingErrorCode.PASSKEY_INVALID;
        }
        key.delete();
    }

    /**
     * A null value asks for the opening message. Returns the message for the pump, or null when
     * there is none to send.
     */
    @Override
    public synchronized byte[] processHandshakeMessage(byte[] value) {
        if (server == null) {
            lastError = PairingErrorCode.INTERFACE_MISUSED;
            setStatus(SakeStatus.FAILED);
            return null;
        }
        SAKE_SECURE_MESSAGE_S in = new SAKE_SECURE_MESSAGE_S();
        SAKE_SECURE_MESSAGE_S out = new SAKE_SECURE_MESSAGE_S();
        try {
            byte[] input = value == null ? new byte[0] : value;
            SakeApi.writeData(SakeApi.asDataPointer(in.getPBytes()), input);
            in.setByteCount(input.length);
            SakeHandshakeResult result = SakeApi.serverHandshake(server, in, out);
            byte[] reply = read(out.getPBytes(), out.getByteCount());
            switch (result) {
                case COMPLETE:
                    setStatus(SakeStatus.AUTHORIZED);
                    break;
                case FAILED:
                    lastError = PairingErrorCode.valueOf(server.getLastError().name());
                    logger.warn("SAKE handshake failed: {}", lastError);
                    setStatus(SakeStatus.FAILED);
                    return null;
                default:
                    break;
            }
            return reply.length == 0 ? null : reply;
        } finally {
            in.delete();
            out.delete();
        }
    }

    @Override
    public SakeStatus getAuthStatus() {
        return status;
    }

    @Override
    public PairingErrorCode getLastError() {
        return lastError;
    }

    /**
     * Returns null when the message does not verify.
     */
    @Override
    public synchronized byte[] decrypt(byte[] value) {
        if (server == null) {
            return null;
        }
        SAKE_SECURE_MESSAGE_S secure = new SAKE_SECURE_MESSAGE_S();
        SAKE_USER_MESSAGE_S user = new SAKE_USER_MESSAGE_S();
        try {
            SakeApi.writeData(SakeApi.asDataPointer(secure.getPBytes()), value);
            secure.setByteCount(value.length);
            if (!SakeApi.unsecureAfterReceiving(server, secure, user)) {
                lastError = PairingErrorCode.valueOf(server.getLastError().name());
                return null;
            }
            return read(user.getPBytes(), user.getByteCount());
        } finally {
            secure.delete();
            user.delete();
        }
    }

    @Override
    public synchronized byte[] encrypt(byte[] data) {
        if (server == null) {
            return null;
        }
        SAKE_USER_MESSAGE_S user = new SAKE_USER_MESSAGE_S();
        SAKE_SECURE_MESSAGE_S secure = new SAKE_SECURE_MESSAGE_S();
        try {
            SakeApi.writeData(SakeApi.asDataPointer(user.getPBytes()), data);
            user.setByteCount(data.length);
            if (!SakeApi.secureForSending(server, user, secure)) {
                lastError = PairingErrorCode.valueOf(server.getLastError().name());
                return null;
            }
            return read(secure.getPBytes(), secure.getByteCount());
        } finally {
            user.delete();
            secure.delete();
        }
    }

    @Override
    public synchronized void clearSession() {
        if (server != null) {
            SakeApi.destroyServer(server);
            server.delete();
            server = null;
        }
        if (keyDatabase != null) {
            keyDatabase.delete();
            keyDatabase = null;
        }
        if (serverMemory != null) {
            serverMemory.delete();
            serverMemory = null;
        }
        if (keyStorage != null) {
            keyStorage.delete();
            keyStorage = null;
        }
        lastError = PairingErrorCode.NO_ERROR;
        setStatus(SakeStatus.UNAUTHORIZED);
    }

    @Override
    public void addListener(SakeStatusListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(SakeStatusListener listener) {
        listeners.remove(listener);
    }

    private static byte[] read(com.pririrex.minimed.sake.VoidPointer pointer, long byteCount) {
        DataPointer data = SakeApi.asDataPointer(pointer);
        return SakeApi.readData(data, (int) byteCount);
    }

    private void setStatus(SakeStatus newStatus) {
        if (status != newStatus) {
            status = newStatus;
            for (SakeStatusListener listener : listeners) {
                listener.onStatusChanged(newStatus);
            }
        }
    }
}
