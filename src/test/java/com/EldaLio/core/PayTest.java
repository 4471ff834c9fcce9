/*
 * Tests the payment flow. @Before initialises, logs in and registers this class as the payment
 * callback. placeOrder calls pay and waits until AppConstants.paying is set. It then checks that
 * the game opened the server's pay page for the new order id in a browser view intent, and returns
 * that id. After onResume2 the SDK polls the order status on delays run by advancing main-looper
 * time. polls() counts those status requests, and a paid order reaches paySuccess with the order
 * as JSON text.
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
import android.os.Looper;

import com.EldaLio.TestServer;
import com.EldaLio.common.IPaymentCallback;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.config.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class PayTest implements IPaymentCallback {
    SdkServerStub server = TestServer.get();
    Activity game = TestServer.activity();
    /**
     * Stays null until paySuccess is called. Tests use that to prove no payment was reported.
     */
    String paid;

    @Override
    public void paySuccess(String data) {
        paid = data;
    }

    @Before
    public void loginAndRegister() {
        TestServer.initAndLogin(game);
        OkGameSdk.getInstance().setPaymentCallback(this);
    }

    /**
     * Fills every required field and leaves only the role name to the caller. An empty name makes
     * the SDK show the missing-parameter dialog.
     */
    private PaymentInfo info(String roleName) {
        PaymentInfo info = new PaymentInfo();
        info.setUserCode(AppConstants.userCode);
        info.setRoleId("r1");
        info.setRoleName(roleName);
        info.setServerId("s1");
        info.setServerName("一区");
        info.setLevel("10");
        info.setVip("1");
        info.setCurrency("0");
        info.setBalance("0");
        info.setProductName("月卡");
        info.setPrice("30");
        return info;
    }

    private String placeOrder() {
        OkGameSdk.getInstance().pay(game, info("勇者"));
        TestServer.waitFor(() -> AppConstants.paying);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.url() + "pay/" + AppConstants.orderId, page.getDataString());
        return AppConstants.orderId;
    }

    private long polls() {
        // Counts server requests carrying an orderId parameter. Placing the order is not among
        // them, as the zero count after clearPayment shows.
        return server.requests.stream().filter(r -> r.containsKey("orderId")).count();
    }

    private void advance(int seconds) {
        // Moves the main looper's clock forward, running every delayed task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void paidOrderIsFoundAfterTheGameResumes() {
        String orderId = placeOrder();
        assertEquals("月卡", server.orders.get(orderId).get("productName"));
        server.markPaid(orderId);
        OkGameSdk.getInstance().onResume2(game);
        // The first status poll falls due after 3 seconds. It finds the order paid and calls
        // paySuccess.
        advance(3);
        TestServer.waitFor(() -> paid != null);
        assertTrue(paid.contains("\"orderId\":\"" + orderId + "\""));
        assertTrue(paid.contains("\"price\":\"30\""));
        // After a payment the SDK clears both paying and orderId.
        assertFalse(AppConstants.paying);
        assertEquals("", AppConstants.orderId);
    }

    @Test
    public void unpaidOrderIsGivenUpAfterTheRetries() {
        placeOrder();
        OkGameSdk.getInstance().onResume2(game);
        // polls after 3 s, then 5 s, then 30 s, when it gives up
        TestServer.waitFor(() -> {
            // One second per check, so the looper crosses each retry delay in turn until paying
            // drops.
            advance(1);
            return !AppConstants.paying;
        });
        // Exactly three polls happen before the SDK gives up and clears the order id.
        TestServer.waitFor(() -> polls() == 3);
        assertEquals("", AppConstants.orderId);
        assertNull(paid);
    }

    @Test
    public void missingFieldShowsTheDialogAndPlacesNoOrder() {
        OkGameSdk.getInstance().pay(game, info(""));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("充值接口参数缺失:\n 请传入角色名(RoleName)\n请补全参数后重试", shadowOf(dialog).getMessage().toString());
        // The missing role name stops pay before any page is opened.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void clearedOrderIsNotPolled() {
        server.markPaid(placeOrder());
        OkGameSdk.getInstance().onResume2(game);
        // Clearing before the first poll is due means the paid order is never polled or reported.
        OkGameSdk.getInstance().clearPayment();
        advance(3);
        // Lets outstanding work finish so that zero polls is a settled result.
        TestServer.settle();
        assertEquals(0, polls());
        assertFalse(AppConstants.paying);
        assertNull(paid);
    }
}
