/*
 * Packs a port control point request into a BLE payload: an opcode field written with type 17,
 * then four connection parameter fields written with type 18. The layout is the same for each
 * supported opcode; only OBSERVATION_MODE takes its parameters from the request, while the others
 * send ConnectionParams.DEFAULT.
 */
package app.pump.codec;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;

import payload.BlePayload;
import connection.params.ConnectionParams;
import java.util.Objects;
import pump.port.OpCode;
import pump.port.PortRequest;

public class ControlPointRequestConverter extends AbstractConverter<PortRequest> {

    ControlPointRequestConverter() {

    }

    /**
     * Writes minimum interval, maximum interval, slave latency and supervision timeout in that
     * order, advancing offset by sizeOf(18) after each; the response converter reads them back in
     * this order.
     */
    private static void packModeParams(BlePayload.Builder builder, ConnectionParams connectionParams, int offset) {
        builder.putInt(connectionParams.minConnectionInterval, 18, offset);
        offset += BlePayload.sizeOf(18);
        builder.putInt(connectionParams.maxConnectionInterval, 18, offset);
        offset += BlePayload.sizeOf(18);
        builder.putInt(connectionParams.slaveLatency, 18, offset);
        offset += BlePayload.sizeOf(18);
        builder.putInt(connectionParams.supervisionTimeout, 18, offset);
    }

    @Override
    public BlePayload pack(PortRequest request) throws PackingException {
        OpCode opCode = request.getOpCode();
        BlePayload.Builder builder = new BlePayload.Builder();
        int offset = 0;
        builder.putInt(opCode.getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        switch (opCode) {
            case ACTIVE_MODE:
                packModeParams(builder, ConnectionParams.DEFAULT, offset);
                break;
            case OBSERVATION_MODE:
                // OBSERVATION_MODE requires the request to carry connection params; a null fails
                // packing with NullPointerException rather than PackingException.
                packModeParams(builder, Objects.requireNonNull(request.getConnectionParams()), offset);
                break;
            case TERMINATE_CONNECTION:
                packModeParams(builder, ConnectionParams.DEFAULT, offset);
                break;
            case GET_EFFECTIVE_MTU:
                packModeParams(builder, ConnectionParams.DEFAULT, offset);
                break;
            // Other opcodes cannot be packed and are reported as PackingException.
            default:
                throw new PackingException("OpCode " + opCode + " is not supported");
        }

        return builder.build();
    }

    @Override
    public Class<? extends PortRequest> getType() {
        return PortRequest.class;
    }
}
