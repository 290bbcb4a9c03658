package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for fog EasyLink (a vendor SDK no registry serves). It sends the SSID and password in a
 * UDP datagram, [length][SSID][length][password] in UTF-8, every sleeptime ms until stopped or
 * runSecond ms are over, to the bed stand-in at app.bedHost:app.easylinkPort (see README). Without
 * those settings there is no bed to reach and start fails.
 */
public class EasyLink {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Thread sender;

    public EasyLink(Context context) {
    }

    public synchronized void startEasyLink(EasyLinkParams params, EasyLinkCallBack callBack) {
        String host = System.getProperty("app.bedHost");
        Integer port = Integer.getInteger("app.easylinkPort");
        if (host == null || port == null) {
            mainThread.post(() -> callBack.onFailure(-1, "no bed: app.bedHost / app.easylinkPort are not set"));
            return;
        }
        stop();
        ByteArrayOutputStream credentials = new ByteArrayOutputStream();
        for (String text : new String[] {params.ssid, params.password}) {
            byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            credentials.write(bytes.length);
            credentials.write(bytes, 0, bytes.length);
        }
        byte[] datagram = credentials.toByteArray();
        sender = new Thread(() -> {
            long end = System.currentTimeMillis() + params.runSecond;
            try (DatagramSocket socket = new DatagramSocket()) {
                DatagramPacket packet = new DatagramPacket(datagram, datagram.length, InetAddress.getByName(host), port);
                mainThread.post(() -> callBack.onSuccess(0, "easylink started"));
                while (System.currentTimeMillis() < end) {
                    socket.send(packet);
                    Thread.sleep(Math.max(1, params.sleeptime));
                }
            } catch (InterruptedException e) {
                // stopped
            } catch (Exception e) {
                mainThread.post(() -> callBack.onFailure(-1, e.toString()));
            }
        }, "EasyLink");
        sender.start();
    }

    public synchronized void stopEasyLink(EasyLinkCallBack callBack) {
        stop();
        mainThread.post(() -> callBack.onSuccess(0, "easylink stopped"));
    }

    private void stop() {
        if (sender != null) sender.interrupt();
        sender = null;
    }
}
