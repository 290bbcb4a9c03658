package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /**
     * True when the phone has a network that is up, whatever its kind.
     */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
