package app.ble

sealed class WifiCommand {

    data class circularlySend(val data: Int) : WifiCommand()

    data class disposeconnect(val data: String) : WifiCommand()

    data class singleSend(val data: Int) : WifiCommand()


    /**
     * Constructor is protected and the class is final, so only code inside the class can create
     * instances.
     */
    class sendSingleFixed protected constructor() : WifiCommand() {
        var data: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is sendSingleFixed) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Requires data to be set; with data null this throws, although equals accepts null.
            return data!!.hashCode()
        }

        override fun toString(): String {
            return "sendSingleFixed(data=$data)"
        }
    }

    /**
     * Each of these objects is a single instance with no payload, told apart by type.
     */
    object BlankCommand : WifiCommand()

    object BareCommand : WifiCommand()

    object PlainCommand : WifiCommand()

    object SimpleCommand : WifiCommand()

    object NullaryCommand : WifiCommand()

    object EmptyCommand : WifiCommand()
}
