/*
 * Exposes one shared LocalDataManger through instance, created on first access under
 * synchronization.
 */
package com.belririo.jd_smartbed.data.repository.local

class LocalDataManger {
    companion object {
        val instance: LocalDataManger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalDataManger()
        }
    }
}
