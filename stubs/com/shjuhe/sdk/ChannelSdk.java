package com.shjuhe.sdk;

import android.app.Application;
import android.util.Log;

/** Stand-in for the optional channel SDK that MyApplication loads by name. */
public class ChannelSdk {
    private static final ChannelSdk instance = new ChannelSdk();

    public static ChannelSdk getInstance() {
        return instance;
    }

    public void init(Application application) {
        Log.i("ChannelSdk", "init with " + application.getClass().getName());
    }
}
