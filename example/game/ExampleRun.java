/*
 * Drives the example game end to end on a simulated device against a local server stub. It starts
 * the stub, points the SDK's base URL at it and launches the game activity. It then grants the
 * requested permission, logs in through the login page, places an order and confirms the exit
 * prompt. Each step waits for something it can observe, such as a started activity or a request
 * the stub recorded, before going on; waitFor keeps the main looper running while it waits so
 * posted callbacks get through.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.EldaLio.R;
import com.EldaLio.config.AppConstants;
import com.EldaLio.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.SdkServerStub;

/**
 * Starts the server stand-in, launches the game under Robolectric (the phone) and does the
 * player's part, printing what it sees the SDK do. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * Polls done until it returns true, throwing AssertionError("no " + what) after 15 seconds.
     * Each round idles the main looper so queued UI work and callbacks run, then sleeps 20 ms so
     * other threads can make progress.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void play() throws Exception {
        SdkServerStub server = new SdkServerStub();
        // Set before the game activity is built, because its onCreate starts SDK initialisation.
        AppConstants.baseUrl = server.start();
        // The id and key must match the ones GameActivity passes to init.
        server.addApp(GameActivity.APP_ID, GameActivity.APP_KEY);
        System.out.println("[runner] server stand-in at " + AppConstants.baseUrl);

        // Gives the simulated device a fixed Android ID so every run reports the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4086");
        // setup() runs create, start and resume, so SDK init has already begun when this returns.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        // The permission requested during setup; the next line assumes at least one entry.
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        System.out.println("[runner] permission asked: " + asked[0] + ", granted");
        // Grants it by handing the result straight to the activity, with one grant entry for the
        // one permission read.
        game.onRequestPermissionsResult(10, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor("login page", () -> shadowOf(game).peekNextStartedActivity() != null);
        // The login page is built from the intent the game actually started, so it gets the extras
        // the SDK put on it.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.l_login_account)).setText("player1");
        ((EditText) page.findViewById(R.id.l_login_password)).setText("secret1");
        System.out.println("[runner] typed player1 / secret1, tapped 登录");
        // A successful login reaches GameActivity.onSuccess(LoginMessageInfo), which submits role
        // data; that is why the next wait is for a role report.
        page.findViewById(R.id.l_login_button).performClick();

        waitFor("role report", () -> !server.roles.isEmpty());
        System.out.println("[runner] server got role report: " + server.roles.get(0).get("roleName")
                + " on server " + server.roles.get(0).get("serverName") + " (" + server.roles.get(0).get("sceneId") + ")");

        // Without this, the pay-page wait could be met by an intent started earlier.
        shadowOf(game).clearNextStartedActivities();
        game.buy();
        waitFor("pay page", () -> shadowOf(game).peekNextStartedActivity() != null);
        Intent payPage = shadowOf(game).getNextStartedActivity();
        System.out.println("[runner] order " + AppConstants.orderId + " placed, pay page opened: " + payPage.getDataString());

        // Pausing and resuming stands in for leaving to the pay page and coming back; both calls
        // are forwarded to the SDK.
        controller.pause().resume();
        // Moves the simulated clock forward three seconds so main-looper tasks delayed by up to
        // that long run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Done once any recorded request has an orderId key.
        waitFor("status poll", () -> server.requests.stream().anyMatch(r -> r.containsKey("orderId")));
        System.out.println("[runner] back from the pay page; the poller asked, the order is unpaid");

        game.onBackPressed();
        System.out.println("[runner] tapped 退出");
        // The SDK shows the exit dialog on back press; clicking its confirm button and idling lets
        // onExit run and finish the game.
        ShadowDialog.getLatestDialog().findViewById(R.id.l_exit_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
