/*
 * Encodes a CgmSocpRequest into a control-point payload. The payload holds the op code, then an
 * operand chosen by the op code, then an end-to-end CRC over every byte written before it. Only
 * five op codes are accepted; any other one makes pack throw a PackingException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpRequest;

import java.util.Objects;

public class CgmSocpRequestConverter extends AbstractConverter<CgmSocpRequest> {

    CgmSocpRequestConverter() {
    }

    @Override
    public Class<? extends CgmSocpRequest> getType() {
        return CgmSocpRequest.class;
    }

    @Override
    public BlePayload pack(CgmSocpRequest request) throws PackingException, ConversionNotSupportedException {
        BlePayload.Builder payloadBuilder = new BlePayload.Builder();
        CgmSocpOpCode opCode = request.getOpCode();

        // offset tracks the next write position, so each field lands right after the one before
        // it.
        int offset = 0;

        payloadBuilder.putLong(opCode.getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        switch (opCode) {
            case GET_CALIBRATION_CONTEXT:
            case GET_GLUCOSE_CALIBRATION_VALUE:
                // Both calibration reads send the calibration record number.
                // Objects.requireNonNull throws NullPointerException if the request lacks it.
                payloadBuilder.putLong(Objects.requireNonNull(request.getCalibrationDataRecordNumber()), 18, offset);
                offset += BlePayload.sizeOf(18);
                break;

            case READ_SESSION_START_TIME:
                payloadBuilder.putLong(Objects.requireNonNull(request.getMdtSessionId()), 18, offset);
                offset += BlePayload.sizeOf(18);
                break;

            // These op codes carry no operand, so the CRC directly follows the op code.
            case READ_CURRENT_SESSION_ID:
            case GET_SENSOR_DETAILS:
                break;

            default:
                throw new PackingException("OpCode is not supported: " + opCode);
        }

        // The partial payload is built before the CRC is added, so the CRC covers only the op code
        // and operand. The CRC is then written at the current offset and the builder is built
        // again to give the final payload.
        BlePayload partialPayload = payloadBuilder.build();
        payloadBuilder.putLong(TypeConversionUtilities.calculateE2eCrc(partialPayload, 0,
                partialPayload.getValue().length), 18, offset);

        return payloadBuilder.build();
    }
}
