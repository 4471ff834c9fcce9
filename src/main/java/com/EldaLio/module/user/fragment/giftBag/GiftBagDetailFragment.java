/*
 * Fragment that declares no members of its own and only inherits BaseFragment.
 */
package com.EldaLio.module.user.fragment.giftBag;

import com.EldaLio.module.BaseFragment;

public class GiftBagDetailFragment extends BaseFragment {
}
