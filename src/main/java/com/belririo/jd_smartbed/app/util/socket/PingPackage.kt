/*
 * Supplies the one-byte pulse packet sent as the socket heartbeat.
 */
package com.belririo.jd_smartbed.app.util.socket

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable

class PingPackage : IPulseSendable {
    override fun parse(): ByteArray {
        return byteArrayOf(0xAB.toByte())
    }

}
