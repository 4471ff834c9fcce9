/*
 * Hosts the login screen: it inflates l_activity_login and, on a fresh start only, adds
 * LoginFirstFragment into the contentFrame container.
 */
package com.EldaLio.module.login;

import android.os.Bundle;

import com.EldaLio.ads.ResourceHelper;
import com.EldaLio.module.BaseActivity;
import com.EldaLio.module.login.fragment.LoginFirstFragment;

/**
 * 登录页面的宿主
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring, because the fragment manager brings back the existing fragment
        // and adding another would stack a second copy.
        if (savedInstanceState == null) {
            addFragmentToActivity(getFragmentManager(), new LoginFirstFragment(),
                    ResourceHelper.getId(this, "contentFrame"));
        }
    }

    @Override
    public int getContentViewId() {
        return ResourceHelper.getLayoutId(this, "l_activity_login");
    }
}
