package convert

/**
 * Bytes of the bed's frames as unsigned numbers and hex text. Multi-byte values are big-endian:
 * the first byte is the highest.
 */
object ByteUtils {

    /**
     * Masks the sign. Byte 0xFF gives 255, not -1.
     */
    fun byte2Int(b: Byte): Int = b.toInt() and 0xFF

    /**
     * For example, 0x01 and 0x02 give 258.
     */
    fun bytes2Int(high: Byte, low: Byte): Int = (byte2Int(high) shl 8) or byte2Int(low)

    /**
     * Shifted as Long, so b0 of 0x80 or more stays positive. FF 00 00 00 gives 4278190080.
     */
    fun bytes2Long(b0: Byte, b1: Byte, b2: Byte, b3: Byte): Long =
        (byte2Int(b0).toLong() shl 24) or (byte2Int(b1).toLong() shl 16) or
            (byte2Int(b2).toLong() shl 8) or byte2Int(b3).toLong()

    fun bytes2HexString(bytes: ByteArray): String =
        bytes.joinToString("") { String.format("%02X", byte2Int(it)) }

    /**
     * "AA0100" gives AA 01 00; spaces are ignored, and an odd last digit is dropped.
     */
    fun hexString2Bytes(hex: String): ByteArray {
        val digits = hex.replace(" ", "")
        // toInt(16) throws NumberFormatException on any non-hex character.
        return ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
