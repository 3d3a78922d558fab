/*
 * Builds one shared OkHttp client and Retrofit instance and hands out the ApiService proxy created
 * from them. Construction runs once, in a fixed order: headers and timeouts are set on the client
 * builder, the client is built, and then Retrofit is built around it with the Gson and RxJava
 * adapters. Every ApiService call therefore shares the same client, headers and timeouts.
 */
package com.brireria.ledclazz.http;

import app.util.AppPrefs;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpService {
    private static final int DEFAULT_TIMEOUT = 5000;
    public static final String BASE_URL = "http://api.service.example/";
    private OkHttpClient okHttpClient = null;
    private Retrofit retrofit;
    private ApiService mApiService;

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * The holder class is loaded only when getInstance first reads it, so the instance is
         * created lazily, and JVM class initialisation makes that creation happen exactly once.
         */
        private static final HttpService INSTANCE = new HttpService();
    }

    public static HttpService getInstance() {
        return SingletonHolder.INSTANCE;
    }


    //手动创建一个OkHttpClient并设置超时时间
    private HttpService() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Runs for every request, so the token is read from AppPrefs at send time and a
                // changed token takes effect without rebuilding the client. A null token is sent
                // as an empty header.
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .header("Content-Type", "application/json; charset=UTF-8")
                        .header("Accept", "application/json; charset=UTF-8")
                        .header("token", AppPrefs.getInstance().getToken() != null ?
                                AppPrefs.getInstance().getToken() :
                                "");

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpClient = builder.build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("ledclazz.baseUrl", BASE_URL))
                .build();

        mApiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
