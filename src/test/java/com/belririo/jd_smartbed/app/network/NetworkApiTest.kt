package com.belririo.jd_smartbed.app.network

import api.network.ApiService
import app.util.AppPrefs
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jetpackmvvm.base.BaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.ApiServer

/** The app's client (NetworkApi with its interceptors) against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class NetworkApiTest {

    private val api = NetworkApi.getInstance().create2(ApiService::class.java, ApiServer.start())

    /** Signs in by SMS code, as the code login does, and keeps the token the app stores. */
    private fun signIn(phone: String) = runBlocking {
        // The account id is the phone with "_JD" appended, while lastSms is looked up by the bare
        // phone.
        api.getVerificationCode("${phone}_JD")
        val answer = api.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login"))
        // Later calls pass no token themselves, so the client's interceptors must take it and the
        // logged-in flag from AppPrefs.
        AppPrefs.setToken(answer.data.token)
        AppPrefs.setLoggedIn(true)
    }

    /**
     * Each test resets the token life, so the -1 set in the expiry test never reaches the next
     * test.
     */
    @After
    fun tokenLifeBack() {
        System.clearProperty("standin.server.tokenTtl")
    }

    @Test
    fun theAuthorizationHeaderCarriesTheToken() {
        signIn("13800000001")
        val answer = runBlocking { api.getUserInfo("13800000001_JD") }
        // The server names the account only from the Authorization header.
        assertTrue(answer.msg, answer.isSucces)
        assertEquals("13800000001", answer.data.phone)
    }

    @Test
    fun anExpiredTokenLogsTheAppOut() {
        // Set before signIn, so the token issued there is already past its life when getUserInfo
        // uses it.
        System.setProperty("standin.server.tokenTtl", "-1")
        signIn("13800000002")
        val answer = runBlocking { api.getUserInfo("13800000002_JD") }
        // The expiry code reaches the caller, and the interceptor has also cleared the logged-in
        // flag.
        assertEquals(TokenOutInterceptor.TOKEN_EXPIRED, answer.code)
        assertFalse(AppPrefs.isLoggedIn())
    }
}
