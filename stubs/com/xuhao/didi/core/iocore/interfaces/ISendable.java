package com.xuhao.didi.core.iocore.interfaces;

/** Stand-in for OkSocket's ISendable (no registry serves OkSocket): what the app hands to send(), as the bytes to write. */
public interface ISendable {
    byte[] parse();
}
