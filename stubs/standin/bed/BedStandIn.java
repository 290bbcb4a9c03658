package standin.bed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Wi-Fi bed (types 101/102) on this machine. It speaks the bed's frame protocol on
 * a TCP port of 127.0.0.1 chosen at start, and answers the two things the app does before that:
 * the EasyLink credentials (a UDP port) and the mDNS lookup for _easylink._tcp.local. (another UDP
 * port, TXT fields Productkey and Devicename). applySettings() points the app and the stand-ins of
 * OkSocket, EasyLink and fog mDNS at it: app.bedHost, app.bedPort, app.mdnsPort, app.easylinkPort.
 *
 * Frames are a 4-byte header AA, command, index, body length, then the body, which ends in 0x55.
 * A key frame (command 03) carries the 32-bit key value little-endian in bytes 7..10, the checksum
 * ~(bytes 5..10) in byte 11 and F3 55; other frames carry ~(bytes 1..n-3) in byte n-2. A frame that
 * fails these checks is dropped. A lone 0xAB is the heartbeat, answered by AA 01 01 02 AB 55.
 *
 * The function a key names runs while its frames keep coming and stops on the zero frame or when
 * none came for TIMEOUT_MS: the motors move their part, a position key moves the parts towards the
 * position. A massage key acts once per press: it steps the head or foot level through
 * off/1/2/3, the timer key steps the timer 10/20/30 minutes/off; the massage stops when the timer
 * runs out. The frame AA 01 00 04 00 18 E2 55 starts the sleep experience: both massages at level
 * 1 for 15 min 31 s, ended like any massage (massage off, or its time running out). The status
 * frame AA 02 03 12 (18-byte body: [6] head and [7] foot massage level code 01/03/06, [8..11] the
 * timer left in 10 ms units, big-endian, [14] the timer key's step 1/2/3 (10/20/30 min) or FF,
 * [16] massage on) goes to every client each second and after each massage key.
 */
public class BedStandIn {
    private static final long TIMEOUT_MS = 500;
    private static final int TICK_MS = 100;
    private static final int STEP = 2;
    private static final int[] LEVEL_CODES = {0x00, 0x01, 0x03, 0x06};
    private static final long[] TIMER_STEPS_MS = {10 * 60_000, 20 * 60_000, 30 * 60_000, 0};
    private static final long EXPERIENCE_MS = (15 * 60 + 31) * 1000;

    // Keys (J11 and the old remote): motors, positions, massage
    private static final int HEAD_UP = 0x01, HEAD_DOWN = 0x02, FOOT_UP = 0x04, FOOT_DOWN = 0x08;
    private static final int MASSAGE_ALL = 0x100, MASSAGE_TIMER = 0x200, FOOT_MASSAGE_UP = 0x400,
            HEAD_MASSAGE_UP = 0x800, HEAD_MASSAGE_DOWN = 0x800000, FOOT_MASSAGE_DOWN = 0x1000000,
            MASSAGE_OFF = 0x2000000;
    /** Head and foot position (0..100) of each position key. */
    private static final Map<Integer, int[]> POSITIONS = Map.of(
            0x08000000, new int[] {0, 0},    // flat
            0x1000, new int[] {20, 40},      // zero-G
            0x2000, new int[] {40, 20},      // lounge
            0x4000, new int[] {60, 10},      // TV
            0x8000, new int[] {25, 0});      // anti-snore

    private final String productKey;
    private final String deviceName;
    private final ServerSocket server;
    private final DatagramSocket mdns;
    private final DatagramSocket easyLink;
    private final List<OutputStream> clients = new CopyOnWriteArrayList<>();
    private final List<long[]> keyFrames = new ArrayList<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();

    private int runningKey;
    private long lastFrameAt;
    private int headPosition, footPosition;
    private int headLevel, footLevel, timerStep = TIMER_STEPS_MS.length - 1;
    private long timerLeftMs;
    private int ticks;
    private volatile int badFrames;
    private volatile String ssid, password;

    private BedStandIn(String productKey, String deviceName) throws IOException {
        this.productKey = productKey;
        this.deviceName = deviceName;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = new ServerSocket(0, 10, loopback);
        mdns = new DatagramSocket(0, loopback);
        easyLink = new DatagramSocket(0, loopback);
    }

