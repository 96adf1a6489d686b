package com.brinotia;

import android.app.Application;
import android.content.Context;

/**
 * Base application of the maker's apps: keeps the application context for code without one.
 */
public class BaseApplication extends Application {
    private static Context context;

    /**
     * Returns null until onCreate has run; after that it holds the application context for the
     * life of the process.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
