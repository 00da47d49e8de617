/*
 * Abstract Activity base that, on each onStart, passes its current intent and an adapter built
 * around this activity to OpenInstall.getWakeUpYYB; subclasses implement wakeup. Intents started
 * through startActivityForResult carry an "openinstall_intent" extra set to true, and onStop
 * removes that extra from this activity's own intent.
 */
package com.fm.openinstall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fm.openinstall.OpenInstall;

public abstract class OpenInstallActivity extends Activity {

	com.fm.openinstall.g.c_2 openinstallWakeUpAdapter;
	Intent openinstallIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openinstallWakeUpAdapter = new a_2(this);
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
		// Stored so the next onStart passes the newest intent instead of the one that created the
		// activity.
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
