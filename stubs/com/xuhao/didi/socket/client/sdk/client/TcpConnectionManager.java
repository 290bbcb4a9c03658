package com.xuhao.didi.socket.client.sdk.client;

import android.os.Handler;
import android.os.Looper;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for OkSocket's connection manager: one real TCP connection. A reader thread splits the
 * stream into OriginalData frames by the app's IReaderProtocol, a writer thread writes what send()
 * is given, and every event goes to the registered adapters on the main thread.
 */
public class TcpConnectionManager implements IConnectionManager {
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final PulseManager pulseManager = new PulseManager(this);
    /**
     * These options start with no reader protocol, so option() must set one before connect(), or
     * the reader thread fails at its first frame; OkSocket's default options carry a default
     * reader protocol.
     */
    private OkSocketOptions options = new OkSocketOptions();
    private Socket socket;
    private ExecutorService writer;
    private volatile boolean connected;

    public TcpConnectionManager(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public OkSocketOptions getOption() {
        return options;
    }

    @Override
    public void option(OkSocketOptions options) {
        this.options = options;
    }

    @Override
    public void registerReceiver(SocketActionAdapter receiver) {
        if (receiver != null && !receivers.contains(receiver)) receivers.add(receiver);
    }

    @Override
    public void unRegisterReceiver(SocketActionAdapter receiver) {
        receivers.remove(receiver);
    }

    /**
     * A second connect() while a socket exists does nothing, and nothing reconnects after a
     * failure or a disconnection, unlike OkSocket's default reconnection manager.
     */
    @Override
    public synchronized void connect() {
        if (socket != null) return;
        Socket s = new Socket();
        socket = s;
        writer = Executors.newSingleThreadExecutor();
        new Thread(() -> run(s, options.readerProtocol), "OkSocket reader " + info).start();
    }

    private void run(Socket s, IReaderProtocol protocol) {
        DataInputStream in;
        try {
            s.connect(new InetSocketAddress(info.getIp(), info.port), CONNECT_TIMEOUT_MS);
            in = new DataInputStream(s.getInputStream());
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (socket == s) socket = null;
            }
            post(r -> r.onSocketConnectionFailed(info, "action_connection_failed", e));
            return;
        }
        connected = true;
        post(r -> r.onSocketConnectionSuccess(info, "action_connection_success"));
        try {
            while (true) {
                byte[] head = new byte[protocol.getHeaderLength()];
                in.readFully(head);
                // The byte order given to getBodyLength is always big-endian here, where OkSocket
                // passes the read byte order from its options.
                byte[] body = new byte[Math.max(0, protocol.getBodyLength(head, ByteOrder.BIG_ENDIAN))];
                in.readFully(body);
                OriginalData data = new OriginalData(head, body);
                post(r -> r.onSocketReadResponse(info, "action_read_response", data));
            }
        } catch (IOException e) {
            close(s, e);
        }
    }

    @Override
    public void disconnect() {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s != null) close(s, null);
    }

    private void close(Socket s, Exception e) {
        synchronized (this) {
            if (socket != s) return;
            socket = null;
            connected = false;
            writer.shutdown();
        }
        pulseManager.stop();
        try {
            s.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        post(r -> r.onSocketDisconnection(info, "action_disconnection", e));
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    @Override
    public synchronized void send(ISendable sendable) {
        if (!connected) return;
        Socket s = socket;
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(sendable.parse());
                out.flush();
            } catch (IOException e) {
                close(s, e);
                return;
            }
            if (sendable instanceof IPulseSendable) {
                post(r -> r.onPulseSend(info, (IPulseSendable) sendable));
            } else {
                post(r -> r.onSocketWriteResponse(info, "action_write_complete", sendable));
            }
        });
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    private void post(Consumer<SocketActionAdapter> event) {
        mainThread.post(() -> {
            for (SocketActionAdapter r : receivers) event.accept(r);
        });
    }
}