    /** Starts a bed whose mDNS answer carries this product key (the app keeps only its own) and device name. */
    public static BedStandIn start(String productKey, String deviceName) throws IOException {
        BedStandIn bed = new BedStandIn(productKey, deviceName);
        daemon("bed tcp", bed::accept);
        daemon("bed mdns", bed::answerMdns);
        daemon("bed easylink", bed::takeCredentials);
        bed.ticker.scheduleAtFixedRate(bed::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        return bed;
    }

    public static void main(String[] args) throws Exception {
        BedStandIn bed = start(args.length > 0 ? args[0] : "<product-key-1>", args.length > 1 ? args[1] : "JDBED0001");
        System.out.println("bed stand-in " + bed.deviceName + ": -Dapp.bedHost=127.0.0.1 -Dapp.bedPort=" + bed.port()
                + " -Dapp.mdnsPort=" + bed.mdns.getLocalPort() + " -Dapp.easylinkPort=" + bed.easyLink.getLocalPort());
        Thread.currentThread().join();
    }

    /** Points the app at this bed (system properties, read where the app chooses the address). */
    public void applySettings() {
        System.setProperty("app.bedHost", "127.0.0.1");
        System.setProperty("app.bedPort", String.valueOf(port()));
        System.setProperty("app.mdnsPort", String.valueOf(mdns.getLocalPort()));
        System.setProperty("app.easylinkPort", String.valueOf(easyLink.getLocalPort()));
    }

    public void stop() throws IOException {
        ticker.shutdownNow();
        server.close();
        mdns.close();
        easyLink.close();
        for (OutputStream client : clients) client.close();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The app's TCP connections open now. */
    public int connections() {
        return clients.size();
    }

    public synchronized int runningKey() {
        return runningKey;
    }

    public synchronized int headPosition() {
        return headPosition;
    }

    public synchronized int footPosition() {
        return footPosition;
    }

    /** Level codes as the status frame carries them: 0 off, 0x01, 0x03, 0x06. */
    public synchronized int headLevel() {
        return LEVEL_CODES[headLevel];
    }

    public synchronized int footLevel() {
        return LEVEL_CODES[footLevel];
    }

    public synchronized long timerLeftMs() {
        return timerLeftMs;
    }

    /** The key frames taken so far, in order: {arrival time in ms, key value}. */
    public synchronized List<long[]> keyFrames() {
        return new ArrayList<>(keyFrames);
    }

    public int badFrames() {
        return badFrames;
    }

    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    private static void daemon(String name, Runnable loop) {
        Thread thread = new Thread(loop, name);
        thread.setDaemon(true);
        thread.start();
    }

    // ---- TCP: frames

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                daemon("bed client", () -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        OutputStream out = null;
        try (Socket s = socket) {
            out = s.getOutputStream();
            clients.add(out);
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int first = in.readUnsignedByte();
                if (first == 0xAB) {
                    write(out, new byte[] {(byte) 0xAA, 0x01, 0x01, 0x02, (byte) 0xAB, 0x55});
                } else if (first == 0xAA) {
                    byte[] head = new byte[3];
                    in.readFully(head);
                    byte[] frame = new byte[4 + (head[2] & 0xff)];
                    frame[0] = (byte) 0xAA;
                    System.arraycopy(head, 0, frame, 1, 3);
                    in.readFully(frame, 4, frame.length - 4);
                    frame(frame);
                } else {
                    badFrames++; // not a frame start: skipped until the next one
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            clients.remove(out);
        }
    }

    /** Runs a frame the app sent: over TCP, or over Bluetooth through the tests' BLE bed. */
    public void frame(byte[] f) {
        int n = f.length;
        boolean keyFrame = f[1] == 0x03 && n == 14;
        boolean valid = n >= 6 && f[n - 1] == 0x55
                && (keyFrame ? f[11] == (byte) ~sum(f, 5, 10) && f[12] == (byte) 0xF3
                        : f[1] != 0x03 && f[n - 2] == (byte) ~sum(f, 1, n - 3));
        if (!valid) {
            badFrames++;
            System.out.println("bed: dropped frame " + hex(f));
            return;
        }
        if (!keyFrame) {
            System.out.println("bed: frame " + hex(f));
            if (f[1] == 0x01 && n == 8 && f[4] == 0x00 && f[5] == 0x18) startExperience();
            return;
        }
        int key = (f[7] & 0xff) | (f[8] & 0xff) << 8 | (f[9] & 0xff) << 16 | (f[10] & 0xff) << 24;
        boolean massage;
        synchronized (this) {
            long now = System.currentTimeMillis();
            keyFrames.add(new long[] {now, key});
            boolean samePress = key == runningKey && now - lastFrameAt <= TIMEOUT_MS;
            if (key != runningKey) System.out.println("bed: key 0x" + Integer.toHexString(key) + (key == 0 ? " (stop)" : ""));
            runningKey = key;
            lastFrameAt = now;
            massage = !samePress && pressMassage(key);
        }
        if (massage) sendStatus();
    }

    private void startExperience() {
        synchronized (this) {
            headLevel = 1;
            footLevel = 1;
            timerStep = TIMER_STEPS_MS.length - 1;
            timerLeftMs = EXPERIENCE_MS;
        }
        sendStatus();
    }

    /** One press of a massage key; false if the key is none. */
    private boolean pressMassage(int key) {
        switch (key) {
            case HEAD_MASSAGE_UP: headLevel = (headLevel + 1) % 4; break;
            case FOOT_MASSAGE_UP: footLevel = (footLevel + 1) % 4; break;
            case HEAD_MASSAGE_DOWN: headLevel = Math.max(0, headLevel - 1); break;
            case FOOT_MASSAGE_DOWN: footLevel = Math.max(0, footLevel - 1); break;
            case MASSAGE_ALL: headLevel = (headLevel + 1) % 4; footLevel = headLevel; break;
            case MASSAGE_OFF: headLevel = 0; footLevel = 0; break;
            case MASSAGE_TIMER:
                timerStep = (timerStep + 1) % TIMER_STEPS_MS.length;
                timerLeftMs = TIMER_STEPS_MS[timerStep];
                if (timerLeftMs == 0) { headLevel = 0; footLevel = 0; }
                else if (headLevel == 0 && footLevel == 0) { headLevel = 1; footLevel = 1; }
                return true;
            default: return false;
        }
        if (headLevel == 0 && footLevel == 0) {
            timerLeftMs = 0;
            timerStep = TIMER_STEPS_MS.length - 1;
        } else if (timerLeftMs == 0) {
            timerStep = 0;
            timerLeftMs = TIMER_STEPS_MS[0];
        }
        return true;
    }

    private void tick() {
        boolean second;
        synchronized (this) {
            if (runningKey != 0 && System.currentTimeMillis() - lastFrameAt > TIMEOUT_MS) {
                System.out.println("bed: key 0x" + Integer.toHexString(runningKey) + " timed out");
                runningKey = 0;
            }
            int[] target = POSITIONS.get(runningKey);
            if (target != null) {
                headPosition += Integer.signum(target[0] - headPosition) * Math.min(STEP, Math.abs(target[0] - headPosition));
                footPosition += Integer.signum(target[1] - footPosition) * Math.min(STEP, Math.abs(target[1] - footPosition));
            }
            if (runningKey == HEAD_UP) headPosition = Math.min(100, headPosition + STEP);
            if (runningKey == HEAD_DOWN) headPosition = Math.max(0, headPosition - STEP);
            if (runningKey == FOOT_UP) footPosition = Math.min(100, footPosition + STEP);
            if (runningKey == FOOT_DOWN) footPosition = Math.max(0, footPosition - STEP);
            if (timerLeftMs > 0) {
                timerLeftMs = Math.max(0, timerLeftMs - TICK_MS);
                if (timerLeftMs == 0) {
                    headLevel = 0;
                    footLevel = 0;
                    timerStep = TIMER_STEPS_MS.length - 1;
                }
            }
            second = ++ticks % (1000 / TICK_MS) == 0;
        }
        if (second) sendStatus();
    }

    private void sendStatus() {
        byte[] f = new byte[4 + 18];
        synchronized (this) {
            f[0] = (byte) 0xAA;
            f[1] = 0x02;
            f[2] = 0x03;
            f[3] = 18;
            f[4 + 6] = (byte) LEVEL_CODES[headLevel];
            f[4 + 7] = (byte) LEVEL_CODES[footLevel];
            long time = timerLeftMs / 10;
            for (int i = 0; i < 4; i++) f[4 + 8 + i] = (byte) (time >> (24 - 8 * i));
            f[4 + 14] = (byte) (timerLeftMs > 0 && timerStep < TIMER_STEPS_MS.length - 1 ? timerStep + 1 : 0xFF);
            f[4 + 16] = (byte) (headLevel + footLevel > 0 ? 1 : 0);
            f[4 + 17] = 0x55;
        }
        for (OutputStream client : clients) {
            try {
                write(client, f);
            } catch (IOException e) {
                clients.remove(client);
            }
        }
    }

    private static void write(OutputStream out, byte[] bytes) throws IOException {
        synchronized (out) {
            out.write(bytes);
            out.flush();
        }
    }

    private static int sum(byte[] f, int from, int to) {
        int sum = 0;
        for (int i = from; i <= to; i++) sum += f[i];
        return sum;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02X", b));
        return s.toString();
    }

    // ---- UDP: EasyLink credentials, mDNS lookup

    private void takeCredentials() {
        byte[] buffer = new byte[600];
        while (!easyLink.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                easyLink.receive(packet);
                int ssidLength = buffer[0] & 0xff;
                String newSsid = new String(buffer, 1, ssidLength, StandardCharsets.UTF_8);
                String newPassword = new String(buffer, 2 + ssidLength, buffer[1 + ssidLength] & 0xff, StandardCharsets.UTF_8);
                if (!newSsid.equals(ssid) || !newPassword.equals(password)) {
                    System.out.println("bed: EasyLink credentials for Wi-Fi \"" + newSsid + "\"");
                }
                ssid = newSsid;
                password = newPassword;
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                badFrames++;
            }
        }
    }

    /**
     * Listens on a loopback port chosen at start, where an mDNS responder listens on the multicast
     * group at port 5353.
     */
    private void answerMdns() {
        byte[] buffer = new byte[1500];
        String service = "_easylink._tcp.local.";
        String instance = deviceName + "." + service;
        while (!mdns.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                mdns.receive(packet);
                int[] at = {12};
                String asked = name(buffer, at);
                int type = (buffer[at[0]] & 0xff) << 8 | buffer[at[0] + 1] & 0xff;
                if (!asked.equalsIgnoreCase(service) || (type != 12 && type != 255)) continue;
                ByteArrayOutputStream a = new ByteArrayOutputStream();
                a.write(new byte[] {0, 0, (byte) 0x84, 0, 0, 0, 0, 2, 0, 0, 0, 0}, 0, 12); // answer, 2 records
                ByteArrayOutputStream ptr = new ByteArrayOutputStream();
                writeName(ptr, instance);
                record(a, service, 12, ptr.toByteArray());
                ByteArrayOutputStream txt = new ByteArrayOutputStream();
                for (String entry : new String[] {"Productkey=" + productKey, "Devicename=" + deviceName}) {
                    byte[] bytes = entry.getBytes(StandardCharsets.UTF_8);
                    txt.write(bytes.length);
                    txt.write(bytes, 0, bytes.length);
                }
                record(a, instance, 16, txt.toByteArray());
                byte[] answer = a.toByteArray();
                mdns.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                badFrames++;
            }
        }
    }

    private static void record(ByteArrayOutputStream out, String owner, int type, byte[] data) {
        writeName(out, owner);
        out.write(new byte[] {0, (byte) type, 0, 1, 0, 0, 0x11, (byte) 0x94, (byte) (data.length >> 8), (byte) data.length},
                0, 10); // type, class IN, TTL 4500 s, data length
        out.write(data, 0, data.length);
    }

    private static void writeName(ByteArrayOutputStream out, String name) {
        for (String label : name.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
    }

    /**
     * Follows no compressed-name pointer (a length byte of 0xC0 or more), which DNS allows, so a
     * question whose name is compressed goes unanswered.
     */
    private static String name(byte[] m, int[] at) {
        StringBuilder name = new StringBuilder();
        int p = at[0];
        while ((m[p] & 0xff) != 0) {
            name.append(new String(m, p + 1, m[p] & 0xff, StandardCharsets.UTF_8)).append('.');
            p += 1 + (m[p] & 0xff);
        }
        at[0] = p + 1;
        return name.toString();
    }
}
