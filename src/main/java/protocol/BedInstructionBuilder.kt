package protocol

import com.belririo.jd_smartbed.app.util.socket.SendPackage

/**
 * Frames the app writes to a Bluetooth bed. It reads the same frames as a Wi-Fi bed: header AA,
 * command, index, body length, then the body, which ends in 0x55.
 */
object BedInstructionBuilder {

    /** The key frame of a remote key value (SendPackage); the value 0 is the stop frame. */
    fun buildInstruct(value: Int): ByteArray = SendPackage(value).parse()

    /** The status query AA 02 00 02 CS 55, CS = ~(bytes 1..3); the bed answers with its status. */
    fun buildCheck(): ByteArray = byteArrayOf(0xAA.toByte(), 0x02, 0x00, 0x02, (0x02 + 0x02).inv().toByte(), 0x55)
}
