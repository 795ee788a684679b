/*
 * Builds Retrofit implementations of ApiService: create() for the backend host and googleService()
 * for the maps web service. Each base URL is read from a system property that has a built-in
 * default. Every call builds a new OkHttpClient with 30-second connect and read timeouts, a
 * User-Agent interceptor, and a body logger that logs only in debug builds.
 */
package com.calmevex.common.service.api;

import com.calmevex.common.util.StringUtil;
import com.calmevex.redsavina.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiHelper {
    private static final int TIME_OUT = 30;

    private static String ANDROID = "Android";
    private static String APP_TYPE = "Client";

    /**
     * Create the REST API service for the backend host
     *
     * @return REST API
     */
    public static ApiService create() {
        Retrofit retrofit = getRetrofit(System.getProperty("redsavina.api.url", "https://api.backend.example/"));
        return retrofit.create(ApiService.class);
    }

    public static ApiService googleService() {
        Retrofit retrofit = getRetrofit(System.getProperty("redsavina.google.url", "https://maps.googleapis.com/maps/api/"));
        return retrofit.create(ApiService.class);
    }

    /**
     * Each call creates a fresh Retrofit and OkHttpClient, so separate ApiService instances share
     * no connection pool.
     */
    private static Retrofit getRetrofit(final String baseUrl) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .build();
    }

    private static OkHttpClient getOkHttpClient() {
        // add interceptor to set the User-Agent header on every API call
        Interceptor headerInterceptor = createInterceptorHeader();

        // Requests and answers carry user data, so only a debug build writes them to the log.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // The header interceptor is added first, so the logger after it sees and logs the
        // User-Agent that is actually sent.
        return new OkHttpClient.Builder()
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(logging).build();
    }

    public static Interceptor createInterceptorHeader() {
        // Computed once when the interceptor is built, not on each request; header() replaces any
        // User-Agent already on the request instead of adding a second one.
        final String userAgent = getUserAgent();
        return chain -> {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder()
                    .header("User-Agent", userAgent);
            Request request = builder.build();
            return chain.proceed(request);
        };
    }

    public static String getUserAgent() {
        String uniqueID = "YOUR_CLIENT_ID";

        // The placeholders are filled in order, so a version name of 2.1 gives Android/Client/2.1/
        // followed by the fixed id string.
        return StringUtil.format("{0}/{1}/{2}/{3}", ANDROID, APP_TYPE, BuildConfig.VERSION_NAME, uniqueID);
    }

}
