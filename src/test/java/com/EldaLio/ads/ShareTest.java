/*
 * Tests the share flow after a real init and login against the test server. pick opens the
 * platform chooser, which must list five entries, and clicks one by index. returnFromShareApp
 * takes the activity started for result, feeds RESULT_OK back through OkGameSdk.onActivityResult,
 * and waits until the server records a share report. The test class is itself the share callback
 * and collects every type it is told about.
 */
package com.EldaLio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.EldaLio.TestServer;
import com.EldaLio.common.IShareCallback;
import com.EldaLio.core.OkGameSdk;
import com.EldaLio.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class ShareTest implements IShareCallback {
    /**
     * Initialized before the activity, so for each test the server is reset and the app id and key
     * are set.
     */
    SdkServerStub server = TestServer.get();
    Activity game = TestServer.activity();
    List<Type> shared = new ArrayList<>();
    String uid;

    @Override
    public void shared(Type type) {
        shared.add(type);
    }

    @Before
    public void login() {
        TestServer.initAndLogin(game);
        // The uid appears in the share text, the reports and the template, so the assertions build
        // on it.
        uid = UserManager.getInstance().getUser().getUid();
    }

    /**
     * Registers the package with Robolectric's package manager, so that share target counts as
     * installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private void pick(int platform) {
        // Cleared so that the wait below only sees the chooser opened by this call.
        ShadowAlertDialog.reset();
        OkGameSdk.getInstance().share(game, this);
        OkGameSdk.getInstance().openShare(game);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, chooser.getListView().getCount());
        shadowOf(chooser).clickOnItem(platform);
    }

    private ShadowActivity.IntentForResult returnFromShareApp() {
        TestServer.waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // Simulates the share app returning RESULT_OK with no data, which should fire the shared
        // callback and send the report.
        OkGameSdk.getInstance().onActivityResult(game, started.requestCode, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> !server.shareReports.isEmpty());
        return started;
    }

    @Test
    public void sharingToAnInstalledAppIsToldAndReported() {
        install("com.tencent.mobileqq");
        pick(0);
        ShadowActivity.IntentForResult started = returnFromShareApp();
        // The first chooser entry is expected to start with request code 16 and text naming the
        // uid, and to report with content share_ plus the uid.
        assertEquals(16, started.requestCode);
        assertEquals("快来和 " + uid + " 一起玩", started.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(List.of(Type.QQ), shared);
        assertEquals("QQ", server.shareReports.get(0).get("platform"));
        assertEquals("share_" + uid, server.shareReports.get(0).get("content"));
    }

    @Test
    public void appNotInstalledIsTold() {
        // Index 4 with nothing installed must only show the not-installed toast and start no
        // activity.
        pick(4);
        assertEquals("手机未安装新浪微博", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void momentsDownloadsTheImageFirst() {
        install("com.tencent.mm");
        pick(3);
        ShadowActivity.IntentForResult started = returnFromShareApp();
        // Index 3 expects code 19 and an image stream extra, so the image is fetched before the
        // app is opened.
        assertEquals(19, started.requestCode);
        assertNotNull(started.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(List.of(Type.Moments), shared);
    }

    @Test
    public void templateBecomesTheShareContent() {
        ShareManager manager = new ShareManager();
        manager.loadShareTemplate(game);
        // The template loads asynchronously; waiting on shareContent keeps the assertion from
        // running before it arrives.
        TestServer.waitFor(() -> manager.shareContent != null);
        assertEquals("template_" + uid, manager.shareContent);
    }
}
