package com.xuhao.didi.socket.client.sdk.client;

/** Stand-in for OkSocket's ConnectionInfo: the address a manager connects to. */
public class ConnectionInfo {
    private final String ip;
    final int port;

    public ConnectionInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
