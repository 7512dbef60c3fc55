package com.valvorix.roadcast.retrofit;

import com.valvorix.roadcast.httputil.OkRetro;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds Retrofit services on the backend. Every caller reads the raw ResponseBody, so no
 * converter is added.
 */
public class ServiceGenerator {

    private static final String BASE_URL = "https://api.example/";

    // Uploads of photos and audio can take longer than OkHttp's 10 s default.
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build();

    /**
     * The base URL goes through OkRetro.serverUrl on each call, so the server setting in force at
     * that moment is used.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(OkRetro.serverUrl(BASE_URL))
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }
}
