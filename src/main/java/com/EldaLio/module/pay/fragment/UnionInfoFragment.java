/*
 * Fragment that declares no members of its own and only inherits BaseFragment.
 */
package com.EldaLio.module.pay.fragment;

import com.EldaLio.module.BaseFragment;

public class UnionInfoFragment extends BaseFragment {
}
