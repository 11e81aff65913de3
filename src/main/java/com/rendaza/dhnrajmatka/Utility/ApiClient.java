package com.rendaza.dhnrajmatka.Utility;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's APPApi on AppConstent.baseUrl. Callbacks are posted to the main thread, so
 * screens may touch their views from them.
 */
public class ApiClient {

    public static APPApi getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstent.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(APPApi.class);
    }
}
