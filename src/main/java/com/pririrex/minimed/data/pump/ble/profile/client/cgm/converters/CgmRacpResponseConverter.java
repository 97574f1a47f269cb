/*
 * Unpacks a record access control point response frame into a CgmRacpResponse. It reads and
 * converts the op code and operator, then reads the operand according to the op code: a request op
 * code and result code for RESPONSE_CODE, or a record count for NUMBER_OF_RECORDS_RESPONSE. It
 * then checks that the payload length matches exactly the fields read. Fields that do not apply to
 * the frame's op code are left null.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpOperator;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponseCode;

public class CgmRacpResponseConverter extends AbstractConverter<CgmRacpResponse> {

    CgmRacpResponseConverter() {}

    @Override
    public Class<? extends CgmRacpResponse> getType() {
        return CgmRacpResponse.class;
    }

    @Override
    public CgmRacpResponse unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {

        int offset = 0;

        int rawOpCode = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // The op code is converted through convertToEnumOrThrow before the switch runs.
        CgmRacpOpCode cgmRacpOpCode =
                AbstractConverter.convertToEnumOrThrow(rawOpCode, CgmRacpOpCode.values());

        int rawOperator = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        CgmRacpOperator cgmRacpOperator =
                AbstractConverter.convertToEnumOrThrow(rawOperator, CgmRacpOperator.values());

        // Before the switch, the expected length covers only the op code and operator; each case
        // extends it after reading its operand.
        int expectedPayloadLength = offset;
        CgmRacpOpCode responseOpCode = null;
        CgmRacpResponseCode responseValue = null;
        Integer numberOfRecords = null;

        switch (cgmRacpOpCode) {
            // A RESPONSE_CODE frame names the request op code it answers plus a result code;
            // numberOfRecords stays null.
            case RESPONSE_CODE: {
                //the op code of the request that this response is for
                int requestOpCode = getIntValue(payload, 17, offset);
                offset += BlePayload.sizeOf(17);

                int rawResponseValue = getIntValue(payload, 17, offset);
                offset += BlePayload.sizeOf(17);

                expectedPayloadLength = offset;
                responseOpCode = AbstractConverter.convertToEnumOrThrow(requestOpCode, CgmRacpOpCode.values());

                responseValue = AbstractConverter.convertToEnumOrThrow(rawResponseValue, CgmRacpResponseCode.values());
            }
            break;

            // A count response carries only the record count; responseOpCode and responseValue
            // stay null.
            case NUMBER_OF_RECORDS_RESPONSE: {
                numberOfRecords = getIntValue(payload, 18, offset);
                offset += BlePayload.sizeOf(18);

                expectedPayloadLength = offset;
            }
            break;
            default:
                // Any other op code, including a request op code sent back on its own, is
                // rejected.
                throw new UnpackingException("OpCode is not supported");
        }

        // The length is checked after all fields are parsed, so a frame with extra or missing
        // trailing data is rejected here.
        verifyPayloadLength(payload, expectedPayloadLength);

        return new CgmRacpResponse(cgmRacpOpCode, cgmRacpOperator, responseOpCode, responseValue, numberOfRecords);
    }
}
