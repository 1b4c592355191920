/*
 * Drives each job of the channel plug-in through the game activity's sdk field and checks what
 * reaches the outside. The jobs covered are login verified over HTTP by a local LoginCheckServer,
 * pay and role reports written as log lines, logout and switch account, and the exit prompt. setUp
 * launches a fresh MainActivity through StartExample and opens the "juhe" preferences, where the
 * plug-in keeps channelAccount. Results are read from ShadowLog through ChannelStartTest.logs,
 * from those preferences and from the broadcasts the application has sent. Tests that need the
 * check server start it through signInChecked, which stores it in server so tearDown can stop it.
 */
package com.galderen.sdk_channel.channel_qipa_juhe;

import static com.galderen.sdk_channel.channel_qipa_juhe.ChannelStartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galderen.sdk_juhe.bean.RoleInfo;
import com.lykj.myapplication.MainActivity;
import com.lykj.myapplication.StartExample;
import com.sun.net.httpserver.HttpServer;
import com.supersdk.presenter.SuperHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    /**
     * Launched anew before every test, so each test gets a new activity and with it a new plug-in
     * instance.
     */
    private MainActivity game;
    /**
     * The preferences file named "juhe", read to see whether the plug-in stored or removed
     * channelAccount.
     */
    private SharedPreferences juhe;
    /**
     * Set only by signInChecked; it stays null in tests that never sign in against the check
     * server, hence the null check in tearDown.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        game = StartExample.launch();
        juhe = game.getSharedPreferences("juhe", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Each server was started on port 0 and so has its own free port; stop(0) closes it
        // without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    /**
     * Order matters: startCheckServer sets the juhe.server system property that GetDataImpl reads
     * when the check is posted, so the server must run before signIn presses OK. A serverGameId
     * other than GAME_ID makes the server refuse every check with code 100002.
     */
    private StartExample.Login signInChecked(int serverGameId, String account) throws Exception {
        server = StartExample.startCheckServer(serverGameId);
        return StartExample.signIn(game, account);
    }

    @Test
    public void loginVerifiedByServerSavesChannelAccount() throws Exception {
        StartExample.Login login = signInChecked(StartExample.GAME_ID, "alice");
        assertEquals("alice", login.success.username);
        // The test expects empty logintime and sign in the result handed to the aggregator; only
        // username carries the entered account.
        assertEquals("", login.success.logintime);
        assertEquals("", login.success.sign);
        assertEquals("alice", juhe.getString("channelAccount", null));
        // LoginCheckServer logs its decoded form map, so the first entry contains gameId=3387 when
        // the manifest's game id was sent.
        assertTrue(logs("LoginCheckServer").get(0).contains("gameId=" + StartExample.GAME_ID));
    }

    @Test
    public void loginRefusedByServerReportsItsMessage() throws Exception {
        // This server accepts only game 1 while 3387 is sent, so it answers code 100002 with
        // "unknown gameId 3387"; the test expects that message to reach the callback with code 0.
        StartExample.Login login = signInChecked(1, "bob");
        assertNull(login.success);
        assertEquals("0: unknown gameId " + StartExample.GAME_ID, login.failure);
        // A refused check must leave no channelAccount behind.
        assertFalse(juhe.contains("channelAccount"));
        // With the server gone the POST fails and GetDataImpl returns an empty string, so the
        // expected failure is the org.json message for parsing empty input.
        server.stop(0);
        assertEquals("0: End of input at character 0 of ", StartExample.signIn(game, "bob").failure);
    }

    @Test
    public void emptyAccountIsDefeatWithoutCheck() throws Exception {
        // A blank account: SuperHelper.login trims " " to empty and calls login_defeat without
        // issuing a token, so no check request is made and LoginCheckServer logs nothing.
        StartExample.Login login = signInChecked(StartExample.GAME_ID, " ");
        assertTrue(logs("qibaJuHe demo").contains("登录失败\n no account entered"));
        assertNull(login.success);
        assertEquals("0: no account entered", login.failure);
        assertTrue(logs("LoginCheckServer").isEmpty());
    }

    /**
     * Message of the newest qibaJuHe demo entry; throws IndexOutOfBoundsException when that tag
     * has no entries yet.
     */
    private String lastLog() {
        List<String> log = logs("qibaJuHe demo");
        return log.get(log.size() - 1);
    }

    @Test
    public void payBuildsChannelOrder() {
        // Money "6.5" becomes the number 6.5 in the order JSON, and game_order_sn and remark both
        // carry the attach value A9. The passthrough string is roleId@attach@android, here
        // 1001@A9@android. While paid is false SuperHelper answers pay_defeat, so the report line
        // carries the unpaid prefix. pay_time is matched only as digits because it changes on each
        // run.
        game.sdk.pay(game, StartExample.order("6.5"), null);
        assertTrue(logs("qibaJuHe demo").contains("透传参数:1001@A9@android"));
        assertTrue(lastLog(), lastLog().matches("支付上报失败unpaid: \\{\"count\":1,\"game_order_sn\":\"A9\",\"good_id\":\"xh_1000\","
                + "\"good_name\":\"gems\",\"money\":6.5,\"pay_time\":\"\\d+\",\"remark\":\"A9\",\"role_id\":\"1001\","
                + "\"role_name\":\"Hero\",\"role_level\":\"10\",\"service_id\":\"s1\",\"service_name\":\"S1\"}"));
        // setPaid switches the SuperHelper singleton to pay_success; the finally block puts it
        // back to unpaid even if the assertion fails.
        SuperHelper.geApi().setPaid(true);
        try {
            game.sdk.pay(game, StartExample.order("6.5"), null);
            assertTrue(lastLog().startsWith("支付上报成功paid: {\"count\":1"));
        } finally {
            SuperHelper.geApi().setPaid(false);
        }
        // Money "six" cannot be parsed as a number, so pay throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> game.sdk.pay(game, StartExample.order("six"), null));
        // The newest line is the passthrough log of the failed call, so that line is written
        // before the money is parsed and no report line follows it.
        assertEquals("no order reached the channel", "透传参数:1001@A9@android", lastLog());
    }

    @Test
    public void roleReportMapsTypeAndDefaults() {
        // Role type "0" is expected as createrole. With vipLevel and gulidName unset, vip defaults
        // to "1" and partyName to "". describe, money and experience, which RoleInfo does not
        // carry, come out as "", "0" and "1".
        game.sdk.updateGameRoleData(game, StartExample.role("0"));
        assertTrue(lastLog(), lastLog().matches("角色上报成功\\{\"service_name\":\"S1\",\"service_id\":\"s1\",\"role_id\":\"1001\","
                + "\"role_name\":\"Hero\",\"role_level\":\"10\",\"describe\":\"\",\"money\":\"0\",\"experience\":\"1\","
                + "\"vip\":\"1\",\"partyName\":\"\",\"role_time\":\"\\d+\",\"role_type\":\"createrole\"}"));
        // Types 2 and 1 map to levelup and enterserver, and the test expects 5 to give enterserver
        // as well.
        for (String[] c : new String[][] {{"2", "levelup"}, {"1", "enterserver"}, {"5", "enterserver"}}) {
            game.sdk.updateGameRoleData(game, StartExample.role(c[0]));
            assertTrue(lastLog().endsWith("\"role_type\":\"" + c[1] + "\"}"));
        }
        // A vip level and guild that are set pass through unchanged into vip and partyName.
        RoleInfo role = StartExample.role("1");
        role.vipLevel = "3";
        role.gulidName = "Guild";
        game.sdk.updateGameRoleData(game, role);
        assertTrue(lastLog().contains("\"vip\":\"3\",\"partyName\":\"Guild\""));
    }

    /**
     * Shared checks for logout and switch account: channelAccount is gone and the newest broadcast
     * is BFSDKChangeAccount with content "1". Only the last broadcast is examined because
     * launching already sent permission.dialog.
     */
    private void assertAccountSwitched() {
        assertFalse(juhe.contains("channelAccount"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.galderen.sdk_channel.BFSDKChangeAccount", last.getAction());
        assertEquals("1", last.getStringExtra("content"));
    }

    @Test
    public void gameLogoutClearsAccountAndBroadcasts() {
        // commit() writes synchronously, so the account is stored before logout runs.
        juhe.edit().putString("channelAccount", "carol").commit();
        game.sdk.logout(game);
        assertAccountSwitched();
    }

    @Test
    public void channelSwitchAccountRunsRegisteredListener() {
        juhe.edit().putString("channelAccount", "dave").commit();
        // Triggers the switch from the channel side: SuperHelper ends its session and calls the
        // LogoutListen the plug-in registered, which must give the same result as a game logout.
        SuperHelper.geApi().switchAccount();
        assertAccountSwitched();
    }

    @Test
    public void exitAndBackPressShowPromptAndCancelKeepsGame() {
        // The exit prompt comes from SuperHelper.EndGame on the activity handed over at creation;
        // the callback passed here is null.
        game.sdk.exit(game, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Cancel runs LogoutGameListen.cancel, which is expected to log the game's cancel message
        // once.
        StartExample.answerExit(DialogInterface.BUTTON_NEGATIVE);
        // MainActivity.onBackPressed does not call super, so the press reaches only the plug-in,
        // which is expected to show the same prompt.
        game.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        StartExample.answerExit(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        // Two cancels, one after exit and one after the back press, give exactly two cancel lines.
        assertEquals(2, logs("qibaJuHe demo").stream().filter("我是游戏取消方法"::equals).count());
    }
}
