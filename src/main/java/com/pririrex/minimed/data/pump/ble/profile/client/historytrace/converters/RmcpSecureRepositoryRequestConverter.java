/*
 * Packs a secure repository request into a BLE payload as a fixed sequence: op code, request type,
 * combined control flags, token length, then the raw token bytes. Each field is written at a
 * running offset advanced by the size of its format code. Tokens longer than the limit are
 * rejected before the length or bytes are written.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpSecureRepositoryRequest;

import javax.inject.Inject;

import app.ble.util.FlagUtils;

/**
 * This packs a {@link RtmcpSecureRepositoryRequest} model object into a payload.
 */
public class RmcpSecureRepositoryRequestConverter extends AbstractConverter<RtmcpSecureRepositoryRequest> {

    /**
     * Largest token in bytes that pack accepts, so a 48-byte token is packed and a 49-byte one
     * throws PackingException.
     */
    static private final int MAX_SECURE_TOKEN_LEN = 48;

    @Inject
    RmcpSecureRepositoryRequestConverter() {
    }

    @Override
    public Class<? extends RtmcpSecureRepositoryRequest> getType() {
        return RtmcpSecureRepositoryRequest.class;
    }

    @Override
    public BlePayload pack(RtmcpSecureRepositoryRequest value) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();

        // the numbers passed with each field are BlePayload format codes
        int offset = 0;

        builder.putInt(value.opCode.getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        builder.putInt(value.requestType.getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        // The control flags collapse into one integer, so the receiver gets their union rather
        // than a list.
        builder.putInt(FlagUtils.unionIntFlags(value.getControlFlags()), 17, offset);
        offset += BlePayload.sizeOf(17);

        byte[] secureTokenBytes = value.getRequestBytes();
        if (secureTokenBytes.length > MAX_SECURE_TOKEN_LEN) {
            throw new PackingException("Failed to pack secure repository request, exceeded max size of the secure token.\n"
                    + String.format("Actual token size %d.", secureTokenBytes.length));
        }

        // The length is written only after the size check passes, so it always matches the bytes
        // that follow it.
        builder.putInt(secureTokenBytes.length, 17, offset);
        offset += BlePayload.sizeOf(17);

        builder.putBytes(secureTokenBytes, offset);

        return builder.build();
    }
}
