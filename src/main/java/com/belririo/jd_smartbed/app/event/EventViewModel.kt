package com.belririo.jd_smartbed.app.event

import app.ble.AppEvents
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Passes one-off events (keyboard shown, bed connected or lost, Wi-Fi changed ...) to the screens
 * collecting at that moment; nothing is kept for later collectors.
 */
class EventViewModel : BaseViewModel() {

    private val _events = MutableSharedFlow<AppEvents>(extraBufferCapacity = 64)
    val events: SharedFlow<AppEvents> = _events

    fun emitWithOldEvent(event: AppEvents) {
        // This never suspends. With no collector the event is dropped. Once 64 events are waiting
        // on a slow collector, tryEmit returns false and the event is lost.
        _events.tryEmit(event)
    }
}
