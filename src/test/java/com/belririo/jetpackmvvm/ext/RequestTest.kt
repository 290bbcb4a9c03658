/*
 * The tests run BaseViewModel.request against a local HttpServer whose every path answers with the
 * current body, which Retrofit and Gson map to ApiResponse. outcome() runs one request into a
 * fresh MutableStateFlow and pumps the main looper until the state leaves Initial or 10 s pass. It
 * then hands that state to parseState on a bare Fragment, whose success and error callbacks both
 * write one variable. JUnit builds a new instance per test, so each test gets its own server, view
 * model and port.
 */
package com.belririo.jetpackmvvm.ext

import android.os.Looper
import androidx.fragment.app.Fragment
import com.belririo.jd_smartbed.data.model.bean.ApiResponse
import com.belririo.jetpackmvvm.base.BaseApp
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.network.AppException
import com.belririo.jetpackmvvm.network.Error
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** request and parseState over real HTTP, Retrofit and Gson, as the request view models use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class RequestTest {

    interface Api {
        @GET("answer")
        suspend fun answer(): ApiResponse<String>
    }

    /**
     * Port 0 lets the system pick a free port, and start() reads the real one back from
     * server.address for the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler reads this at each exchange, so a test can change the answer between two
     * requests on the same server.
     */
    private var body = ""
    private lateinit var api: Api
    private val vm = BaseViewModel()

    @Before
    fun start() {
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java)
    }

    @After
    fun stop() = server.stop(0)

    /** What parseState hands on for one answer: "data" on success, the AppException on error. */
    private fun outcome(showLoading: Boolean = false, block: suspend () -> ApiResponse<String>): Any? {
        val state = MutableStateFlow(ApiResult.initial<String>())
        vm.request(block, state, showLoading, "获取...")
        val deadline = System.currentTimeMillis() + 10_000
        // The identity check ends the loop once request has stored any result. Each pass runs
        // main-thread continuations and sleeps so the HTTP call on its own thread can finish.
        while (state.value === ApiResult.Initial && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        var seen: Any? = null
        // Both callbacks set seen, so the result is the data on success or the AppException on
        // error.
        Fragment().parseState(state.value, { seen = it }, { seen = it })
        return seen
    }

    @Test
    fun successGivesTheDataAndAnErrorCodeGivesTheServersMessage() {
        body = """{"code":10000,"msg":"成功","data":"bed-1"}"""
        assertEquals("bed-1", outcome { api.answer() })

        // The code differs from the 10000 of the success answer above, and the test expects it to
        // become an error carrying the server's own code and msg.
        body = """{"code":20001,"msg":"尚未注册","data":null}"""
        val error = outcome { api.answer() } as AppException
        assertEquals(20001, error.errorCode)
        assertEquals("尚未注册", error.errorMsg)
    }

    @Test
    fun anUnparseableBodyAndANetworkFailureBecomeTheirErrors() {
        body = "<html>502 Bad Gateway</html>"
        assertEquals(Error.PARSE_ERROR.code, (outcome { api.answer() } as AppException).errorCode)

        // With the server stopped, the next call cannot connect, and the test expects that failure
        // to map to NETWORK_ERROR with its standard message.
        server.stop(0)
        val error = outcome { api.answer() } as AppException
        assertEquals(Error.NETWORK_ERROR.code, error.errorCode)
        assertEquals(Error.NETWORK_ERROR.msg, error.errorMsg)
    }

    @Test
    fun theLoadingTextStandsWhileTheRequestRuns() {
        // The deferred keeps the block suspended, so the loading text can be read while the
        // request is still running.
        val answer = CompletableDeferred<ApiResponse<String>>()
        val state = MutableStateFlow(ApiResult.initial<String>())
        vm.request({ answer.await() }, state, true, "登录中...")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("登录中...", vm.loading.value)

        answer.complete(ApiResponse(10000, "成功", "token"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.loading.value)
        assertEquals("token", (state.value as ApiResult.Success).data)

        // With showLoading false, loading stays null through a whole request.
        assertEquals("token", outcome(showLoading = false) { ApiResponse(10000, "成功", "token") })
        assertNull(vm.loading.value)
    }
}
