package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.callback.LoginListener;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.PhoneUser;

public final class PhoneActionFinishLoginListener
        implements LoginListener {

	/**
	 * Binds the manager and user at creation; a successful loginResult saves the user's phone and
	 * password as an account.
	 */
	public final LoginManager loginManager;
	public final PhoneUser user;

	public PhoneActionFinishLoginListener(LoginManager loginManager, PhoneUser user) {
		this.loginManager = loginManager;
		this.user = user;
	}

	@Override
	public final void loginResult(boolean success) {
		if (success) loginManager.saveAccount(false, user.getPhone(), user.getPassword());
	}

	@Override
	public final void accountFreeze(int accountFreeze) {
	}

}
