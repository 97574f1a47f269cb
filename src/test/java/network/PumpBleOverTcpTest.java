package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ble.characteristic.RxGattClient;
import app.bluetooth.gatt.BluetoothGattDescriptorProxyImpl;

import ble.di.BleApiComponent;
import ble.di.BleComponent;
import ble.di.BleModule;

import com.google.gson.JsonParser;
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.utils.SocketConfig;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With the BLE-over-TCP test transport chosen, the BLE component asks the peer on 127.0.0.1 for
 * the adapter state, and a response code of 11 or more counts as no answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class PumpBleOverTcpTest {
    /** The peer's answer that carries no result. */
    private static final String NO_RESULT = "{\"responseCode\":12,\"actionId\":\"REMOTE_DEVICE\"}";

    @Test
    public void adapterStateComesFromThePeer() throws Exception {
        List<String> requests = new ArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> answer(server, requests, 1, 12));
            peer.start();
            BleApiComponent component = componentFor(server, Schedulers.trampoline());

            assertTrue(component.getBatteryApi().observeEnabled().blockingGet());
            assertFalse(component.getBatteryApi().observeEnabled().blockingGet());
            peer.join(5000);
        }
        assertEquals("GET_LOCAL_BLUETOOTH_ADAPTER_STATE",
                JsonParser.parseString(requests.get(0)).getAsJsonObject().get("actionId").getAsString());
        assertEquals(2, requests.size());
    }

    @Test
    public void adapterStateSetByThePeerReachesTheListeners() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        TestSubscriber<Boolean> states;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> serve(server, requests, NO_RESULT,
                    "{\"actionId\":\"SET_LOCAL_BLUETOOTH_ADAPTER_STATE\",\"actionParameters\":{\"state\":\"STATE_ON\","
                            + "\"previousState\":\"STATE_OFF\"},\"responseBody\":{\"responseId\":\"SET_LOCAL_BLUETOOTH_ADAPTER_STATE\"}}"));
            peer.start();
            BleApiComponent component = componentFor(server, Schedulers.trampoline());

            states = component.getBatteryApi().observeEnabledFlowable().test();
            component.getBatteryApi().observeEnabled().blockingGet(); // opens the connection
            states.awaitCount(1);
            peer.join(5000);
        }
        states.cancel();
        states.assertValues(true);
    }

    @Test
    public void descriptorWriteReachesThePeerAsAWrite() throws Exception {
        assertEquals("WRITE_GATT_DESCRIPTOR", descriptorRequestAction(true));
    }

    @Test
    public void descriptorReadReachesThePeerAsADescriptorRead() throws Exception {
        assertEquals("READ_GATT_DESCRIPTOR", descriptorRequestAction(false));
    }

    /** The actionId of the request the peer receives for a CCCD write, or a CCCD read. */
    private static String descriptorRequestAction(boolean write) throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // device lookup, client connection, the descriptor request, disconnect and close
            Thread peer = new Thread(() -> serve(server, requests, NO_RESULT, NO_RESULT, NO_RESULT, NO_RESULT, NO_RESULT));
            peer.start();
            Scheduler scheduler = Schedulers.single();
            BleApiComponent component = componentFor(server, scheduler);
            RxGattClient client = component.getCharacteristicsApi();
            TestSubscriber<Object> connection = client.connect("00:11:22:33:44:55").test();
            Completable.complete().subscribeOn(scheduler).blockingAwait(); // the client is open

            BluetoothGattDescriptorProxyImpl descriptor = new BluetoothGattDescriptorProxyImpl(
                    UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0);
            descriptor.setValue(new byte[]{1, 0});
            if (write) {
                component.getConnectionApi().writeDescriptor(descriptor);
            } else {
                component.getConnectionApi().readDescriptor(descriptor);
            }
            for (int i = 0; i < 100 && requests.size() < 3; i++) {
                Thread.sleep(50);
            }
            connection.cancel();
            client.close().blockingAwait();
            peer.join(5000);
        }
        return JsonParser.parseString(requests.get(2)).getAsJsonObject().get("actionId").getAsString();
    }

    /** The BLE component, its connection going to the given peer. */
    private static BleApiComponent componentFor(ServerSocket server, Scheduler scheduler) {
        NetworkConnectionManager.getInstance().configure(new SocketConfig("127.0.0.1:" + server.getLocalPort()));
        return BleComponent.builder()
                .module(new BleModule(RuntimeEnvironment.getApplication(), true))
                .scheduler(scheduler)
                .build();
    }

    /**
     * Sends the given lines in turn; a line with a responseCode answers the next request, any
     * other line is a message of the peer's own.
     */
    private static void serve(ServerSocket server, List<String> requests, String... lines) {
        try (Socket socket = server.accept();
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true)) {
            for (String line : lines) {
                if (line.contains("responseCode")) {
                    requests.add(in.readLine());
                }
                out.println(line);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers each request in turn with one of the given response codes. */
    private static void answer(ServerSocket server, List<String> requests, int... codes) {
        String[] lines = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            lines[i] = "{\"responseCode\":" + codes[i] + ",\"responseMessage\":\"SUCCESS\",\"responseBody\":"
                    + "{\"responseId\":\"LOCAL_BLUETOOTH_ADAPTER_STATE\",\"responseParameters\":true}}";
        }
        serve(server, requests, lines);
    }
}
