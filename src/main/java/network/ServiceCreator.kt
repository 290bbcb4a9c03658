/*
 * Builds Retrofit service proxies: each create2 call makes a fresh OkHttpClient wrapped by
 * RetrofitUrlManager, lets subclasses adjust the client and Retrofit builders, then creates the
 * service.
 */
package network

import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class ServiceCreator {

    /**
     * 子类可重写此方法来进行自定义配置
     */
    abstract fun customizeClient(builder: OkHttpClient.Builder): OkHttpClient.Builder

    private fun createClient(): OkHttpClient {
        // RetrofitUrlManager wraps the builder before customizeClient runs, so subclass settings
        // are applied on top of it.
        val builder = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        return customizeClient(builder).build()
    }

    abstract fun customizeRetrofit(builder: Retrofit.Builder): Retrofit.Builder

    fun <T> create2(serviceClass: Class<T>, baseUrl: String): T {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createClient())

        return customizeRetrofit(builder).build().create(serviceClass)
    }
}
