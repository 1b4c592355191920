/*
 * Checks how the app starts under Robolectric, in the order Android runs it. The steps covered are
 * the Application's setup, the splash hand-off to MainActivity, the channel init at activity
 * creation, and the forwarding of each lifecycle call, result and key press from MainActivity to
 * the channel SDK. Outcomes are read from ShadowLog by tag, from the broadcasts the application
 * sent and from the splash's next started activity. logs is also used by ChannelJobsTest through a
 * static import.
 */
package com.galderen.sdk_channel.channel_qipa_juhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.lykj.myapplication.MainActivity;
import com.lykj.myapplication.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChannelStartTest {
    /**
     * Keeps only the message text of each entry for one tag, in the order the entries were logged.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartRunsAggregatorAndOptionalSdks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application named in the manifest, which is expected to be
        // MyApplication.
        assertTrue(app instanceof MyApplication);
        // WebViewFactory.getDataDirectorySuffix is not public API, so it is called by reflection;
        // the suffix is expected to equal the package name.
        assertEquals(app.getPackageName(), ReflectionHelpers.callStaticMethod(
                Class.forName("android.webkit.WebViewFactory"), "getDataDirectorySuffix"));
        // Because these are List.of comparisons, each of the three tags must carry exactly one
        // message, naming MyApplication as the application class.
        assertEquals(List.of("initApplication: " + MyApplication.class.getName()), logs("BFSDKManager"));
        assertEquals(List.of("init with " + MyApplication.class.getName()), logs("ChannelSdk"));
        assertEquals(List.of("initInApplication with " + MyApplication.class.getName()), logs("SDKCloudPhoneManager"));
    }

    @Test
    public void splashStartsGameActivityAndFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // setupActivity takes SplashActivity through create, start and resume. The intent it
        // started must target MainActivity, and the splash must be finishing.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void channelInitKeepsActivityAndSendsAgreementBroadcast() {
        MainActivity game = StartExample.launch();
        // The SuperHelper log prints its arguments with Arrays.deepToString, which shows the
        // activity's toString and a null saved state, as expected on a fresh launch.
        assertEquals("activity_creat [" + game + ", null]", logs("SuperHelper").get(0));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Exactly one broadcast after launch: action permission.dialog with content "1".
        assertEquals(1, sent.size());
        assertEquals("permission.dialog", sent.get(0).getAction());
        assertEquals("1", sent.get(0).getStringExtra("content"));
    }

    @Test
    public void lifecycleAndResultsReachChannel() {
        // setup() runs create, start, postCreate and resume, which produce the first three
        // expected SuperHelper entries.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = controller.get();
        Configuration config = new Configuration();
        Intent intent = new Intent("next");
        Intent data = new Intent("data");
        game.onConfigurationChanged(config);
        controller.newIntent(intent);
        game.onActivityResult(1, 2, data);
        game.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        // Restarting a stopped activity calls onRestart, onStart and onResume in that order, so
        // the log shows restart, start and resume before the second pause.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // The key press comes after destroy and is expected only as a qibaJuHe demo line, never as
        // a SuperHelper entry.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // deepToString expands nested arrays, so the permission result reads [3, [p], [0]];
        // config, intent and data appear through their own toString.
        assertEquals(List.of("activity_creat [" + game + ", null]", "activity_start []", "activity_resume []",
                "activity_configurationChanged [" + config + "]",
                "activity_newIntent [" + intent + "]", "activity_Result [1, 2, " + data + "]",
                "activity_RequestPermissionsResult [3, [p], [0]]", "activity_pause []",
                "activity_stop []", "activity_restart []", "activity_start []", "activity_resume []",
                "activity_pause []", "activity_stop []", "activity_destroy []"), logs("SuperHelper"));
        assertTrue(logs("qibaJuHe demo").contains("调用了onKeyDown"));
    }
}
