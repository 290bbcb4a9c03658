package com.xuhao.didi.core.iocore.interfaces;

/** Stand-in for OkSocket's IPulseSendable: the heartbeat the pulse manager sends. */
public interface IPulseSendable extends ISendable {
}
