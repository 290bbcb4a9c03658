package app.ble

sealed class BleCommand {

    /**
     * Fuzzy matching is on unless a caller turns it off.
     */
    data class searchBledevice(val name: String, val timeOut: Long, val fuzzy: Boolean = true) :
        BleCommand()

    data class disConnectAllDevice(val data: Boolean) : BleCommand()
    data class writeDataToDevice(val data: ByteArray) : BleCommand() {
        /**
         * Arrays compare by reference here, while hashCode follows content; equal bytes in
         * separate arrays are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is writeDataToDevice) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    /**
     * Same equality rule as writeDataToDevice: reference for equals, content for hashCode.
     */
    data class updateAddOrSubtractLv(val data: ByteArray) : BleCommand() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is updateAddOrSubtractLv) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    object ResetCommand : BleCommand()
}
