/*
 * Builds the Retrofit service. Each getService call creates a new OkHttp client and Retrofit
 * instance with a request logger, 360-second timeouts and TokenInterceptor. The base URL is read
 * from Constants while the instance is built, and responses go through fastjson into RxJava
 * observables.
 */
package com.example.administrator.picturetransliteration2.Http;

import com.example.administrator.picturetransliteration2.Constants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpData {


    // 设置过期时间
    private final int Timeout = 360;

    // 得到 BaseService
    public BlogService getService() {
        // A new instance is built on every call, so a changed base URL in Constants is used by the
        // next request.
        return getRetrofit().create(BlogService.class);
    }

    // 构建请求
    private Retrofit getRetrofit() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //开启Log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                // Log lines go to standard output with a fixed prefix.
                System.out.println("------------http请求数据:" + message);
            }
        });

        //只记录请求行，请求体中含有 token
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // 各种设置
        OkHttpClient httpClient = httpClientBuilder
                .addInterceptor(loggingInterceptor)
                .connectTimeout(Timeout, TimeUnit.SECONDS)  //设置超时
                .readTimeout(Timeout, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .writeTimeout(Timeout, TimeUnit.SECONDS)
                .build();
        //retrofit2
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getConstants().getBaseUrl())
                .client(httpClient)
                //使用fastjson
                .addConverterFactory(FastJsonConverterFactory.create())
                // 使用RxJava作为回调适配器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Interceptors run in the order they were added, so the logger sees each request before
        // TokenInterceptor handles it, and sees the response after TokenInterceptor returns it.
        return retrofit;
    }

    //打印发送请求的数据
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            // A null body gives an empty string, and a write failure gives the text "did not work"
            // instead of throwing.
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            // Reads the whole buffer as UTF-8; reading it empties the buffer.
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
