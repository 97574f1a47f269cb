/*
 * Unpacks a mode payload into a PortValue pairing an ObservationPhase with connection parameters.
 * The layout is one type-17 field holding the phase value, then four type-18 fields for minimum
 * interval, maximum interval, slave latency and supervision timeout. This is the same layout
 * ControlPointResponseConverter reads for mode responses.
 */
package app.pump.codec;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;

import app.ble.util.FlagUtils;
import payload.BlePayload;
import connection.params.ConnectionParams;
import connection.params.ObservationPhase;
import pump.port.PortValue;

public class ModeConverter extends AbstractConverter<PortValue> {

    ModeConverter() {

    }

    @Override
    public PortValue unpack(BlePayload blePayload) throws UnpackingException, ConversionNotSupportedException {
        int offset = 0;
        int intValue = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        ObservationPhase observationPhase = FlagUtils.findByIntValue(intValue, ObservationPhase.values(), null);
        // An unrecognized phase value stops unpacking before any parameter is read.
        if (observationPhase == null) {
            throw new UnpackingException("Mode " + intValue + " is not supported.");
        }

        int minConnectionInterval = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);
        int maxConnectionInterval = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);
        int slaveLatency = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);
        int supervisionTimeout = getIntValue(blePayload, 18, offset);
        offset += BlePayload.sizeOf(18);

        // The length check runs before any object is built, so a payload failing it yields no
        // PortValue.
        verifyPayloadLength(blePayload, offset);

        ConnectionParams connectionParams = new ConnectionParams(minConnectionInterval, maxConnectionInterval,
                slaveLatency, supervisionTimeout);
        return new PortValue(observationPhase, connectionParams);
    }

    @Override
    public Class<? extends PortValue> getType() {
        return PortValue.class;
    }
}
