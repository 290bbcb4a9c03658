package com.belririo.jd_smartbed.ui.fragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// Emits a tick once per second, starting after an initial one-second delay.
fun buildCheckFlow(): Flow<Boolean> {
    // The loop never ends on its own; the flow stops only when the collecting coroutine is
    // cancelled.
    return flow {
        delay(1000L)
        while (true) {
            emit(true)
            delay(1000L)
        }
    }.catch {
    }
}
