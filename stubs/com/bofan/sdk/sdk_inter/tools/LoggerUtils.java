package com.bofan.sdk.sdk_inter.tools;

import android.util.Log;

/** Stand-in for the SDK's logger: writes to android.util.Log under one tag. */
public class LoggerUtils {
    private static final String TAG = "BFSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
