/*
 * Closed set of events that a `when` can cover exhaustively: a string list with a count, a byte
 * payload, a boolean flag, and Empty, which carries no data.
 */
package com.belririo.jd_smartbed.viewmodel.state

sealed class BleEvent {
    data class ScanList(val data: ArrayList<String>, private val count: Long) : BleEvent() {
        override fun toString(): String = "eventScanList(data=$data, count=$count)"
    }

    /**
     * toString uses contentToString to print the bytes, because an array's default toString shows
     * only its type and hash.
     */
    data class NotifData(val data: ByteArray) : BleEvent() {
        override fun toString(): String = "eventNotifData(data=${data.contentToString()})"
    }

    data class Disconnected(private val data: Boolean) : BleEvent() {
        override fun toString(): String = "eventDisConnected(data=$data)"
    }

    object Empty : BleEvent()
}
