package com.galderen.sdk_juhe;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the aggregator core's manager: keeps the application and the aggregator's login
 * state (channelAccount in the "juhe" preferences, written by the channel plug-in).
 */
public class BFSDKManager {
    private static BFSDKManager instance;
    private Application application;

    public static synchronized BFSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new BFSDKManager();
        }
        return instance;
    }

    public void initApplication(Application application) {
        this.application = application;
        Log.i("BFSDKManager", "initApplication: " + application.getClass().getName());
    }

    public void logoutForSwitchAccount(Context context) {
        context.getSharedPreferences("juhe", Context.MODE_PRIVATE).edit().remove("channelAccount").commit();
        Log.i("BFSDKManager", "logoutForSwitchAccount: channelAccount removed");
    }
}
