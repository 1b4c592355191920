package com.lykj.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galderen.sdk_channel.channel_qipa_juhe.SplashActivity;
import com.galderen.sdk_juhe.bean.LoginResultParam;
import com.galderen.sdk_juhe.bean.PayParam;
import com.galderen.sdk_juhe.bean.RoleInfo;
import com.galderen.sdk_juhe.callback.OnLoginCallback;
import com.galderen.sdk_juhe.server.LoginCheckServer;
import com.sun.net.httpserver.HttpServer;
import com.supersdk.presenter.SuperHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README: mvn -B test -Dtest=StartExample): launches the app under Robolectric as
 * Android does and walks each job of the channel plug-in, printing the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /** BF_GAMEID in src/main/AndroidManifest.xml. */
    public static final int GAME_ID = 3387;

    @Test
    public void run() throws Exception {
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        ShadowLog.stream = System.out;
        MainActivity game = launch();
        HttpServer server = startCheckServer(GAME_ID);
        try {
            Login login = signIn(game, "player1");
            System.out.println("login: " + (login.success != null ? "verified " + login.success.username : login.failure));

            game.sdk.pay(game, order("6"), null);
            game.sdk.updateGameRoleData(game, role("0"));

            game.sdk.logout(game);
            signIn(game, "player2");
            SuperHelper.geApi().switchAccount();

            game.sdk.exit(game, null);
            answerExit(DialogInterface.BUTTON_NEGATIVE);
            game.onBackPressed();
            answerExit(DialogInterface.BUTTON_NEGATIVE);
            System.out.println("after exit cancelled, finishing: " + game.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    /** An order as the aggregator hands it in. */
    public static PayParam order(String money) {
        PayParam pay = new PayParam();
        pay.roleId = "1001";
        pay.attach = "A9";
        pay.productName = "gems";
        pay.money = money;
        pay.roleName = "Hero";
        pay.roleLevel = "10";
        pay.serverid = "s1";
        pay.servername = "S1";
        return pay;
    }

    /** A role report as the aggregator hands it in, without vip level and guild. */
    public static RoleInfo role(String roletype) {
        RoleInfo role = new RoleInfo();
        role.serverName = "S1";
        role.serverId = "s1";
        role.roleId = "1001";
        role.roleName = "Hero";
        role.roleLevel = "10";
        role.roletype = roletype;
        return role;
    }

    /** Launches SplashActivity and follows the activity it starts, as Android does. */
    public static MainActivity launch() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Starts the login-check stand-in on a free loopback port and points juhe.server at it. */
    public static HttpServer startCheckServer(int gameId) throws Exception {
        HttpServer server = LoginCheckServer.start(0, gameId);
        System.setProperty("juhe.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Logs in through the plug-in, types account into the channel's dialog and waits for the check. */
    public static Login signIn(MainActivity game, String account) throws InterruptedException {
        Login login = new Login();
        game.sdk.login(game, false, login);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && login.success == null && login.failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        return login;
    }

    /** Presses a button of the channel's exit prompt. */
    public static void answerExit(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The aggregator's login callback: keeps what it received. */
    public static class Login implements OnLoginCallback {
        public LoginResultParam success;
        public String failure;

        @Override
        public void onLoginSuccess(LoginResultParam param) {
            success = param;
        }

        @Override
        public void onLoginFailure(int code, String msg) {
            failure = code + ": " + msg;
        }
    }
}
