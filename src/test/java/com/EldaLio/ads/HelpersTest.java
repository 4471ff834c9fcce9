/*
 * Robolectric tests for helper classes: fragment placement in the account activity, permission
 * requests and how their results are routed by request code, the custom toast layout, and the
 * stored device id. Each test builds its own activity. The permission tests pass results to
 * PermissionHelper.onRequestPermissionsResult by hand, because no system dialog answers the
 * requests here.
 */
package com.EldaLio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.EldaLio.R;
import com.EldaLio.TestServer;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.module.user.fragment.account.UserCenterFragment;
import com.EldaLio.module.pay.fragment.PayWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Gives BaseAccountActivity the login layout and adds a frame carrying the fragment-host id
     * into contentFrame, so that fragment transactions aimed at that id have a container to go
     * into.
     */
    public static class AccountActivity extends BaseAccountActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout host = new FrameLayout(this);
            host.setId(R.id.l_account_base_fragment_host);
            ((FrameLayout) findViewById(R.id.contentFrame)).addView(host);
        }

        @Override
        public int getContentViewId() {
            return R.layout.l_activity_login;
        }
    }

    @Test
    public void accountPagesArePlacedUnderTheirTagsWithTheirAnimations() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        FragmentManager manager = activity.getFragmentManager();
        UserCenterFragment center = new UserCenterFragment();
        activity.addFragmentToAccountActivity(manager, center, 0);
        // Runs the add at once, so the center fragment is attached before it asks to be replaced.
        manager.executePendingTransactions();
        // Passing true is expected to put the replacement on the back stack, which the count of 1
        // below checks. The lookup below expects PayWebFragment under the tag payWeb.
        center.replaceFragmentToAccountActivity(new PayWebFragment(), true);
        manager.executePendingTransactions();
        // Idles the main looper so that work posted by the transaction finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.findFragmentByTag("payWeb"));
        assertEquals(1, manager.getBackStackEntryCount());
    }

    @Test
    public void severalPermissionsAnswerTheirOwnRequestCode() {
        Activity activity = TestServer.activity();
        List<String> answers = new ArrayList<>();
        PermissionHelper.requestPermissions(activity, Collections.singletonMap(21, Manifest.permission.CAMERA),
                new PermissionHelper.MultiPermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        answers.add("granted " + requestCode);
                    }

                    @Override
                    public void onDenied(int requestCode) {
                        answers.add("denied " + requestCode);
                    }
                });
        // The permission in the single-entry map must be the one the activity was actually asked
        // for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] camera = {Manifest.permission.CAMERA};
        // Request code 22 was never used, so this granted result must reach no callback.
        PermissionHelper.onRequestPermissionsResult(activity, 22, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only code 21 is mapped, so this result alone produces the single denied answer checked
        // below.
        PermissionHelper.onRequestPermissionsResult(activity, 21, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("denied 21"), answers);
    }

    @Test
    public void withNoRationaleToShowThePermissionIsAskedAtOnce() {
        Activity activity = TestServer.activity();
        boolean[] granted = new boolean[1];
        // Nothing in this test makes a rationale necessary, so the permission is expected to be
        // requested straight away, without the rationale dialog.
        PermissionHelper.requestWithRationale(activity, "需要存储权限", Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        granted[0] = true;
                    }

                    @Override
                    public void onDenied() {
                    }
                });
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The test relies on requestWithRationale using request code 10; a granted answer on that
        // code must reach onGranted.
        PermissionHelper.onRequestPermissionsResult(activity, 10, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted[0]);
    }

    @Test
    public void customToastShowsTheMessageInItsLayout() {
        // Shows the toast with duration 0, then reads the text from the toast's custom view by its
        // text id.
        new ToastHelper(TestServer.activity()).show("已复制", 0);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.l_toast_text);
        assertEquals("已复制", text.getText().toString());
    }

    @Test
    public void deviceIdIsKeptAcrossReads() {
        // A fresh DeviceInfo must read back the same id, so the first call has to persist it
        // rather than keep it only in the instance.
        String id = new DeviceInfo().getStableDeviceId();
        assertTrue(id.length() > 0);
        assertEquals(id, new DeviceInfo().getStoredDeviceId());
    }
}
