/*
 * The lifecycle, result and configuration overrides call the superclass first and then pass the
 * same arguments to the plug-in, with this activity as the context. onKeyDown forwards first and
 * then returns the superclass's answer. onBackPressed does not call the superclass at all, so the
 * Activity's default finish on back never runs here and closing is left to the plug-in. The
 * plug-in sits in a public field so tests can call its jobs directly.
 */
package com.lykj.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galderen.sdk_channel.channel_qipa_juhe.BFSDK;
import com.galderen.sdk_juhe.base.BFSDKImpl;

/**
 * The game's first activity: the host's part, not project code. It creates the channel plug-in
 * as the aggregator does and forwards its lifecycle, results, key and back press to it.
 */
public class MainActivity extends Activity {
    /**
     * Created with the activity, before onCreate runs, and typed by the plug-in interface; each
     * activity instance has its own plug-in.
     */
    public final BFSDKImpl sdk = new BFSDK();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the activity is fully created before the plug-in receives
        // it as context.
        sdk.onCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The plug-in sees every key press, but the value returned to Android is always the
        // superclass's.
        sdk.onKeyDown(this, keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // There is no super.onBackPressed call, so a back press does not finish the activity by
        // itself; ChannelJobsTest expects it to open the exit prompt instead.
        sdk.onBackPressed(this);
    }
}
