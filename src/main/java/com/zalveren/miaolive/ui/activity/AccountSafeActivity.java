/*
 * Hosts the account-security page and stacks the password pages on top of it: account page, then
 * change password, then forgotten password. Each step adds its fragment on the back stack and
 * hides the page below, so back restores the previous page with its state. pageIndex records the
 * depth (0, 1 or 2) so the Up button can restore the matching title. showForgetPassword must
 * follow showEidtPassword, because it hides the fragment created there.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.fragment.AccountSafeFragment;
import com.zalveren.miaolive.ui.fragment.EditPasswordFragment;
import com.zalveren.miaolive.ui.fragment.ForgetPasswordFragment;

public class AccountSafeActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    /**
     * Only the onCreate transaction is kept here; the show methods each start their own local
     * transaction.
     */
    private FragmentTransaction transaction;
    private EditPasswordFragment editPasswordFragment;
    private ForgetPasswordFragment forgetPasswordFragment;
    private AccountSafeFragment accountSafeFragment;
    private boolean passwordShown;
    /**
     * Depth of the visible page: 0 for the account page, 1 for change password, 2 for forgotten
     * password.
     */
    private int pageIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_safe);

        pageIndex = 0;
        passwordShown = false;
        fragmentManager = this.getSupportFragmentManager();

        setTitle(R.string.account_safe_title);
        transaction = fragmentManager.beginTransaction();

        // Adds the account page only on first creation, so a recreated activity does not get a
        // second copy.
        if (savedInstanceState == null) {
            accountSafeFragment = new AccountSafeFragment();
            transaction.add(R.id.content_layout, accountSafeFragment, AccountSafeFragment.class.getSimpleName())
                    .commit();
        } else {
            // Recreated: the fragment manager has put the account page back already.
            accountSafeFragment = (AccountSafeFragment) fragmentManager.findFragmentByTag(AccountSafeFragment.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Decrements before comparing, so the title matches the page that back will reveal.
            // From 2 it goes to 1 and shows the change-password title; from 1 it goes to 0 and
            // shows the account title.
            if (--pageIndex == 1) {
                setTitle("修改密码");
            } else {
                setTitle(R.string.account_safe_title);
            }
            // Pops the last back-stack entry, which removes the top fragment and unhides the one
            // below.
            onBackPressed();
        }
        // Returns true for every item, so no menu item reaches the default handling.
        return true;
    }

    /**
     * Hides rather than replaces the account page, so it keeps its state. addToBackStack lets one
     * back press undo both the add and the hide.
     */
    public void showEidtPassword() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        editPasswordFragment = new EditPasswordFragment();
        transaction.addToBackStack("")
                .add(R.id.content_layout, editPasswordFragment)
                .hide(accountSafeFragment);
        transaction.commit();
        setTitle("修改密码");
        pageIndex = 1;

    }

    public void showForgetPassword() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        forgetPasswordFragment = new ForgetPasswordFragment();
        // Set before the transaction is committed, so the fragment has it before it is created.
        forgetPasswordFragment.setTitleVisible(false);
        transaction.add(R.id.content_layout, forgetPasswordFragment)
                .hide(editPasswordFragment);
        transaction.addToBackStack(null).commit();
        setTitle("忘记密码");
        pageIndex = 2;
    }


}
