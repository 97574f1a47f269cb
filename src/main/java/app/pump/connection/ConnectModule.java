/*
 * Static helpers build Base64 codecs, a KeyManager over a decoder, a DigestProvider and the
 * PowerManager system service. Others simply return an implementation typed as its interface.
 */
package app.pump.connection;

import android.content.Context;
import android.os.PowerManager;

import app.injection.hub.SakeKeyStore;
import app.injection.hub.SakeKeyStoreImpl;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PumpConnectionRecoveryManagerImpl;

import connection.control.ConnectionService;

import crypto2.DigestProvider;
import crypto2.KeyManager;

import io.reactivex.Scheduler;

import java.util.Base64;

/**
 * Holds the context and the Scheduler scheduler for the instance bindings. The static methods need no
 * module instance.
 */
public class ConnectModule {

    private final Context context;
    private final Scheduler scheduler;

    public ConnectModule(Context context, Scheduler scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    /**
     * Basic Base64 alphabet; decoding throws IllegalArgumentException on characters outside it.
     */
    static Base64.Decoder provideDecoder() {
        return Base64.getDecoder();
    }

    static Base64.Encoder provideEncoder() {
        return Base64.getEncoder();
    }

    static KeyManager provideDecoderWrapper(Base64.Decoder decoder) {
        return new KeyManager(decoder);
    }

    /**
     * Returns its argument unchanged, typed as SakeKeyStore.
     */
    static SakeKeyStore bindRepository(SakeKeyStoreImpl sakeKeyStoreImpl) {
        return sakeKeyStoreImpl;
    }

    /**
     * Reads the POWER_SERVICE system service from the given Context and casts it to PowerManager.
     */
    static PowerManager providePowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    static DigestProvider provideFactory() {
        return new DigestProvider();
    }

    Scheduler getScheduler() {
        return scheduler;
    }

    Context getContext() {
        return context;
    }

    /**
     * Returns the recovery manager unchanged, typed as ConnectionService.
     */
    static ConnectionService bindConnectionManager(PumpConnectionRecoveryManagerImpl impl) {
        return impl;
    }
}
