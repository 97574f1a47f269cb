/*
 * Unpacks a control point response payload into a PortResponse. The payload starts with an opcode
 * field read as type 17, then four type-18 fields whose meaning depends on the opcode: connection
 * parameters for the three mode opcodes, or the effective MTU followed by three ignored fields for
 * GET_EFFECTIVE_MTU. Each helper returns the advanced offset, and unpack passes the final one to
 * verifyPayloadLength.
 */
package app.pump.codec;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;

import app.ble.util.FlagUtils;
import app.factory.Pair2;
import payload.BlePayload;
import connection.params.ConnectionParams;
import pump.port.OpCode;
import pump.port.PortResponse;

public class ControlPointResponseConverter extends AbstractConverter<PortResponse> {

    ControlPointResponseConverter() {

    }

    /**
     * Reads the four parameters in the same order the request converter writes them and returns
     * them with the offset just past the last field.
     */
    private Pair2<ConnectionParams, Integer> unpackModeResponse(BlePayload blePayload, int offset) throws UnpackingException {
        int minConnectionInterval = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);
        int maxConnectionInterval = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);
        int slaveLatency = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);
        int supervisionTimeout = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);

        ConnectionParams connectionParams = new ConnectionParams(minConnectionInterval, maxConnectionInterval,
                slaveLatency, supervisionTimeout);

        return new Pair2<>(connectionParams, offset);
    }

    /**
     * Only the first field holds data. The three following fields are stepped over so the offset
     * ends where a mode response's does, four type-18 fields after the opcode.
     */
    private Pair2<Integer, Integer> unpackMtuResponse(BlePayload blePayload, int offset) throws UnpackingException {
        int effectiveMtu = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);

        // The remaining three 18-bit fields are skipped.
        offset += BlePayload.sizeOf(18);
        offset += BlePayload.sizeOf(18);
        offset += BlePayload.sizeOf(18);

        return new Pair2<>(effectiveMtu, offset);
    }

    @Override
    public PortResponse unpack(BlePayload blePayload) throws UnpackingException, ConversionNotSupportedException {
        int offset = 0;
        ConnectionParams connectionParams = null;
        Integer effectiveMtu = null;
        int intValue = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // An unknown opcode value yields null from the lookup and is reported as
        // UnpackingException, including the raw number.
        OpCode opCode = FlagUtils.findByIntValue(intValue, OpCode.values(), null);
        if (opCode == null) {
            throw new UnpackingException("OpCode " + intValue + " is not supported.");
        }

        // The mode opcodes fill connectionParams and leave effectiveMtu null, and
        // GET_EFFECTIVE_MTU does the reverse. Any other known opcode, such as
        // TERMINATE_CONNECTION, cannot be unpacked.
        switch (opCode) {
            case ACTIVE_MODE:
            case OBSERVATION_MODE:
            case TRANSITION_MODE:
                Pair2<ConnectionParams, Integer> modeResponse = unpackModeResponse(blePayload, offset);
                connectionParams = modeResponse.getFirst();
                offset = modeResponse.getSecond();
                break;
            case GET_EFFECTIVE_MTU:
                Pair2<Integer, Integer> mtuResponse = unpackMtuResponse(blePayload, offset);
                effectiveMtu = mtuResponse.getFirst();
                offset = mtuResponse.getSecond();
                break;
            default:
                throw new UnpackingException("Response OpCode " + opCode + " is not supported.");
        }

        verifyPayloadLength(blePayload, offset);

        return new PortResponse(opCode, connectionParams, effectiveMtu);
    }

    @Override
    public Class<? extends PortResponse> getType() {
        return PortResponse.class;
    }
}
