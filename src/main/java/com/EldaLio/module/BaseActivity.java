/*
 * Abstract base for the SDK's full-screen activities with a transparent background. onCreate
 * removes the title bar, goes full screen and inflates the layout that a subclass names in
 * getContentViewId. It then creates a CompositeSubscription that subclasses add RxJava
 * subscriptions to, and onDestroy clears it. onResume and onPause forward to TeaAgent and
 * VunglePub only while the matching AppConstants flags are set. Three helpers commit fragment
 * transactions into a container and tag the known login, pay and account fragments so they can be
 * found later by tag. Permission results are passed on to PermissionHelper.
 */
package com.EldaLio.module;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.EldaLio.ads.Logger;
import com.EldaLio.ads.NetworkInfoUtil;
import com.EldaLio.ads.PermissionHelper;
import com.EldaLio.ads.ResourceHelper;
import com.EldaLio.config.AppConstants;
import com.EldaLio.module.login.fragment.AccountPwdLoginFragment;
import com.EldaLio.module.login.fragment.KPhoneLoginFragment;
import com.EldaLio.module.login.fragment.LoginAccountSwitchFragment;
import com.EldaLio.module.login.fragment.LoginFirstFragment;
import com.EldaLio.module.login.fragment.ProtocolFragment;
import com.EldaLio.module.pay.fragment.PayViewFragment;
import com.EldaLio.module.pay.fragment.UnionInfoFragment;
import com.EldaLio.module.user.fragment.account.BindAccountFragment;
import com.EldaLio.module.user.fragment.account.BindPhoneFragment;
import com.EldaLio.module.user.fragment.account.FindBackFragment;
import com.EldaLio.module.user.fragment.account.RealNameFragment;
import com.EldaLio.module.user.fragment.account.UserCenterFragment;
import com.EldaLio.module.user.fragment.giftBag.GiftBagFragment;
import com.EldaLio.module.user.fragment.service.CustomServiceFragment;
import com.ss.android.common.applog.TeaAgent;
import com.vungle.publisher.VunglePub;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends FragmentActivity {

    private boolean canback = true;
    /**
     * Stays null until the end of onCreate, after getContentViewId has been called, so a subclass
     * must not touch it from getContentViewId.
     */
    protected CompositeSubscription mSubscription = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The subclass must return a valid layout resource id here, or inflation fails.
        setContentView(getContentViewId());

        // 全透明背景
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        initData();

        // 开启RxJava订阅事件管理
        mSubscription = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These flags are process-wide statics. teaEnabled only becomes true once
        // InitManager.initTeaAgent has run after the init response, so activities resumed earlier
        // report nothing to TeaAgent.
        if (AppConstants.teaEnabled) {
            TeaAgent.onResume(BaseActivity.this);
        }

        if (AppConstants.vungleEnabled) {
            VunglePub.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("onPause");
        // Passing zero for both animations suppresses the window transition of the activity switch
        // that is causing this pause.
        overridePendingTransition(0, 0);
        if (AppConstants.teaEnabled) {
            TeaAgent.onPause(BaseActivity.this);
        }

        if (AppConstants.vungleEnabled) {
            VunglePub.getInstance().onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除RxJava订阅事件
        mSubscription.clear();
    }

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    public abstract int getContentViewId();

    private void initData() {
    }

    // 添加Fragment
    public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // Both arguments are checked with NetworkInfoUtil.requireNonNull before any transaction
        // begins.
        NetworkInfoUtil.requireNonNull(fragmentManager);
        NetworkInfoUtil.requireNonNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add places the fragment on top of whatever already sits in frameId without removing it.
        // The first matching instanceof decides the tag. Unmatched fragments are added without a
        // tag, so findFragmentByTag cannot reach them.
        if (fragment instanceof LoginFirstFragment) {
            transaction.add(frameId, fragment, "login");
        } else if (fragment instanceof UnionInfoFragment) {
            transaction.add(frameId, fragment, "unionInfo");
        } else if (fragment instanceof LoginAccountSwitchFragment) {
            transaction.add(frameId, fragment, "loginAccountSwitch");
        } else if (fragment instanceof KPhoneLoginFragment) {
            transaction.add(frameId, fragment, "kPhoneLogin");
        } else if (fragment instanceof AccountPwdLoginFragment) {
            transaction.add(frameId, fragment, "kAccountPwdLogin");
        } else {
            transaction.add(frameId, fragment);
        }
        // The transaction is not put on the back stack and runs asynchronously. Committing after
        // state has been saved throws IllegalStateException.
        transaction.commit();
    }

    // 替换Fragment
    public void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        NetworkInfoUtil.requireNonNull(fragmentManager);
        NetworkInfoUtil.requireNonNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes every fragment currently in frameId before adding this one. No tag is
        // set and there is no back-stack entry.
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    // Account添加Fragment
    public void addFragmentToAccountActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        NetworkInfoUtil.requireNonNull(fragmentManager);
        NetworkInfoUtil.requireNonNull(fragment);

        // A frameId of zero or less means the default host, which is resolved by name. For
        // example, passing 0 puts the fragment into l_account_base_fragment_host.
        if (frameId <= 0) {
            frameId = ResourceHelper.getId(this, "l_account_base_fragment_host");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tags match the class names except for RealNameFragment, which is tagged
        // "realNameValidate"; lookups must use these exact strings.
        if (fragment instanceof UserCenterFragment) {
            transaction.add(frameId, fragment, "userCenter");
        } else if (fragment instanceof PayViewFragment) {
            transaction.add(frameId, fragment, "payView");
        } else if (fragment instanceof CustomServiceFragment) {
            transaction.add(frameId, fragment, "customService");
        } else if (fragment instanceof FindBackFragment) {
            transaction.add(frameId, fragment, "findBack");
        } else if (fragment instanceof BindPhoneFragment) {
            transaction.add(frameId, fragment, "bindPhone");
        }  else if (fragment instanceof ProtocolFragment) {
            transaction.add(frameId, fragment, "protocol");
        }else if (fragment instanceof GiftBagFragment) {
            transaction.add(frameId, fragment, "giftBag");
        } else if (fragment instanceof BindAccountFragment) {
            transaction.add(frameId, fragment, "bindAccount");
        }else if (fragment instanceof RealNameFragment) {
            transaction.add(frameId, fragment, "realNameValidate");
        } else {
            transaction.add(frameId, fragment);
        }

        transaction.commit();
    }

    // 权限
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super handles the result first, then the same arrays go to PermissionHelper together
        // with this activity.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
