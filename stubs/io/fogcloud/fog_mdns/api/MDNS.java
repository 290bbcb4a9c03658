package io.fogcloud.fog_mdns.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.fogcloud.fog_mdns.helper.SearchDeviceCallBack;
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for fog mDNS (a vendor SDK no registry serves). Once a second it sends a DNS PTR query
 * for the service to app.bedHost:app.mdnsPort (the bed stand-in, see README; without them, to the
 * mDNS group 224.0.0.251:5353), reads the TXT records of the answers as one JSON object per device
 * ("key=value" becomes "key": "value") and reports the devices found so far whenever they change.
 */
public class MDNS {
    private static final int ROUND_MS = 1000;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private DatagramSocket socket;

    public MDNS(Context context) {
    }

    public synchronized void startSearchDevices(String serviceName, SearchDeviceCallBack callBack) {
        stop();
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(ROUND_MS);
        } catch (Exception e) {
            mainThread.post(() -> callBack.onFailure(-1, e.toString()));
            return;
        }
        DatagramSocket s = socket;
        new Thread(() -> search(s, serviceName, callBack), "mDNS search").start();
        mainThread.post(() -> callBack.onSuccess(0, "search started"));
    }

    public synchronized void stopSearchDevices(SearchDeviceCallBack callBack) {
        stop();
        mainThread.post(() -> callBack.onSuccess(0, "search stopped"));
    }

    private void stop() {
        if (socket != null) socket.close();
        socket = null;
    }

    private void search(DatagramSocket s, String serviceName, SearchDeviceCallBack callBack) {
        Map<String, JSONObject> found = new LinkedHashMap<>();
        byte[] buffer = new byte[1500];
        try {
            InetAddress host = InetAddress.getByName(System.getProperty("app.bedHost", "224.0.0.251"));
            byte[] query = query(serviceName);
            DatagramPacket question = new DatagramPacket(query, query.length, host, Integer.getInteger("app.mdnsPort", 5353));
            long next = 0;
            while (!s.isClosed()) {
                if (System.currentTimeMillis() >= next) {
                    s.send(question);
                    next = System.currentTimeMillis() + ROUND_MS;
                }
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(answer);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                if (readDevices(buffer, answer.getLength(), found)) {
                    JSONArray devices = new JSONArray(found.values());
                    mainThread.post(() -> callBack.onDevicesFind(0, devices));
                }
            }
        } catch (Exception e) {
            if (!s.isClosed()) mainThread.post(() -> callBack.onFailure(-1, e.toString()));
        }
    }

    private static byte[] query(String serviceName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12); // one question
        for (String label : serviceName.split("\\.")) {
            if (label.isEmpty()) continue;
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(new byte[] {0, 0, 12, 0, 1}, 0, 5); // end of name, type PTR, class IN
        return out.toByteArray();
    }

    /** Puts the TXT records of a DNS answer into found; true if that changed it. */
    private static boolean readDevices(byte[] m, int length, Map<String, JSONObject> found) throws JSONException {
        int[] at = {12};
        int questions = u16(m, 4);
        int records = u16(m, 6) + u16(m, 8) + u16(m, 10);
        for (int i = 0; i < questions; i++) {
            name(m, at);
            at[0] += 4;
        }
        boolean changed = false;
        for (int i = 0; i < records && at[0] < length; i++) {
            String owner = name(m, at);
            int type = u16(m, at[0]);
            int end = at[0] + 10 + u16(m, at[0] + 8);
            if (type == 16) {
                JSONObject device = new JSONObject();
                for (int p = at[0] + 10; p < end; p += 1 + (m[p] & 0xff)) {
                    String entry = new String(m, p + 1, m[p] & 0xff, StandardCharsets.UTF_8);
                    int eq = entry.indexOf('=');
                    if (eq > 0) device.put(entry.substring(0, eq), entry.substring(eq + 1));
                }
                JSONObject old = found.put(owner, device);
                changed |= old == null || !old.toString().equals(device.toString());
            }
            at[0] = end;
        }
        return changed;
    }

    private static String name(byte[] m, int[] at) {
        StringBuilder name = new StringBuilder();
        int p = at[0];
        boolean jumped = false;
        while ((m[p] & 0xff) != 0) {
            int len = m[p] & 0xff;
            if (len >= 0xc0) { // compressed: the rest of the name is elsewhere
                if (!jumped) at[0] = p + 2;
                jumped = true;
                p = ((len & 0x3f) << 8) | (m[p + 1] & 0xff);
                continue;
            }
            name.append(new String(m, p + 1, len, StandardCharsets.UTF_8)).append('.');
            p += 1 + len;
        }
        if (!jumped) at[0] = p + 1;
        return name.toString();
    }

    private static int u16(byte[] m, int p) {
        return ((m[p] & 0xff) << 8) | (m[p + 1] & 0xff);
    }
}
