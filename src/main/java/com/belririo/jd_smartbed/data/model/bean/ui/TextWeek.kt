/*
 * Holds two integer-and-unit pairs; values default to zero and units to empty.
 */
package com.belririo.jd_smartbed.data.model.bean.ui

data class TextWeek(var value: Int = 0, var unit: String = "", var value2: Int = 0, var unit2: String = "")
