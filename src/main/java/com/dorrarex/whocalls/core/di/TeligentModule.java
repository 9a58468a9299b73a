package com.dorrarex.whocalls.core.di;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.TeligentApi;
import unnamed.cg0;
import unnamed.ni0;

public final class TeligentModule {
    /**
     * Builds a new HTTP client and Retrofit instance on every call. Reuse depends on the caller
     * keeping the result.
     */
    public final TeligentApi createTeligentApi() {

        ni0 loggingInterceptor =
                new ni0(new HttpLogger());
        loggingInterceptor.b(ni0.a.BODY);

        cg0.a builder = new cg0.a();
        builder.a(loggingInterceptor);
        // The builder gets three durations, each of 60 seconds.
        builder.L(60L, TimeUnit.SECONDS);
        builder.N(60L, TimeUnit.SECONDS);
        builder.e(60L, TimeUnit.SECONDS);

        cg0 okHttpClient = builder.b();

        // Uses a default Gson, not a GsonFactory instance. Retrofit rejects a base URL without a
        // trailing slash.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                        .baseUrl("https://api.example/")
                        .client(okHttpClient)
                        .build();

        return retrofit.create(TeligentApi.class);
    }
}
