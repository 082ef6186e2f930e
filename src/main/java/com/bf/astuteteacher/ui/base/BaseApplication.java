/*
 * Stores the running Application in a static field when it is created and initializes Paper
 * storage with it.
 */
package com.bf.astuteteacher.ui.base;

import android.app.Application;
import android.content.Context;

import io.paperdb.Paper;

public class BaseApplication extends Application {

    private static BaseApplication mInstance;

    public static synchronized BaseApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        // Needs onCreate to have run first; before that mInstance is null.
        return mInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Paper.init(this);
    }
}
