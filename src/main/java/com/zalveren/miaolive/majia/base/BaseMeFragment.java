package com.zalveren.miaolive.majia.base;

import com.app.ui.fragment.BaseFragment;

/**
 * Base of the "Me" tab of the home shell. AppHomeActivity adds the fragment made by
 * HomeFragmentProvider.createMeFragment under this class's simple name and finds it again by that
 * tag after a restore.
 */
public abstract class BaseMeFragment extends BaseFragment {
}
