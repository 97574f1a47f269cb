package app.pump.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;

import connection.params.ConnectionParams;

import org.junit.Test;

import payload.BlePayload;
import pump.port.OpCode;
import pump.port.PortRequest;
import pump.port.PortResponse;

/**
 * The pump's connection-mode control point: the request layout and the reply read back from it.
 */
public class PumpControlPointCodecTest {

    private final ControlPointRequestConverter requests = new ControlPointRequestConverter();
    private final ControlPointResponseConverter responses = new ControlPointResponseConverter();

    @Test
    public void observationModeParametersSurviveTheWireLayout() throws Exception {
        ConnectionParams params = new ConnectionParams(0x28, 0x30, 2, 0x0BB8);

        BlePayload payload = requests.pack(new PortRequest(OpCode.OBSERVATION_MODE, params));
        PortResponse response = responses.unpack(payload);

        // One uint8 op code, then four uint16 fields, little-endian.
        assertEquals(9, payload.getValue().length);
        assertEquals(0x0B, payload.getValue()[8]);
        assertEquals(OpCode.OBSERVATION_MODE, response.getOpCode());
        assertNull(response.getEffectiveMtu());
    }

    @Test
    public void mtuReplyCarriesOnlyTheFirstField() throws Exception {
        PortResponse response = responses.unpack(new BlePayload(new byte[]{4, (byte) 0xF7, 0, 1, 0, 2, 0, 3, 0}));

        assertEquals(OpCode.GET_EFFECTIVE_MTU, response.getOpCode());
        assertEquals(Integer.valueOf(247), response.getEffectiveMtu());
    }

    @Test
    public void transitionModeCannotBeSent() {
        try {
            requests.pack(new PortRequest(OpCode.TRANSITION_MODE, ConnectionParams.DEFAULT));
            fail();
        } catch (PackingException expected) {
            assertEquals("OpCode TRANSITION_MODE is not supported", expected.getMessage());
        }
    }

    @Test(expected = UnpackingException.class)
    public void replyWithTrailingBytesIsRejected() throws Exception {
        responses.unpack(new BlePayload(new byte[]{4, 23, 0, 0, 0, 0, 0, 0, 0, 0}));
    }
}
