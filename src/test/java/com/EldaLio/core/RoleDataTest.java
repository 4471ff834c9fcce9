/*
 * Tests submitExtraData, which reports role data to the server. The first role submitted after
 * login becomes the online role, until resetSaveState lets another one replace it. The same
 * submission starts an online-time report that repeats every onlineInterval seconds while the game
 * runs, stops on onPause2 and restarts on onResume2. The static role helper builds an enterServer
 * submission and is also used by GameHooksTest.
 */
package com.EldaLio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.EldaLio.TestServer;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.user.OnLineUser;
import com.EldaLio.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import server.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {
    SdkServerStub server = TestServer.get();
    Activity game = TestServer.activity();

    /**
     * Every field except the id and name is fixed. An empty name triggers the missing-parameter
     * dialog.
     */
    static ExtraDataInfo role(String roleId, String roleName) {
        ExtraDataInfo info = new ExtraDataInfo();
        info.setScene_Id("enterServer");
        info.setUserCode("u1");
        info.setServerId("s1");
        info.setServerName("一区");
        info.setRoleId(roleId);
        info.setRoleName(roleName);
        info.setLevel("1");
        info.setVip("0");
        info.setCurrency("0");
        info.setBalance("0");
        return info;
    }

    @Test
    public void enterServerIsReportedAfterLoginAndKeepsTheOnlineRoleOnce() {
        server.onlineInterval = 60;
        // Marks the SDK as logged out, so the r0 submission made before login is expected to send
        // nothing. Only r1 reaches the server.
        OkGameSdk.loggedIn = false;
        OkGameSdk.getInstance().submitExtraData(game, role("r0", "早到"));
        TestServer.initAndLogin(game);
        OkGameSdk.getInstance().submitExtraData(game, role("r1", "勇者"));
        TestServer.waitFor(() -> server.roles.size() == 1);
        assertEquals("r1", server.roles.get(0).get("roleId"));
        // role() sets no power, yet the report carries "0".
        assertEquals("0", server.roles.get(0).get("power"));
        assertEquals("r1", OnLineUser.getInstance().getRoleId());
        assertEquals(UserManager.getInstance().getUser().getUserName(), OnLineUser.getInstance().getUserName());

        // A second role is ignored for OnLineUser until resetSaveState is called.
        OkGameSdk.getInstance().submitExtraData(game, role("r2", "法师"));
        assertEquals("r1", OnLineUser.getInstance().getRoleId());
        OkGameSdk.getInstance().resetSaveState();
        OkGameSdk.getInstance().submitExtraData(game, role("r2", "法师"));
        assertEquals("r2", OnLineUser.getInstance().getRoleId());
    }

    @Test
    public void missingFieldShowsTheDialogAndSendsNothing() {
        TestServer.initAndLogin(game);
        OkGameSdk.getInstance().submitExtraData(game, role("r1", ""));
        assertEquals("玩家信息接口参数缺失:\n请传入角色名(RoleName)\n请补全参数后重试",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestServer.settle();
        assertTrue(server.roles.isEmpty());
    }

    @Test
    public void onlineTimeIsReportedEveryIntervalWhileRunning() {
        server.onlineInterval = 60;
        TestServer.initAndLogin(game);
        OkGameSdk.getInstance().resetSaveState();
        OkGameSdk.getInstance().submitExtraData(game, role("r1", "勇者"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestServer.waitFor(() -> server.onlineReports.getOrDefault("r1", 0) == 1);

        // While paused, 180 seconds pass without a new report.
        OkGameSdk.getInstance().onPause2(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        TestServer.settle();
        assertEquals(1, (int) server.onlineReports.get("r1"));

        OkGameSdk.getInstance().onResume2(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After resuming, another 60 seconds brings the count for r1 to 2.
        TestServer.waitFor(() -> server.onlineReports.get("r1") == 2);
    }
}
