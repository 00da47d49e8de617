package com.tg.base.base;

import com.app.ui.fragment.BaseFragment;

/**
 * Base of the discover tab; the tab's page is the subclass, the shared fragment plumbing
 * (subscriptions, EventBus, view models) comes from BaseFragment.
 */
public abstract class BaseDiscoverFragment extends BaseFragment {
}
