/*
 * Account-and-password login page: onCreateView finds the two input fields and wires the login
 * button, and login checks the input and sends a signed type-3 request whose reply goes to
 * LoginPageCallback.
 */
package com.EldaLio.module.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.EldaLio.ads.ResourceHelper;
import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.config.AppConstants;
import com.EldaLio.module.BaseFragment;
import com.EldaLio.net.params.ApiParams;

/**
 * 账号密码登录页
 */
public class LoginFirstFragment extends BaseFragment {
    EditText accountView;
    EditText passwordView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts and ids are looked up by name at run time through ResourceHelper, not through R
        // constants.
        View view = inflater.inflate(ResourceHelper.getLayoutId(getActivity(), "l_fragment_login"), container, false);
        accountView = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "l_login_account"));
        passwordView = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "l_login_password"));
        // login reads accountView and passwordView, so the button only works once this method has
        // set them.
        view.findViewById(ResourceHelper.getId(getActivity(), "l_login_button"))
                .setOnClickListener(new LoginClickListener(this));
        return view;
    }

    void login() {
        // Both values are trimmed, so input of spaces only counts as empty.
        String account = accountView.getText().toString().trim();
        String password = passwordView.getText().toString().trim();
        // Because || short-circuits, the password check is skipped once the account check returns
        // true.
        if (stringIsEmpty(account, "请输入账号") || stringIsEmpty(password, "请输入密码")) {
            return;
        }
        String params = UrlSigner.signParams(ApiParams.loginParams(getActivity(), account, password),
                AppConstants.signPrefix + AppConstants.appKey);
        // Added to mSubscription so the request is held with the fragment's other subscriptions.
        mSubscription.add(ApiClient.getInstance().requestType3(params,
                new LoadingSubscriber<String>(true, getActivity(), new LoginPageCallback(this))));
    }
}
