package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

/** Stand-in for OkSocket's IReaderProtocol: the app says how long a frame's header is and, from the header, its body. */
public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
