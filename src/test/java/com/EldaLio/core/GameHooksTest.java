/*
 * Robolectric tests of the game-facing hooks on OkGameSdk: the exit dialog, the welcome overlay,
 * reading parameters from manifest meta-data, and analytics start-up with shake detection. The
 * test class is itself the ExitListener, so each exit callback appends a word to a string and the
 * order of callbacks can be asserted. The server comes from TestServer.get() and the activity from
 * TestServer.activity(). Meta-data is injected by replacing the application's bundle through the
 * package manager shadow. Looper time is advanced by hand so that timed work runs when a test
 * needs it.
 */
package com.EldaLio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.EldaLio.R;
import com.EldaLio.TestServer;
import com.EldaLio.common.ExitListener;
import com.EldaLio.config.AppConstants;
import com.qq.gdt.action.GDTAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class GameHooksTest implements ExitListener {
    SdkServerStub server = TestServer.get();
    Activity game = TestServer.activity();
    /**
     * Records callbacks in order. For example, confirm followed by cancel leaves "exit cancel ".
     */
    String exit = "";

    @Override
    public void onExit() {
        exit += "exit ";
    }

    @Override
    public void onCancel() {
        exit += "cancel ";
    }

    /**
     * Arguments are read as alternating key and value. An odd count throws
     * ArrayIndexOutOfBoundsException when the last key looks for its value.
     */
    private void setMetaData(String... keyValues) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            metaData.putString(keyValues[i], keyValues[i + 1]);
        }
        // Swaps in a whole new bundle, so keys from an earlier call are lost. This is why the
        // second analytics setup repeats UserActionSetId.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /**
     * Opens a fresh exit dialog on each call and clicks one button. It then drains the main looper
     * so that posted dismissal work runs before checking that the dialog is hidden and the SDK's
     * exitDialog reference is cleared.
     */
    private void tapExitDialog(int buttonId) {
        OkGameSdk.getInstance().exit(game, this);
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(OkGameSdk.getInstance().exitDialog);
    }

    @Test
    public void exitDialogTellsExitAndCancelAndStatsGoOnAfterIt() {
        // The 60-second interval matches the 60 seconds of looper time advanced below, so exactly
        // one online report is due.
        server.onlineInterval = 60;
        TestServer.initAndLogin(game);
        OkGameSdk.getInstance().submitExtraData(game, RoleDataTest.role("r1", "勇者"));
        tapExitDialog(R.id.l_exit_confirm);
        tapExitDialog(R.id.l_exit_cancel);
        assertEquals("exit cancel ", exit);
        // Both dialog taps have already happened here, so a report arriving shows that neither
        // confirm nor cancel stopped the online timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestServer.waitFor(() -> server.onlineReports.getOrDefault("r1", 0) == 1);
    }

    @Test
    public void welcomeCoversTheGameForThreeSecondsOnce() {
        ViewGroup root = (ViewGroup) game.getWindow().getDecorView();
        // The welcome view is expected to be appended after the existing children, at index
        // children.
        int children = root.getChildCount();
        OkGameSdk.getInstance().setShowWelcome(true);
        OkGameSdk.getInstance().showWelcome(game);
        View welcome = root.getChildAt(children);
        // performClick returns true only when a click listener ran, so the overlay handles taps
        // itself.
        assertTrue(welcome.performClick());
        // Three seconds of looper time removes the overlay and restores the original child count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(children, root.getChildCount());
        // A second call adds nothing, so the welcome is shown once per run.
        OkGameSdk.getInstance().showWelcome(game);
        assertEquals(children, root.getChildCount());
    }

    @Test
    public void paramsComeFromTheManifestMetaData() {
        setMetaData("okAgent", "agent7", "channel", "c9");
        assertEquals("agent7", OkGameSdk.getInstance().getOkAgent(game));
        assertEquals("c9", OkGameSdk.getInstance().getParam(game, "channel"));
        // An unknown key gives an empty string. An empty key also gives an empty string, and shows
        // a toast asking for a parameter name.
        assertEquals("", OkGameSdk.getInstance().getParam(game, "missing"));
        assertEquals("", OkGameSdk.getInstance().getParam(game, ""));
        assertEquals("请传入要获取的参数名", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends an accelerometer reading of (x, 0, 9.8) to every registered listener. Returns whether
     * the OkGameSdk tag logged the shake message. The log is cleared first so messages from
     * earlier calls don't count.
     */
    private boolean shakeLogged(float x) {
        ShadowLog.clear();
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, 0f, 9.8f}).build();
        shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(event);
        return ShadowLog.getLogsForTag("OkGameSdk").stream().anyMatch(log -> log.msg.equals("检测到摇一摇"));
    }

    @Test
    public void analyticsStartAdTrackingOnlyWithBothKeysAndHearShakes() {
        OkGameSdk.getInstance().onDestroy(game);
        // With only UserActionSetId set, ad tracking stays off and no action is logged.
        setMetaData("UserActionSetId", "1100");
        OkGameSdk.getInstance().initAnalytics(game);
        assertFalse(AppConstants.gdtEnabled);
        assertTrue(GDTAction.actions.isEmpty());

        setMetaData("UserActionSetId", "1100", "AppSecretKey", "k");
        OkGameSdk.getInstance().initAnalytics(game);
        assertTrue(AppConstants.gdtEnabled);
        // GDTAction.actions keeps logged actions in order, so START_APP is the first one sent once
        // both keys exist.
        assertEquals("START_APP", GDTAction.actions.get(0));

        OkGameSdk.getInstance().setDebugMode(true);
        // An x of 25 is logged as a shake, while 9.8 is not. Turning debug mode off stops even the
        // 25 reading from being logged.
        assertTrue(shakeLogged(25f));
        assertFalse(shakeLogged(9.8f));
        OkGameSdk.getInstance().setDebugMode(false);
        assertFalse(shakeLogged(25f));
    }
}
