package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

/** Stand-in for OkSocket's IConnectionManager: the calls the app makes on one connection. */
public interface IConnectionManager {
    OkSocketOptions getOption();

    void option(OkSocketOptions options);

    void registerReceiver(SocketActionAdapter receiver);

    void unRegisterReceiver(SocketActionAdapter receiver);

    void connect();

    void disconnect();

    boolean isConnect();

    void send(ISendable sendable);

    PulseManager getPulseManager();
}
