/*
 * Abstract activity that adds no members to BaseActivity.
 */
package com.EldaLio.module.user.fragment.account;

import com.EldaLio.module.BaseActivity;

public abstract class BaseAccountActivity extends BaseActivity {
}
