/*
 * Abstract base for the SDK's android.app fragments. A CompositeSubscription is created in
 * onAttach and cleared in onPause, so RxJava work added by a subclass stops once the fragment
 * leaves the foreground. Two helpers open another fragment from inside a fragment. One adds it
 * into the "contentFrame" container; the other replaces the contents of
 * "l_account_base_fragment_host" with custom animations. Both can record a back-stack entry, and
 * both resolve the container id by name on each call. stringIsEmpty combines an empty-field check
 * with a toast for form validation.
 */
package com.EldaLio.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EldaLio.ads.NetworkInfoUtil;
import com.EldaLio.ads.ResourceHelper;
import com.EldaLio.ads.ToastHelper;
import com.EldaLio.module.login.fragment.AccountRegisterFragment;
import com.EldaLio.module.login.fragment.LoginFirstFragment;
import com.EldaLio.module.login.fragment.PhoneCodeLoginFragment;
import com.EldaLio.module.login.fragment.PhonePwdLoginFragment;
import com.EldaLio.module.pay.fragment.PayWebFragment;
import com.EldaLio.module.pay.fragment.UnionInfoFragment;
import com.EldaLio.module.user.fragment.account.BindAccountFragment;
import com.EldaLio.module.user.fragment.account.BindPhoneFragment;
import com.EldaLio.module.user.fragment.giftBag.GiftBagDetailFragment;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    /**
     * getClass runs on the runtime subclass, so each subclass gets its own value, for example the
     * full name of LoginFirstFragment. The transaction helpers below do not use it as a tag.
     */
    public String FRAGMENT_TAG = this.getClass().getName(); // 唯一标识

    protected CompositeSubscription mSubscription = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 开启RxJava订阅事件管理
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 清除RxJava订阅事件
        mSubscription.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * This uses add, not replace: the new fragment is layered over the current contents of
     * contentFrame, which stay attached. With addToBackstack true, Back removes only the new one.
     */
    public void replaceFragmentToActivity(Fragment fragment, boolean addToBackstack) {
        NetworkInfoUtil.requireNonNull(fragment);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // getActivity must be non-null, so the fragment has to be attached when this is called.
        int id = ResourceHelper.getResourceId(getActivity(), "contentFrame", "id");
        if (fragment instanceof PhoneCodeLoginFragment) {
            transaction.add(id, fragment, "kPhoneCodeLogin");
        } else if (fragment instanceof AccountRegisterFragment) {
            transaction.add(id, fragment, "kAccountRegister");
        } else if (fragment instanceof LoginFirstFragment) {
            transaction.add(id, fragment, "kLoginFirst");
        } else if (fragment instanceof PhonePwdLoginFragment) {
            transaction.add(id, fragment, "kPhonePwdLogin");
        } else {
            transaction.add(id, fragment);
        }
        if (addToBackstack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Returns true and shows info as a toast when str is null or empty, so a caller can write if
     * (stringIsEmpty(phone, hint)) return; to stop on an empty field.
     */
    public boolean stringIsEmpty(String str, String info) {
        if (TextUtils.isEmpty(str)) {
            ToastHelper.showToast(getActivity(), info);
            return true;
        }
        return false;
    }

    // 动画
    public void replaceFragmentToAccountActivity(Fragment fragment, boolean addToBackstack) {
        NetworkInfoUtil.requireNonNull(fragment);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The arguments follow the order enter, exit, popEnter, popExit. They must be set before
        // replace, because custom animations only apply to operations added after them.
        transaction.setCustomAnimations(ResourceHelper.getAnimId(getActivity(), "l_account_fragment_enter"),
                ResourceHelper.getAnimId(getActivity(), "l_fragment_pop_exit"),
                ResourceHelper.getAnimId(getActivity(), "l_fragment_pop_enter"),
                ResourceHelper.getAnimId(getActivity(), "l_account_fragment_exit"));

        int id = ResourceHelper.getResourceId(getActivity(), "l_account_base_fragment_host", "id");
        if (fragment instanceof PayWebFragment) {
            transaction.replace(id, fragment, "payWeb");
        } else if (fragment instanceof UnionInfoFragment) {
            transaction.replace(id, fragment, "unionInfo");
        } else if (fragment instanceof GiftBagDetailFragment) {
            transaction.replace(id, fragment, "giftBagDetail");
        } else if (fragment instanceof BindAccountFragment) {
            transaction.replace(id, fragment, "userAttendToChangeAccount");
        } else if (fragment instanceof BindPhoneFragment) {
            // The "userAttendToBindPhone" tag is set only when the fragment has no arguments
            // bundle. Any bundle, even an empty one, leaves it untagged, so lookups by that tag
            // find only the no-argument instance.
            Bundle args = fragment.getArguments();
            if (args != null) {
                transaction.replace(id, fragment);
            } else {
                transaction.replace(id, fragment, "userAttendToBindPhone");
            }
        } else {
            transaction.replace(id, fragment);
        }

        if (addToBackstack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
