package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * Stand-in for RetrofitUrlManager (no registry serves it). The app registers no other base URL,
 * so every request keeps the one Retrofit was built with and the builder comes back as it was.
 */
public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the library, adds no interceptor.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
