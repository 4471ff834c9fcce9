/*
 * Fragment that declares no members of its own and only inherits BaseFragment.
 */
package com.EldaLio.module.login.fragment;

import com.EldaLio.module.BaseFragment;

public class KPhoneLoginFragment extends BaseFragment {
}
