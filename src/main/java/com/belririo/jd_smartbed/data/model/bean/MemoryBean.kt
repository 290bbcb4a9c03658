/*
 * Wraps a mutable list of NightVolume entries, which is empty by default.
 */
package com.belririo.jd_smartbed.data.model.bean

data class MemoryBean(
    var value: MutableList<NightVolume> = ArrayList()
)
