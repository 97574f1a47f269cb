package app.controlpoint.codec;

import app.ble.pack.SecureControlResponseUnpacker;

import dagger.internal.Factory;

/**
 * Unpacks the responses the pump sends on the secure control point.
 */
public final class ResponseDecoderFactory implements Factory<SecureControlResponseUnpacker> {

    private static final ResponseDecoderFactory INSTANCE = new ResponseDecoderFactory();

    public static ResponseDecoderFactory create() {
        return INSTANCE;
    }

    @Override
    public SecureControlResponseUnpacker get() {
        return new SecureControlResponseUnpacker();
    }
}
