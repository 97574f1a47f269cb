package com.pririrex.minimed.gatts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ble.di.BleApiComponent;
import ble.di.BleComponent;
import ble.di.BleModule;

import com.pririrex.minimed.connect.ble.api.gatt.streaming.Error;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.ReaderStatus;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.WriterStatus;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The GATT stream's writer and reader, as the BLE component hands them out, carry data in
 * acknowledged windows: a lost message is sent again, a corrupted stream is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class PumpBleGattStreamTest {
    private static final int CAPACITY = 20;

    private final BleApiComponent component = BleComponent.builder()
            .module(new BleModule(RuntimeEnvironment.getApplication(), false))
            .scheduler(Schedulers.trampoline())
            .build();

    private static byte[] data(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 7);
        }
        return data;
    }

    private GattStreamWriterApi writer(byte[] data) {
        GattStreamWriterApi writer = component.getStreamWriter();
        assertTrue(writer.start(CAPACITY));
        assertTrue(writer.setInput(data));
        assertTrue(writer.endInput());
        return writer;
    }

    @Test
    public void lostMessageIsSentAgainAndDataArrivesWhole() {
        byte[] data = data(150); // 154 stream bytes in messages of 18: 9 messages
        GattStreamWriterApi writer = writer(data);
        GattStreamReaderApi reader = component.getStreamReader();
        assertTrue(reader.start(CAPACITY));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        int sent = 0;
        for (int round = 0; round < 100 && writer.getStatus() != WriterStatus.SUCCEEDED; round++) {
            byte[] message = writer.send();
            if (message != null && ++sent != 2) { // the second message is lost on the way
                assertTrue(reader.receive(message));
                for (byte[] out = reader.getOutput(); out != null; out = reader.getOutput()) {
                    received.write(out, 0, out.length);
                }
                byte[] ack = reader.send();
                if (ack != null) {
                    assertTrue(writer.receive(ack));
                }
            }
        }
        assertEquals(WriterStatus.SUCCEEDED, writer.getStatus());
        assertEquals(ReaderStatus.SUCCEEDED, reader.getStatus());
        assertArrayEquals(data, received.toByteArray());
        assertTrue(writer.getStatistics().messagesLost > 0);
        assertEquals(9 + writer.getStatistics().messagesLost, writer.getStatistics().messagesSent);
    }

    @Test
    public void writerWaitsForAcknowledgementWhenWindowIsFullAndCorruptedStreamIsRefused() {
        GattStreamWriterApi writer = writer(data(150));
        GattStreamReaderApi reader = component.getStreamReader();
        assertTrue(reader.start(CAPACITY));
        for (int i = 0; i < 4; i++) {
            assertNull(writer.needsReceive());
            byte[] message = writer.send();
            assertNotNull(message);
            if (i == 3) {
                message[5] ^= 0x01; // a corrupted byte
            }
            assertTrue(reader.receive(message));
        }
        assertNull(writer.send());
        assertNotNull(writer.needsReceive());
        assertTrue(writer.receive(reader.send()));
        for (int round = 0; round < 100 && writer.getStatus() == WriterStatus.IN_PROGRESS; round++) {
            byte[] message = writer.send();
            if (message == null) {
                writer.receive(reader.send());
            } else if (!reader.receive(message)) {
                break;
            }
        }
        assertEquals(ReaderStatus.FAILED, reader.getStatus());
        assertEquals(Error.MESSAGE_INVALID, reader.getError());
        assertFalse(writer.receive(reader.send()));
        assertEquals(WriterStatus.FAILED, writer.getStatus());
    }
}
