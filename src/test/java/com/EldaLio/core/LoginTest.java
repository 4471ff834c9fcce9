/*
 * Tests login through LoginActivity, with this class acting as the LoginListener that stores the
 * LoginMessageInfo on success. openLoginPage calls login, takes the intent the game tried to start
 * and builds the page from it. It then types the account and password and clicks the login button.
 * The notice rules are tested by passing a parsed LoginResponse straight to handleLoginResult and
 * reading the latest alert dialog.
 */
package com.EldaLio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.EldaLio.R;
import com.EldaLio.TestServer;
import com.EldaLio.ads.BuildFlags;
import com.EldaLio.common.LoginListener;
import com.EldaLio.common.LoginMessageInfo;
import com.EldaLio.config.AppConstants;
import com.EldaLio.module.login.LoginActivity;
import com.EldaLio.net.model.LoginResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class LoginTest implements LoginListener {
    SdkServerStub server = TestServer.get();
    Activity game = TestServer.activity();
    LoginMessageInfo loggedIn;

    @Override
    public void onSuccess(LoginMessageInfo info) {
        loggedIn = info;
    }

    @Override
    public void onFailure(String message) {
    }

    private LoginActivity openLoginPage(String account, String password) {
        OkGameSdk.getInstance().login(game, this);
        // Robolectric records started activities without launching them, so the page is built from
        // that intent and taken through setup (create, start, resume).
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.l_login_account)).setText(account);
        ((EditText) page.findViewById(R.id.l_login_password)).setText(password);
        page.findViewById(R.id.l_login_button).performClick();
        return page;
    }

    @Test
    public void loginKeepsTheSessionTellsTheListenerAndClosesThePage() {
        LoginActivity page = openLoginPage("alice", "secret1");
        TestServer.waitFor(() -> loggedIn != null);
        assertEquals("alice", loggedIn.getUserName());
        // The user code passed to the listener is the one the SDK keeps in AppConstants.
        assertEquals(AppConstants.userCode, loggedIn.getUserCode());
        assertTrue(OkGameSdk.getInstance().isLogin2());
        assertTrue(page.isFinishing());
        // A successful login is recorded first in BuildFlags' list of login users.
        assertEquals("alice", BuildFlags.getLoginUsers().get(0).getUserName());
    }

    @Test
    public void emptyAccountIsToldAndNothingIsSent() {
        LoginActivity page = openLoginPage("", "secret1");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // An empty account shows a toast and no dialog of any kind, and the page stays open.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(page.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndThePageStays() {
        // The first login with the right password has to succeed before the wrong one is tried.
        // loggedIn is then cleared so the second attempt is judged on its own.
        openLoginPage("bob", "right1");
        TestServer.waitFor(() -> loggedIn != null);
        loggedIn = null;
        LoginActivity page = openLoginPage("bob", "wrong1");
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertNull(loggedIn);
    }

    /**
     * Returns true only when the latest alert dialog shows exactly the given notice. Dialogs are
     * reset first so one from an earlier call can't match. currentActivity is set by hand because
     * handleLoginResult is called without going through login.
     */
    private boolean noticeShown(int noticeStatus, int antiAddictionStatus, String notice) {
        ShadowAlertDialog.reset();
        AppConstants.noticeMessage = notice;
        OkGameSdk.getInstance().currentActivity = game;
        OkGameSdk.getInstance().handleLoginResult(new Gson().fromJson("{\"userName\":\"carol\",\"userCode\":\"u3\",\"noticeStatus\":"
                + noticeStatus + ",\"antiAddictionStatus\":" + antiAddictionStatus + "}", LoginResponse.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && notice.equals(shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void noticeShowsOnlyWithStatusZeroNoAntiAddictionAndAMessage() {
        // A notice appears only with noticeStatus 0, antiAddictionStatus 1 and a non-empty
        // message. Changing any one of these shows none.
        assertTrue(noticeShown(0, 1, "停服公告"));
        assertFalse(noticeShown(1, 1, "停服公告"));
        assertFalse(noticeShown(0, 0, "停服公告"));
        BuildFlags.getLoginUsers().clear();
        assertFalse(noticeShown(0, 1, ""));
        // The user is still recorded even when no notice is shown.
        assertEquals("carol", BuildFlags.getLoginUsers().get(0).getUserName());
    }
}
