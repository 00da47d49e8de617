/*
 * A base fragment that tells its hosting activity which fragment is current: onCreate checks the
 * activity and stores it as the BackHandledInterface host, and every onStart reports this fragment
 * to it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

public abstract class BackHandledFragment extends Fragment {
	protected BackHandledInterface host;

	public interface BackHandledInterface {
		void setSelectedFragment(BackHandledFragment selectedFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Failing here lets onStart use host without a null check, since an activity that does not
		// implement the interface crashes at creation.
		if (!(getActivity() instanceof BackHandledInterface)) {
			throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
		}
		else {
			this.host = (BackHandledInterface) getActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		host.setSelectedFragment(this);
	}
}
