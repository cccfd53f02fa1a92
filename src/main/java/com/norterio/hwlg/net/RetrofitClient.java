/*
 * Supplies Retrofit instances for three base URLs that all share one OkHttpClient, a Gson
 * converter and a callback executor that posts to the main looper. The interceptor adds the stored
 * token when each request is sent. getInstance creates the singleton lazily, with no locking.
 */
package com.norterio.hwlg.net;

import android.os.Handler;
import android.os.Looper;

import com.norterio.hwlg.common.utils.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of each server. The login token (pref "token") is read for every request,
 * so a new login needs no new client: the API gets it as the openapitoken header, the console
 * as the openapi_token cookie. Callbacks run on the main thread.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Allows 15 s to connect and 30 s to read, and is shared by every Retrofit this class builds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                String token = SharedPreferencesUtil.getSharePreStr("token");
                Request request = chain.request();
                // When the stored token is empty, the request is sent unchanged.
                if (token.isEmpty()) return chain.proceed(request);
                Request.Builder builder = request.newBuilder();
                // A header the caller has already set wins; only a missing one is filled in.
                if (request.header("openapitoken") == null) builder.header("openapitoken", token);
                // The Cookie header is always replaced, and each '+' is percent-encoded, so a+b is
                // sent as a%2Bb.
                builder.header("Cookie", "openapi_token=" + token.replaceAll("\\+", "%2B"));
                return chain.proceed(builder.build());
            })
            .build();

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit getEs3Retrofit() {
        return build(Urls.HOST_URL);
    }

    public Retrofit getTp3Retrofit() {
        return build(Urls.CONSOLE_HOST_URL);
    }

    public Retrofit getPGYRetrofit() {
        return build(Urls.HOST_URL_PGY);
    }

    /**
     * Every getter call builds a new Retrofit; only the OkHttpClient and the handler are shared.
     */
    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
