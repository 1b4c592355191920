package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel SDK's API: its sign-in and exit dialogs show on the activity given to
 * activity_creat. Sign-in issues a random token for the account, valid until logout or switch
 * account. Billing answers unpaid unless a test calls setPaid(true).
 */
public class SuperHelper {
    private static final String TAG = "SuperHelper";
    private static final SuperHelper api = new SuperHelper();
    private Activity activity;
    private LogoutListen logoutListen;
    private String userId;
    private String token;
    private boolean paid;

    public static SuperHelper geApi() {
        return api;
    }

    private static void log(String name, Object... args) {
        Log.i(TAG, name + " " + Arrays.deepToString(args));
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        log("activity_creat", activity, savedInstanceState);
    }

    public void activity_configurationChanged(Configuration newConfig) {
        log("activity_configurationChanged", newConfig);
    }

    public void activity_newIntent(Intent intent) {
        log("activity_newIntent", intent);
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        log("activity_Result", requestCode, resultCode, data);
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("activity_RequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public void activity_pause() {
        log("activity_pause");
    }

    public void activity_destroy() {
        log("activity_destroy");
    }

    public void activity_stop() {
        log("activity_stop");
    }

    public void activity_start() {
        log("activity_start");
    }

    public void activity_resume() {
        log("activity_resume");
    }

    public void activity_restart() {
        log("activity_restart");
    }

    public void register_logoutListen(LogoutListen listen) {
        logoutListen = listen;
    }

    /** The channel menu's "switch account": ends the session and tells the registered listener. */
    public void switchAccount() {
        String user = endSession();
        logoutListen.logout_success("switch account: " + user);
    }

    public void login(LoginListen listen) {
        EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity).setTitle("Sign in").setView(account).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    String user = account.getText().toString().trim();
                    if (user.isEmpty()) {
                        listen.login_defeat("no account entered");
                        return;
                    }
                    String issued = UUID.randomUUID().toString();
                    synchronized (this) {
                        userId = user;
                        token = issued;
                    }
                    listen.login_success(new JSONObject(Map.of("super_user_id", user, "token", issued,
                            "birthday", "", "auth", 0)).toString());
                })
                .setNegativeButton("Cancel", (dialog, which) -> listen.login_defeat("sign-in cancelled"))
                .show();
    }

    /** Whether token is the one issued to userId and its session has not ended. */
    public synchronized boolean checkToken(String userId, String token) {
        return userId != null && userId.equals(this.userId) && token != null && token.equals(this.token);
    }

    private synchronized String endSession() {
        String user = userId;
        userId = null;
        token = null;
        return user;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(SupersdkPay pay, PayListen listen) {
        if (paid) {
            listen.pay_success("paid: " + pay);
        } else {
            listen.pay_defeat("unpaid: " + pay);
        }
    }

    public void setData(GameInfor infor, GameInforListen listen) {
        listen.game_info_success(infor.toString());
    }

    public void logout(LogoutListen listen) {
        listen.logout_success("logout: " + endSession());
    }

    public void EndGame(LogoutGameListen listen) {
        new AlertDialog.Builder(activity).setTitle("Exit the game?").setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> listen.confirm())
                .setNegativeButton("Cancel", (dialog, which) -> listen.cancel())
                .show();
    }
}
