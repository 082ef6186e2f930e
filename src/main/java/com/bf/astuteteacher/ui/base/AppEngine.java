package com.bf.astuteteacher.ui.base;

/**
 * Holds the one AppStorage that every screen shares for the life of the process.
 */
public class AppEngine {

    private static AppEngine mInstance;

    public AppStorage appStorage = new AppStorage();

    public static synchronized AppEngine getInstance() {
        if (mInstance == null) {
            mInstance = new AppEngine();
        }
        return mInstance;
    }
}
