// Stand-in for the TeaAgent analytics SDK: keeps its configuration, sends nothing.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaAgent {
    public static TeaConfig config;

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
