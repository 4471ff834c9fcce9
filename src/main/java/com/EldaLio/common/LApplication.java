/*
 * Runs when the process starts: it keeps the application context for static use and fills
 * BuildFlags' two storage directories.
 */
package com.EldaLio.common;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.EldaLio.ads.BuildFlags;

import java.io.File;

public class LApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Both paths end with a separator, so callers can append a file name directly.
        BuildFlags.internalDir = getFilesDir().getAbsolutePath() + File.separator;
        BuildFlags.externalDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Lgame/";
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
