package com.belririo.jd_smartbed.viewmodel.view

import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Screen state of the snore night; the screen keeps its state in its views and services.
 */
class SnoreSleepViewModel : BaseViewModel() {
}
