/*
 * Closed set of events: a found device given as a string, head and foot levels with a time, and
 * Empty, which carries no data.
 */
package com.belririo.jd_smartbed.viewmodel.state

sealed class DeviceEvent {
    data class FindDevice(val data: String) : DeviceEvent() {
        override fun toString(): String = "eventFindDevice(data=$data)"
    }

    data class FreshMassageLevel(val headLevel: Int, val footLevel: Int, val time: Long) : DeviceEvent() {
        override fun toString(): String =
            "eventFreshMassageLevel(headLevel=$headLevel, footLevel=$footLevel, time=$time)"
    }

    object Empty : DeviceEvent()
}
