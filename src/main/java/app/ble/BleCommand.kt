/*
 * Sealed set of BLE commands that a when over BleCommand must cover: connect by device name,
 * disconnect, two byte-array write kinds and a stop.
 */
package app.ble

sealed class BleCommand {

    /**
     * fuzzy and requestPermission default to true, so a Connect built with only name and timeOut
     * turns both on.
     */
    data class Connect(val name: String, val timeOut: Long, val fuzzy: Boolean = true, val requestPermission: Boolean = true) :
        BleCommand()

    data class Disconnect(val data: Boolean) : BleCommand()
    data class Write(val data: ByteArray) : BleCommand() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Write) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the array contents, so two arrays holding equal bytes give the same hash.
            return data.contentHashCode()
        }
    }

    /**
     * Same equality rule as Write: reference for equals, content for hashCode.
     */
    data class WriteLong(val data: ByteArray) : BleCommand() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WriteLong) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    /**
     * A singleton object, so every reference is the same instance.
     */
    object Stop : BleCommand()
}
