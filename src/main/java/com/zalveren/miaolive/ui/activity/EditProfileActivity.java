/*
 * Shows EditProfileFragment in a plain container, and first shows a one-time alert when the
 * launching intent sets "no_phone". The fragment is added under a tag, and when the back stack
 * empties the activity's own title is restored.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.fragment.EditProfileFragment;
import com.zalveren.miaolive.util.KeyboardUtils;

public class EditProfileActivity extends BaseActivity {

    private boolean noPhone;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.title_activity_edit_profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The flag keeps its default of false when the intent carries no extras.
            noPhone = bundle.getBoolean("no_phone");
        }
        showNoPhoneAlert();

        setContentView(R.layout.fragment_container);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already registered under this tag means one was restored, so it is not added
        // a second time.
        if (fragmentManager.findFragmentByTag("EditProfileFragment") != null) return;

        EditProfileFragment editProfileFragment = new EditProfileFragment();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, editProfileFragment, "EditProfileFragment");
        fragmentTransaction.commit();

        fragmentManager.addOnBackStackChangedListener(() -> updateTitleForStack(fragmentManager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_view:
                // The view action goes to the superclass, and the up button closes the keyboard
                // before going back; every other item is consumed.
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                KeyboardUtils.hideKeyboard(this);
                onBackPressed();
                return true;
        }
        return true;
    }

    private void showNoPhoneAlert() {
        if (noPhone) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.note_edit_no_phone)
                    .setPositiveButton(R.string.btn_confirm, null)
                    .show();
            // The flag is cleared once the dialog is shown, so later calls show nothing.
            noPhone = false;
        }
    }

    private void updateTitleForStack(FragmentManager fragmentManager) {
        // The title is reset only when the stack is empty, which is when EditProfileFragment is on
        // screen again.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            setTitle(R.string.title_activity_edit_profile);
        }
    }
}
