/*
 * Returns the viewModelStore of whatever ownerProducer yields, calling it again on every invoke.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException unless the owner is a ViewModelStoreOwner.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
