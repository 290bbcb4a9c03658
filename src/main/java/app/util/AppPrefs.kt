package app.util

import android.content.Context
import android.content.SharedPreferences
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jetpackmvvm.base.appContext
import com.google.gson.Gson

/**
 * What the app keeps across restarts: the login token, the logged-in user and whether the session
 * is logged in, plus the user's flags. Each value is written to disk when it is set.
 */
object AppPrefs {
    private const val TOKEN = "token"
    private const val USER = "user"
    private const val LOGGED_IN = "logged_in"
    private const val SNORE_TIP_ENABLED = "snore_tip_enabled"
    private const val POLICY_AGREED = "policy_agreed"

    /**
     * The file is looked up on each access rather than held in a field.
     */
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * The token sent with every request, "" when there is none.
     */
    fun getToken(): String = prefs.getString(TOKEN, "") ?: ""

    fun setToken(token: String?) {
        // commit writes to disk before it returns. A null token removes the key, so getToken gives
        // "" afterwards.
        prefs.edit().putString(TOKEN, token).commit()
    }

    /**
     * The saved login, with the newest token: a token refresh stores the token alone.
     */
    fun getUser(): LoginResponse? =
        prefs.getString(USER, null)?.let { Gson().fromJson(it, LoginResponse::class.java).apply { token = getToken() } }

    /**
     * A login answer brings a new token with the user, so the token is kept too.
     */
    fun setUser(user: LoginResponse) {
        // User and token go in one commit, so a stored login never carries an older token than
        // TOKEN holds.
        prefs.edit().putString(USER, Gson().toJson(user)).putString(TOKEN, user.token).commit()
    }

    /**
     * This is false until a login sets it, and again after clearAll.
     */
    fun isLoggedIn(): Boolean = prefs.getBoolean(LOGGED_IN, false)

    fun setLoggedIn(loggedIn: Boolean) {
        prefs.edit().putBoolean(LOGGED_IN, loggedIn).commit()
    }

    fun setSnoreTipEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(SNORE_TIP_ENABLED, enabled).commit()
    }

    /**
     * The user agreed to the user agreement and the privacy policy, once for the install.
     */
    fun isPolicyAgreed(): Boolean = prefs.getBoolean(POLICY_AGREED, false)

    fun setPolicyAgreed(agreed: Boolean) {
        prefs.edit().putBoolean(POLICY_AGREED, agreed).commit()
    }

    /**
     * Logout and account cancellation: nothing of the session is left; the agreement stays.
     */
    fun clearAll() {
        // isPolicyAgreed is read while the edit is built, before clear() takes effect at commit,
        // so the agreement survives the wipe.
        prefs.edit().clear().putBoolean(POLICY_AGREED, isPolicyAgreed()).commit()
    }
}
