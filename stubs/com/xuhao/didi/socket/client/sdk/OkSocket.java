package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.TcpConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

/** Stand-in for OkSocket's entry point (no registry serves OkSocket): a manager for one TCP connection. */
public class OkSocket {
    public static IConnectionManager open(ConnectionInfo info) {
        return new TcpConnectionManager(info);
    }
}
