/*
 * Tests OkGameSdk initialisation, plus the SdkFacade wrapper, against the shared SdkServerStub.
 * Each test sets fields on the server (notice, interval, refusal, result code, saved role) before
 * calling init. It then polls with TestServer.waitFor until this class, acting as InitListener,
 * has recorded a success or failure message. The @Before step grants READ_PHONE_STATE so most
 * inits skip the permission request. Some server failures appear as dialogs, and a test presses a
 * button through TestServer.click to choose retry or give up.
 */
package com.EldaLio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.EldaLio.TestServer;
import com.EldaLio.common.InitListener;
import com.EldaLio.config.AppConstants;
import com.EldaLio.user.OnLineUser;
import com.EldaLio.user.UserManager;
import com.EldaLio.wight.Loading.LoadingDialog;
import com.ss.android.common.applog.TeaAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import server.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class InitTest implements InitListener {
    SdkServerStub server = TestServer.get();
    Activity activity = TestServer.activity();
    /**
     * Both fields stay null until the matching callback fires, and the waits test for that change.
     */
    String success;
    String failure;

    @Override
    public void onSuccess(String message) {
        success = message;
    }

    @Override
    public void onFailure(String message) {
        failure = message;
    }

    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void initAsksForPhoneStateThenTellsTheServersMessage() {
        // Overrides the grant from @Before so that init has to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        server.appType = "6";
        server.onlineInterval = 60;
        server.notice = "公告";
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4086");
        OkGameSdk.getInstance().init(activity, this);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // The denial arrives with request code 10. Init still goes on and succeeds, so refusing
        // the permission does not block it.
        OkGameSdk.getInstance().onRequestPermissionsResult(activity, 10, asked, new int[]{PackageManager.PERMISSION_DENIED});
        TestServer.waitFor(() -> success != null);
        assertEquals("初始化成功：1001", success);
        assertEquals(60, AppConstants.onlineInterval);
        assertEquals("公告", AppConstants.noticeMessage);
        // This test sets appType to "6" and expects Tea analytics to be on. TeaAgent keeps the
        // config it was given, which lets the aid be checked.
        assertTrue(AppConstants.teaEnabled);
        assertEquals(1001, TeaAgent.config.aid);
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // The first request carries the screen size as width*height in pixels, for example
        // "320*470" for a 320 by 470 display.
        assertEquals(display.widthPixels + "*" + display.heightPixels, server.requests.get(0).get("screenSize"));
    }

    @Test
    public void keyTheServerCannotDecryptFailsAfterCancel() {
        // The server cannot decrypt a request made with a wrong key. Pressing the negative button
        // in the failure dialog ends init with onFailure and the server's message, and onSuccess
        // is never called.
        OkGameSdk.getInstance().initWithAppIds(activity, TestServer.APP_ID, "wrong_app_key_00001", this);
        TestServer.click("初始化失败：无法解密请求", AlertDialog.BUTTON_NEGATIVE);
        TestServer.waitFor(() -> failure != null);
        assertEquals("无法解密请求", failure);
        assertEquals(null, success);
    }

    @Test
    public void retryAfterRefusalSucceedsOnceTheServerAccepts() {
        server.refuseInit = true;
        OkGameSdk.getInstance().init(activity, this);
        // Waits until the refused request has been served before accepting, so the refusal dialog
        // is the one clicked.
        TestServer.waitFor(() -> !server.requests.isEmpty());
        server.refuseInit = false;
        // The positive button retries. Because the server now accepts, init succeeds and onFailure
        // is never called.
        TestServer.click("初始化失败：服务维护中", AlertDialog.BUTTON_POSITIVE);
        TestServer.waitFor(() -> success != null);
        assertEquals(null, failure);
    }

    @Test
    public void savedRoleIsKeptAsTheOnlineRole() {
        Map<String, String> role = new HashMap<>();
        role.put("serverId", "s1");
        role.put("roleId", "r9");
        role.put("userName", "tom");
        // The role saved on the server is copied into OnLineUser during init.
        server.savedRole = role;
        OkGameSdk.getInstance().init(activity, this);
        TestServer.waitFor(() -> success != null);
        assertEquals("r9", OnLineUser.getInstance().getRoleId());
        assertEquals("tom", OnLineUser.getInstance().getUserName());
    }

    @Test
    public void configWithoutResultCodeOrSavedRoleStillCompletes() {
        server.resultCode = "";
        OkGameSdk.getInstance().init(activity, this);
        TestServer.waitFor(() -> success != null);
    }

    @Test
    public void resultCodeMessageIsShownBeforeInitCompletes() {
        // Result code "2" shows the server's message in a dialog, and init completes only after it
        // is confirmed.
        server.resultCode = "2";
        server.resultMessage = "请更新到最新版本";
        OkGameSdk.getInstance().init(activity, this);
        TestServer.click("请更新到最新版本", AlertDialog.BUTTON_POSITIVE);
        TestServer.waitFor(() -> success != null);
    }

    @Test
    public void crashLogIsUploadedAndDeleted() throws Exception {
        // The storage permission lets init read the crash log from external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File log = new File(Environment.getExternalStorageDirectory(), "Lgame/crash_log_file_name.log");
        log.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("java.lang.NullPointerException");
        }
        OkGameSdk.getInstance().init(activity, this);
        // Completes once the file is gone. The uploaded text is then checked against what was
        // written.
        TestServer.waitFor(() -> !log.exists());
        assertEquals("java.lang.NullPointerException", server.crashLogs.get(0));
    }

    @Test
    public void sdkFacadeSignsInWithTheTokenAndLogsOut() {
        // A one-element array, because the lambda below can only write to an effectively final
        // variable.
        String[] logout = new String[1];
        assertFalse(OkGameSdk.getInstance().isLogin2());
        SdkFacade.getInstance().autoInit(activity);
        // autoInit shows a LoadingDialog while it signs in a guest account, which is named with
        // the prefix "guest_".
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        TestServer.waitFor(() -> OkGameSdk.getInstance().isLogin2());
        assertTrue(UserManager.getInstance().getUser().getUserName().startsWith("guest_"));
        SdkFacade.getInstance().initSdk(activity, null);
        // Drains the main looper so the posted success toast is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        SdkFacade.setUserApiListener(reason -> logout[0] = reason);
        SdkFacade.logout(activity);
        // Logging out reports the reason "exit" to the listener set on SdkFacade.
        assertEquals("exit", logout[0]);
    }
}
