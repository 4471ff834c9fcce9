/*
 * Plays the game's side of the SDK flow in one activity that is its own listener for every stage.
 * onCreate starts init, init success starts login, login success submits a role record, and buy()
 * places an order. onFailure has the same signature in InitListener and LoginListener, so this one
 * method handles both. Lifecycle, activity-result and permission callbacks are passed straight on
 * to the SDK singleton after the superclass call.
 */
package game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.IPaymentCallback;
import com.EldaLio.common.InitListener;
import com.EldaLio.common.LoginListener;
import com.EldaLio.common.LoginMessageInfo;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.core.OkGameSdk;

/**
 * The game's part: init → login → role data → pay → exit, forwarding its lifecycle, activity
 * results and permission results to the SDK. Each SDK callback prints one line.
 */
public class GameActivity extends Activity implements InitListener, LoginListener, IPaymentCallback, ExitListener {
    /**
     * ExampleRun registers this id and key with the server stub, so the two must stay in step.
     */
    static final String APP_ID = "1001";
    static final String APP_KEY = "example_app_key_01";
    /**
     * Set only when login succeeds; buy() reads it, so calling buy() before login throws
     * NullPointerException.
     */
    private LoginMessageInfo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkGameSdk.getInstance().initAnalytics(this);
        OkGameSdk.getInstance().initWithAppIds(this, APP_ID, APP_KEY, this);
    }

    @Override
    public void onSuccess(String message) {
        System.out.println("[game] init success: " + message);
        // Login starts only after init has succeeded, with this activity as the login listener.
        OkGameSdk.getInstance().login(this, this);
    }

    @Override
    public void onFailure(String message) {
        System.out.println("[game] failure: " + message);
    }

    @Override
    public void onSuccess(LoginMessageInfo info) {
        user = info;
        System.out.println("[game] logged in: " + info.getUserName() + " (" + info.getUserCode() + ")");
        // Fixed role data for the example. The stub records scene id, role name and server name,
        // and ExampleRun prints them.
        ExtraDataInfo role = new ExtraDataInfo();
        role.setScene_Id("enterServer");
        role.setUserCode(info.getUserCode());
        role.setServerId("1");
        role.setServerName("一区");
        role.setRoleId("10001");
        role.setRoleName("勇者");
        role.setLevel("1");
        role.setVip("0");
        role.setCurrency("0");
        role.setBalance("0");
        OkGameSdk.getInstance().submitExtraData(this, role);
    }

    /** The shop's buy button. */
    void buy() {
        // The role fields repeat the ones submitted at login; the price is the string "30", not a
        // number.
        PaymentInfo info = new PaymentInfo();
        info.setUserCode(user.getUserCode());
        info.setServerId("1");
        info.setServerName("一区");
        info.setRoleId("10001");
        info.setRoleName("勇者");
        info.setLevel("1");
        info.setVip("0");
        info.setCurrency("0");
        info.setBalance("0");
        info.setProductName("月卡");
        info.setPrice("30");
        // The payment callback is set again before every pay call.
        OkGameSdk.getInstance().setPaymentCallback(this);
        OkGameSdk.getInstance().pay(this, info);
    }

    @Override
    public void paySuccess(String data) {
        System.out.println("[game] paid: " + data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never closes the activity; it closes only through
        // onExit after the exit prompt is confirmed.
        OkGameSdk.getInstance().exit(this, this);
    }

    @Override
    public void onExit() {
        System.out.println("[game] exit");
        // Finishing here also runs onDestroy, which tells the SDK.
        finish();
    }

    @Override
    public void onCancel() {
        System.out.println("[game] exit cancelled");
    }

    @Override
    protected void onResume() {
        super.onResume();
        OkGameSdk.getInstance().onResume2(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        OkGameSdk.getInstance().onPause2(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        OkGameSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGameSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OkGameSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OkGameSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
