package network;

import androidx.core.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pririrex.minimed.connect.ble.proxy.tcp.NatsClientError;
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.utils.SocketConfig;

import gatt.request.TcpAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The process-wide connection to the BLE-over-TCP peer at socketConfig.host ("host:port"). One
 * JSON message per line: the messages this side sends carry an actionId; a line from the peer with
 * a responseCode answers the request in flight (one at a time), any other line is a message for
 * the listeners.
 */
public final class NetworkConnectionManager implements ConnectionManager {
    private static final Logger LOG = LoggerFactory.getLogger("NetworkConnectionManager");
    private static final long RESPONSE_TIMEOUT_SECONDS = 30;
    private static volatile NetworkConnectionManager instance;

    private final Set<MessageListener> listeners = new CopyOnWriteArraySet<>();
    private final BlockingQueue<String> responses = new LinkedBlockingQueue<>();
    private final Object sendLock = new Object();
    private volatile SocketConfig socketConfig;
    private Socket socket;
    private PrintWriter writer;

    private NetworkConnectionManager() {
    }

    public static NetworkConnectionManager getInstance() {
        if (instance == null) {
            synchronized (NetworkConnectionManager.class) {
                if (instance == null) {
                    instance = new NetworkConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the peer; the connection is opened by the first message sent.
     */
    public void configure(SocketConfig socketConfig) {
        this.socketConfig = socketConfig;
    }

    @Override
    public Pair<String, Boolean> sendMessage(String message, TcpAction action) throws InterruptedException {
        synchronized (sendLock) {
            responses.clear();
            write(message);
            String response = responses.poll(RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (response == null) {
                LOG.warn("No response to {} within {} s", action, RESPONSE_TIMEOUT_SECONDS);
                return new Pair<>(null, false);
            }
            return new Pair<>(response, isValid(response));
        }
    }

    @Override
    public void sendResponse(String response) {
        write(response);
    }

    @Override
    public void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Valid as TcpResponseMessage.isResponseValid: a code below 11 and a body.
     */
    private static boolean isValid(String response) {
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();
        JsonElement code = json.get("responseCode");
        return code != null && code.getAsInt() < 11 && json.has("responseBody") && !json.get("responseBody").isJsonNull();
    }

    private synchronized void write(String message) {
        if (writer == null) {
            open();
        }
        writer.println(message);
        writer.flush();
    }

    private void open() {
        SocketConfig config = socketConfig;
        if (config == null || config.getHost().isEmpty()) {
            throw new NatsClientError("No BLE-over-TCP host configured");
        }
        String[] hostAndPort = config.getHost().split(":");
        try {
            socket = new Socket(hostAndPort[0], Integer.parseInt(hostAndPort[1]));
            writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Thread thread = new Thread(() -> readLoop(reader), "BleOverTcpReader");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException | RuntimeException e) {
            throw new NatsClientError("Cannot connect to BLE-over-TCP host " + config.getHost() + ": " + e.getMessage());
        }
    }

    private void readLoop(BufferedReader reader) {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                if (JsonParser.parseString(line).getAsJsonObject().has("responseCode")) {
                    responses.add(line);
                    for (MessageListener listener : listeners) {
                        listener.onResponseReceived(line);
                    }
                } else {
                    for (MessageListener listener : listeners) {
                        listener.onMessageReceived(line);
                    }
                }
            }
        } catch (IOException e) {
            LOG.warn("BLE-over-TCP connection ended: {}", e.getMessage());
        }
        synchronized (this) {
            writer = null;
        }
    }
}
