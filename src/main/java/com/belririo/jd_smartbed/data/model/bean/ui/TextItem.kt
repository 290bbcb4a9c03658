/*
 * Holds up to four value-and-unit text pairs and gives their character counts: each field alone,
 * each pair, then running totals over the first two, three and all four pairs.
 */
package com.belririo.jd_smartbed.data.model.bean.ui

data class TextItem(
    var value: String = "",
    var unit: String = "",
    var value2: String = "",
    var unit2: String = "",
    var value3: String = "",
    var unit3: String = "",
    var value4: String = "",
    var unit4: String = ""
) {

    /**
     * Each per-field length is 0 for an empty string, which is the same as its plain length.
     */
    val unitLength: Int
        get() = if (unit.isEmpty()) 0 else unit.length

    val value2Length: Int
        get() = if (value2.isEmpty()) 0 else value2.length

    val unit2Length: Int
        get() = if (unit2.isEmpty()) 0 else unit2.length

    val value3Length: Int
        get() = if (value3.isEmpty()) 0 else value3.length

    val unit3Length: Int
        get() = if (unit3.isEmpty()) 0 else unit3.length

    val value4Length: Int
        get() = if (value4.isEmpty()) 0 else value4.length

    val unit4Length: Int
        get() = if (unit4.isEmpty()) 0 else unit4.length
    val valueLength: Int
        get() = if (value.isEmpty()) 0 else value.length

    /**
     * Pair lengths feed the running totals; for example, value "12" with unit "kg" gives
     * firstLength 4.
     */
    val firstLength: Int
        get() = valueLength + unitLength
    val secondLength: Int
        get() = value2Length + unit2Length

    val thirdLength: Int
        get() = value3Length + unit3Length

    val fourLength: Int
        get() = value4Length + unit4Length

    val firstAndSecondLength: Int
        get() = firstLength + secondLength

    val frontThreeLength: Int
        get() = firstAndSecondLength + thirdLength

    /**
     * Counts all eight strings; with only the first pair set, it equals firstLength.
     */
    val allLength: Int
        get() = frontThreeLength + fourLength
}
