package app.controlpoint.codec;

import app.ble.pack.RequestPacker;

import dagger.internal.Factory;

/**
 * Packs the requests written to the secure control point.
 */
public final class RequestEncoderFactory implements Factory<RequestPacker> {

    private static final RequestEncoderFactory INSTANCE = new RequestEncoderFactory();

    public static RequestEncoderFactory create() {
        return INSTANCE;
    }

    @Override
    public RequestPacker get() {
        return new RequestPacker();
    }
}
