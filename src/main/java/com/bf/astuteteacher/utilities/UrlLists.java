/*
 * Builds the Retrofit client for the school server's UserApiService, taking the base URL from a
 * system property or else from a string resource.
 */
package com.bf.astuteteacher.utilities;

import android.os.Handler;
import android.os.Looper;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UrlLists {

    /**
     * The server's base URL is the string resource server_url, unless the system property
     * "server.url" names another one.
     */
    public static String getServerUrl() {
        return System.getProperty("server.url", BaseApplication.getAppContext().getString(R.string.server_url));
    }

    public static UserApiService getTeacherService() {
        // A new Retrofit is built on each call, so a changed server.url property only affects
        // services made afterwards; callbacks are posted to the main looper.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(UserApiService.class);
    }
}
