/*
 * FragmentActivity version of the wake-up base: onCreate stores the launch intent and builds an
 * adapter, and every onStart passes both to OpenInstall.getWakeUpYYB. Intents started for a result
 * get "openinstall_intent" = true, and onStop removes that extra again from getIntent().
 */
package com.fm.openinstall.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.fm.openinstall.OpenInstall;

public abstract class OpenInstallFragmentActivity extends FragmentActivity {

	com.fm.openinstall.g.c_2 openinstallWakeUpAdapter;
	Intent openinstallIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openinstallWakeUpAdapter = new c_2(this);
		openinstallIntent = getIntent();
	}

	protected abstract void wakeup(com.fm.openinstall.h.a_2 appData);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.openinstallIntent = null;
		this.openinstallWakeUpAdapter = null;

	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// The onStart that follows a new intent passes this intent, not the original launch
		// intent.
		this.openinstallIntent = newIntent;
	}

	@Override
	protected void onStart() {
		super.onStart();
		OpenInstall.getWakeUpYYB(openinstallIntent, openinstallWakeUpAdapter);
	}


	@Override
	protected void onStop() {
		super.onStop();
		getIntent().removeExtra("openinstall_intent");
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		intent.putExtra("openinstall_intent", true);
		super.startActivityForResult(intent, requestCode, options);
	}

}
