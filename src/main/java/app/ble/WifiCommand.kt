/*
 * Sealed set of Wi-Fi commands: data classes carry an Int or a nullable String, and each
 * parameterless action is a singleton object.
 */
package app.ble

sealed class WifiCommand {

    data class SendRepeat(val value: Int) : WifiCommand()

    data class Connect(val value: String?) : WifiCommand()

    data class SendSingle(val value: Int) : WifiCommand()


    class SendFixed protected constructor() : WifiCommand() {
        /**
         * Mutable and null at first, so equality and toString follow whatever value holds at the
         * moment of the call.
         */
        var value: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendFixed) return false

            // Compares with ==, so two instances holding equal strings are equal, and two holding
            // null are equal too.
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // Requires value to be set; with value null this throws, although equals accepts null.
            return value!!.hashCode()
        }

        override fun toString(): String {
            return "SendFixed(value=$value)"
        }
    }

    object StartEasyLink : WifiCommand()

    object StartMdnsSearch : WifiCommand()

    object StopEasyLink : WifiCommand()

    object StopMdnsSearch : WifiCommand()

    object StopRepeat : WifiCommand()

    object Disconnect : WifiCommand()
}
