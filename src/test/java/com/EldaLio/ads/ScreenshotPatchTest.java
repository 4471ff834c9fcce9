/*
 * Tests screenshot saving into BuildFlags.internalDir and downloading a patch from the test
 * server. Screenshots are counted as .png files in that folder, while toast text and the
 * media-scanner broadcast show that a save happened. The permission test answers requests by hand
 * through PermissionHelper with request code 10. The patch tests wait until the download writes
 * its version into the okgame_sdk preferences.
 */
package com.EldaLio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.EldaLio.TestServer;
import com.EldaLio.c.c.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotPatchTest {
    /**
     * Built as a field, so each test instance gets a fresh activity.
     */
    Activity game = TestServer.activity();

    private File[] pngs() {
        // Only names ending in .png are counted; listFiles returns null when the folder does not
        // exist, which would make the length checks throw.
        return new File(BuildFlags.internalDir).listFiles((dir, name) -> name.endsWith(".png"));
    }

    @Test
    public void screenshotWithThePermissionIsSavedAsPng() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenshotPatchHelper.saveScreenshot(game);
        assertEquals(1, pngs().length);
        assertEquals("注册界面已截屏，图片保存到手机相册里", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void refusedPermissionIsAskedAgainThroughTheRationale() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ScreenshotPatchHelper.saveBitmapWithPermission(game, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "已保存");
        PermissionHelper.onRequestPermissionsResult(game, 10, permission, new int[]{PackageManager.PERMISSION_DENIED});
        // Pressing the positive button asks for the permission again; the granted answer after it
        // must save the bitmap and show the message passed in.
        TestServer.click("拒绝权限，您将不能保存注册截图，无法看到注册的账号密码", AlertDialog.BUTTON_POSITIVE);
        assertEquals(permission[0], shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        PermissionHelper.onRequestPermissionsResult(game, 10, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, pngs().length);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFolderIsMadeAndOneThatCannotBeSavesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Points saving at a subfolder that does not exist yet, so a single png afterwards shows
        // that the helper creates the folder.
        BuildFlags.internalDir += "album" + File.separator;
        ScreenshotPatchHelper.saveBitmapWithPermission(game, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "已保存");
        assertEquals(1, pngs().length);

        // A regular file is then used as the folder path, so the folder cannot be made, and the
        // save must end without showing a toast.
        File notAFolder = new File(BuildFlags.internalDir, "file");
        assertTrue(notAFolder.createNewFile());
        BuildFlags.internalDir = notAFolder.getPath() + File.separator;
        ShadowToast.reset();
        ScreenshotPatchHelper.saveScreenshot(game);
        assertNull(ShadowToast.getLatestToast());
    }

    private SharedPreferences download(String md5, int version) {
        SdkServerStub server = TestServer.get();
        SharedPreferences prefs = game.getSharedPreferences("okgame_sdk", Context.MODE_PRIVATE);
        ApiClient.getInstance().downloadPatch(game, server.url() + "patch.jar", md5, version);
        // Waits on the version key; the mismatched download at version 8 also waits on it, so the
        // key is written whether or not the MD5 matches.
        TestServer.waitFor(() -> prefs.getInt(ScreenshotPatchHelper.DEX_VERSION_KEY, 0) == version);
        return prefs;
    }

    @Test
    public void patchIsKeptAndInstalledOnlyWithItsMd5() {
        SharedPreferences prefs = download(TestServer.get().patchMd5(), 7);
        // With the right MD5 the file is kept and a load is attempted; the failure log only shows
        // that the load step ran.
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("OkGameSdk").stream().anyMatch(l -> l.msg.startsWith("补丁加载失败")));
        assertEquals("3.7", prefs.getString(ScreenshotPatchHelper.SDK_VERSION_KEY, ""));
        assertTrue(ScreenshotPatchHelper.patchExists(game));

        // A different MD5 at version 8 must delete the patch kept from version 7.
        download("0123456789abcdef0123456789abcdef", 8);
        TestServer.waitFor(() -> !ScreenshotPatchHelper.patchExists(game));
        assertFalse(ScreenshotPatchHelper.getPatchFile(game).exists());
    }
}
