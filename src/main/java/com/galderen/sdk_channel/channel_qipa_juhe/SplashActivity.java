/*
 * Acts as the launcher screen: it starts the first game activity found by class name, trying one
 * class and then a fallback, and finishes itself.
 */
package com.galderen.sdk_channel.channel_qipa_juhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // loadClass throws ClassNotFoundException when this class is not packaged in the app,
            // which moves control to the fallback.
            Class<?> mMyFirstActivity = this.getClassLoader().loadClass("org.cocos2dx.cpp.xieyi.MyFirstActivity");
            startActivity(new Intent(this, mMyFirstActivity));
            this.finish();
        } catch (ClassNotFoundException e) {
            try {
                Class<?> mMainActivity = this.getClassLoader().loadClass("com.lykj.myapplication.MainActivity");
                startActivity(new Intent(this, mMainActivity));
                this.finish();
            } catch (ClassNotFoundException cannotFoundMainActivity) {
                // If neither class is found, the splash activity stays open and only this log line
                // is written.
                Log.e("splash", "未反射到闪屏页.");
            }
            e.printStackTrace();
        }
    }
}
