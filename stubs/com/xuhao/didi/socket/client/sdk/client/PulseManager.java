package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for OkSocket's pulse manager: sends the app's heartbeat at once and then every few seconds. */
public class PulseManager {
    private static final long PULSE_PERIOD_MS = 5000;

    private final IConnectionManager manager;
    private IPulseSendable sendable;
    private ScheduledExecutorService timer;

    PulseManager(IConnectionManager manager) {
        this.manager = manager;
    }

    public synchronized PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    public synchronized void pulse() {
        stop();
        IPulseSendable pulse = sendable;
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleWithFixedDelay(() -> manager.send(pulse), 0, PULSE_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    /** A reply to the heartbeat. The app sets no limit on unanswered pulses, so nothing is dropped for want of it. */
    public void feed() {
    }

    synchronized void stop() {
        if (timer != null) timer.shutdownNow();
        timer = null;
    }
}
