/*
 * Sets up the app process. Before anything else runs, it gives WebView a data directory for each
 * process. onCreate then starts BFSDKManager and two extra SDKs that it finds by reflection. Each
 * reflective setup sits in its own try block, so a missing class or method only logs, and the app
 * starts without that SDK.
 */
package com.galderen.sdk_channel.channel_qipa_juhe;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galderen.sdk_juhe.BFSDKManager;
import com.supersdk.application.SuperApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends SuperApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // It runs in attachBaseContext so that the suffix is set before any code in this process
        // creates a WebView, because the suffix must be set before WebView is first used.
        webViewSetPath();
    }

    @SuppressLint("NewApi")
    public void webViewSetPath() {
        // 每个进程单独指定WebView数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, processes cannot share one WebView data directory, so the process name
            // keeps each directory separate.
            WebView.setDataDirectorySuffix(getProcessName());
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BFSDKManager.getInstance(this).initApplication(this);
        try {
            // getInstance is static and so is invoked with a null receiver; init then receives
            // this Application. If the class is absent, ClassNotFoundException lands in the catch
            // below.
            Class<?> mChannelSdkClass = this.getClassLoader().loadClass("com.shjuhe.sdk.ChannelSdk");
            Object mChannelSdkInstance = mChannelSdkClass.getMethod("getInstance")
                    .invoke(null);
            // init
            Method initMethod = mChannelSdkClass.getMethod("init", Application.class);
            if (initMethod != null) initMethod.invoke(mChannelSdkInstance, this);
            Log.e("QA", "onCreate#init: " + mChannelSdkInstance);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QA-EXCEPTION", "onCreate#init@exception: " + e.getMessage());

        }

        WebSettings.getDefaultUserAgent(this);

        // 云手机
        try {
            Class<?> mCloudPhoneManager = this.getClassLoader().loadClass("com.xqhy.cloudphone.SDKCloudPhoneManager");
            // The singleton is read from a static INSTANCE field. setAccessible lets the code read
            // it even when it is not public.
            Field field = mCloudPhoneManager.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object mCloudPhoneInstance = field.get(null);

            // initInApplication
            Method initInAppMethod = mCloudPhoneManager.getDeclaredMethod("initInApplication", Application.class);
            initInAppMethod.setAccessible(true);
            if (initInAppMethod != null) initInAppMethod.invoke(mCloudPhoneInstance, this);
            Log.e("QA", "onCreate: initInApplication" + mCloudPhoneInstance);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QA-EXCEPTION", "onCreate@exception: " + e.getMessage());

        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
