package com.xqhy.cloudphone;

import android.app.Application;
import android.util.Log;

/** Stand-in for the optional cloud phone SDK that MyApplication loads by name. */
public class SDKCloudPhoneManager {
    public static final SDKCloudPhoneManager INSTANCE = new SDKCloudPhoneManager();

    public void initInApplication(Application application) {
        Log.i("SDKCloudPhoneManager", "initInApplication with " + application.getClass().getName());
    }
}
