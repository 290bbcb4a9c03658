/*
 * Declares a view model that adds no state or behavior of its own to BaseViewModel.
 */
package com.belririo.jd_smartbed.viewmodel.view

import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel() {
}
