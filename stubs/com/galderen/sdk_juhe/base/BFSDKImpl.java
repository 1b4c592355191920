package com.galderen.sdk_juhe.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.galderen.sdk_juhe.bean.PayParam;
import com.galderen.sdk_juhe.bean.RoleInfo;
import com.galderen.sdk_juhe.callback.OnExitCallback;
import com.galderen.sdk_juhe.callback.OnLoginCallback;
import com.galderen.sdk_juhe.callback.OnPayCallback;

import java.util.HashMap;

/** Stand-in for the aggregator core's channel plug-in interface. */
public interface BFSDKImpl {
    void onCreate(Context context);
    void onConfigurationChanged(Context context, Configuration newConfig);
    void onNewIntent(Context context, Intent intent);
    void onActivityResult(Context context, int requestCode, int resultCode, Intent intent);
    void onPause(Context context);
    void onDestroy(Context context);
    void onStop(Context context);
    void onStart(Context context);
    void onResume(Context context);
    void onRestart(Context context);
    void onBackPressed(Context context);
    void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults);
    void onKeyDown(Context context, int keyCode, KeyEvent event);
    void initApplication(Application application);
    void appAttachBaseContext(Context context);
    void initApplication(Context context);
    void login(Context context, boolean isChangeAccount, OnLoginCallback onLoginCallbacklistener);
    void pay(Context context, PayParam param, OnPayCallback callBack);
    void onSDKToJuheNotityPayCancel();
    void logout(Context context);
    void exit(Context context, OnExitCallback callback);
    void logoutForSwitchAccount(Context context);
    void updateGameRoleData(Context context, RoleInfo param);
    void onTransparentInter(HashMap<String, Object> params);
}
