package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ble.di.BleApiComponent;
import ble.di.BleComponent;
import ble.di.BleModule;

import com.google.gson.JsonParser;
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.utils.SocketConfig;

import io.reactivex.schedulers.Schedulers;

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

    @Test
    public void adapterStateComesFromThePeer() throws Exception {
        List<String> requests = new ArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> answer(server, requests, 1, 12));
            peer.start();
            NetworkConnectionManager.getInstance().configure(new SocketConfig("127.0.0.1:" + server.getLocalPort()));
            BleApiComponent component = BleComponent.builder()
                    .module(new BleModule(RuntimeEnvironment.getApplication(), true))
                    .scheduler(Schedulers.trampoline())
                    .build();

            assertTrue(component.getBatteryApi().observeEnabled().blockingGet());
            assertFalse(component.getBatteryApi().observeEnabled().blockingGet());
            peer.join(5000);
        }
        assertEquals("GET_LOCAL_BLUETOOTH_ADAPTER_STATE",
                JsonParser.parseString(requests.get(0)).getAsJsonObject().get("actionId").getAsString());
        assertEquals(2, requests.size());
    }

    /** Answers each request in turn with one of the given response codes. */
    private static void answer(ServerSocket server, List<String> requests, int... codes) {
        try (Socket socket = server.accept();
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true)) {
            for (int code : codes) {
                requests.add(in.readLine());
                out.println("{\"responseCode\":" + code + ",\"responseMessage\":\"SUCCESS\",\"responseBody\":"
                        + "{\"responseId\":\"LOCAL_BLUETOOTH_ADAPTER_STATE\",\"responseParameters\":true}}");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
