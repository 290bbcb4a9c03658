package app.util

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.belririo.jetpackmvvm.base.appContext

/**
 * The checks and small helpers the screens share.
 */
object CommonUtils {

    /**
     * Type of the active network (ConnectivityManager.TYPE_WIFI is 1), or -1 without one.
     */
    fun getNetworkType(context: Context): Int {
        // Offline, activeNetworkInfo is null, which gives -1.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.type ?: -1
    }

    fun isWifiConnected(context: Context?): Boolean {
        // A null context or no connectivity service counts as not on Wi-Fi.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
    }

    /**
     * The SSID of the Wi-Fi network the phone is on, without its quotes; "<unknown ssid>" when
     * the system won't tell it.
     */
    fun getWifiSsid(context: Context): String {
        // The service is taken from the application context, not from the screen passed in.
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A null connectionInfo or ssid gives "". Every quote is stripped, so "\"Home\"" gives
        // Home.
        return wifiManager.connectionInfo?.ssid?.replace("\"", "") ?: ""
    }

    fun isGpsEnabled(context: Context?): Boolean {
        // A null context or no location service counts as GPS off.
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }

    /**
     * 0: the privacy policy, 1: the user agreement.
     */
    fun getPolicyUrl(type: Int): String =
        if (type == 0) "http://h5.example/goodBedAPP/privacyPolicy.html"
        else "http://h5.example/goodBedAPP/userAgreement.html"

    /**
     * Length of a name as the limits count it: a Chinese character counts 2, any other 1.
     */
    fun getTextWidth(text: String): Int = text.sumOf { if (it in '\u4e00'..'\u9fa5') 2 else 1 }

    /**
     * Kotlin == calls equals, so two nulls are equal and null never equals a value.
     */
    fun isEqual(actual: Any?, expected: Any?): Boolean = actual == expected

    /**
     * True for a non-empty string of digits.
     */
    fun isNumeric(text: String): Boolean = text.isNotEmpty() && text.all { it.isDigit() }

    /**
     * A mainland mobile number: 11 digits starting with 1 and an operator's second digit.
     */
    fun isPhoneNumber(phone: String?): Boolean =
        phone != null && com.belririo.jd_smartbed.util.CommonUtils.checkPhone(phone)

    /**
     * 8 to 16 letters and digits, with at least one of each.
     */
    fun isValidPassword(password: String?): Boolean =
        password != null && Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}$").matches(password)

    fun showKeyboard(editText: EditText) {
        // Focus comes first, because showSoftInput opens nothing for a view that lacks focus.
        editText.requestFocus()
        val manager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showToast(message: String?) {
        // The application context lets the toast show from any screen, with no screen held for it.
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }
}
