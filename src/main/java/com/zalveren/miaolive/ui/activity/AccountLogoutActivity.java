/*
 * Decides which logout page to show by asking the server for the account's logout status when the
 * screen opens. A successful reply shows the logout form with no message. An error whose message
 * is exactly "201" puts the checking page in the container, and any other error shows the form
 * with that error's message. Both pages replace each other in the same container, and pressing
 * back on the checking page closes the whole screen.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.accountLogout.AccountLogoutFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.LogoutCheckingFragment;

public class AccountLogoutActivity extends BaseActivity {

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_logout);

        setTitle(R.string.account_logout_title);

        fragmentManager = getSupportFragmentManager();

        // The subscription is handed to addDisposable; the page stays empty until one of the two
        // callbacks places a fragment.
        addDisposable(LiveApi.checkLogoutStatus(1, "")
                .subscribe(response -> onLogoutSuccess(response),
                        e -> onLogoutError(e)));
    }

    /**
     * The form is shown with an empty message whatever the reply body holds.
     */
    private void onLogoutSuccess(String response) throws Throwable {
        showLogoutFragment("");
    }

    private void onLogoutError(Throwable e) throws Throwable {
        // The error message is parsed as a numeric status code, and a non-numeric message is
        // treated like any other error. Code 201 shows the checking page instead of the
        // form.
        if (isCheckingCode(e.getLocalizedMessage())) {
            LogoutCheckingFragment mLogoutCheckingFragment = new LogoutCheckingFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container,
                            mLogoutCheckingFragment,
                            LogoutCheckingFragment.class.getSimpleName())
                    .commit();
            return;
        }

        showLogoutFragment(e.getMessage());
    }

    /**
     * True only for the exact text "201". A null message, surrounding spaces or any non-numeric
     * text make parseInt throw, which yields false.
     */
    private static boolean isCheckingCode(String message) {
        try {
            return Integer.parseInt(message) == 201;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Uses replace, so the container holds just one of the two pages at a time. The tag lets
     * onBackPressed tell which page is showing.
     */
    private void showLogoutFragment(String response) {
        AccountLogoutFragment mainFragment = AccountLogoutFragment.newInstance(response);
        fragmentManager.beginTransaction()
                .replace(R.id.container,
                        mainFragment,
                        AccountLogoutFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // With the checking page showing, back finishes the activity instead of going through the
        // default back handling.
        if (findFragmentByTag(LogoutCheckingFragment.class.getSimpleName()) != null) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
