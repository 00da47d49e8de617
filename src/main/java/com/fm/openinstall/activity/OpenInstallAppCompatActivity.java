/*
 * AppCompatActivity version of the same wake-up base: each onStart hands the stored intent and a
 * per-activity adapter to OpenInstall.getWakeUpYYB. Outgoing intents started for a result are
 * tagged with "openinstall_intent" = true, and onStop strips that extra from the activity's own
 * intent.
 */
package com.fm.openinstall.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.fm.openinstall.OpenInstall;

public abstract class OpenInstallAppCompatActivity extends AppCompatActivity {

	com.fm.openinstall.g.c_2 openinstallWakeUpAdapter;
	Intent openinstallIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openinstallWakeUpAdapter = new b_2(this);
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
		// Replacing the stored intent here means an activity reused by a new launch reports the
		// new intent on its next onStart.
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
