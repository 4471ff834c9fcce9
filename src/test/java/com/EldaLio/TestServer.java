package com.EldaLio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.EldaLio.common.InitListener;
import com.EldaLio.config.AppConstants;
import com.EldaLio.core.OkGameSdk;
import com.EldaLio.core.SdkFacade;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.SdkServerStub;

/** One server stand-in for the whole run; the SDK's base URL points at it. */
public final class TestServer {
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "test_app_key_0001";
    private static final SdkServerStub server = new SdkServerStub();

    static {
        // Runs once per class load, so baseUrl points at this server before any SDK call in any
        // test.
        try {
            AppConstants.baseUrl = server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.addApp(APP_ID, APP_KEY);
    }

    /**
     * Call this at the start of each test. It clears the server state and sets the app id and key
     * again, because a test may have changed them.
     */
    public static SdkServerStub get() {
        AppConstants.appId = APP_ID;
        AppConstants.appKey = APP_KEY;
        server.reset();
        return server;
    }

    /** A plain game activity. */
    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Inits the SDK for this activity with the server's config, then signs in with the token. */
    public static void initAndLogin(Activity activity) {
        // A one-element array, so the anonymous listener can set it.
        boolean[] done = new boolean[1];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OkGameSdk.getInstance().init(activity, new InitListener() {
            @Override
            public void onSuccess(String message) {
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        // onFailure leaves done false, so a failed init ends in waitFor's 15 s timeout.
        waitFor(() -> done[0]);
        // Login is seen only when sessionKey changes, so the value is taken before autoInit.
        // sessionKey must be non-null, or the equals below throws.
        String session = AppConstants.sessionKey;
        SdkFacade.getInstance().autoInit(activity);
        waitFor(() -> !AppConstants.sessionKey.equals(session));
    }

    /** Waits for an alert dialog with this message and clicks one of its buttons. */
    public static void click(String message, int button) {
        // The whole message text must match, and only the latest dialog is checked.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idle so that the button's handler has run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets an answer already sent reach the main looper (the client debounces it for 1 s). */
    public static void settle() {
        try {
            // 1.5 s covers the 1 s debounce with 0.5 s to spare.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on it after real time). */
    public static void waitFor(BooleanSupplier done) {
        // 15 s of wall time. On timeout the latest dialog's message, if any, goes into the failure
        // text to show where the flow stopped.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + (ShadowAlertDialog.getLatestAlertDialog() == null ? "" : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            }
            // Idle first so posted answers run, then sleep 20 ms so background threads can post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
