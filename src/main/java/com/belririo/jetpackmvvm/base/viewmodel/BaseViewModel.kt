package com.belririo.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Screens' view models extend this, so base screens find loading on each.
 */
open class BaseViewModel : ViewModel() {

    /**
     * The text of the loading dialog while a request that asked for one runs, null when none does.
     * The base screens show and dismiss their dialog from it.
     */
    val loading = MutableStateFlow<String?>(null)
}
