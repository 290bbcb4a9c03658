/*
 * A () -> Fragment that returns the same Fragment it was given, on every call.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
