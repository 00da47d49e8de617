/*
 * Edits the user's signature. The input starts with the current sign and is capped at 30
 * characters with a live remaining count; the save menu item sends the trimmed text over
 * BaseSocket and then goes back. EditProfileFragment adds it on the back stack with itself hidden,
 * so going back shows the profile again.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.KeyboardUtils;

public class EditSignFragment extends Fragment {
    private TextInputEditText signInput;
    private TextView countText;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_note, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The options menu must be enabled here for onCreateOptionsMenu and the save item to take
        // effect.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_edit_sign, parent, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            String sign = signInput.getText().toString().trim();
            // Emptiness is judged on the trimmed text, and modifySignature receives the trimmed
            // text as bytes in the platform default charset.
            if ("".equals(sign)) {
                ToastUtils.showStringRes(R.string.cann_not_epmty_sign);
                return true;
            }
            KeyboardUtils.hideKeyboard(getActivity());
            BaseSocket.getInstance().modifySignature(sign.getBytes());
            getActivity().onBackPressed();

        }

        // Every menu item is reported as handled, not only save.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        signInput = view.findViewById(R.id.et_sign);
        countText = view.findViewById(R.id.edt_pwd_learn);
        String currentSign = User.get().getSign();
        signInput.setText(currentSign);
        // The remaining count is 30 minus the current length, so a 12-character sign shows 18; the
        // watcher keeps it in step after each edit.
        countText.setText(String.valueOf(30 - currentSign.length()));
        // Filters run in order: the space filter first, then LengthFilter trims any input that
        // would go past 30 characters.
        signInput.setFilters(new InputFilter[]{new SpaceInputFilter(), new InputFilter.LengthFilter(30)});
        signInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(String.valueOf(30 - signInput.getText().length()));
            }
        });

        // Returns true, consuming the action, only for key events with the Enter key code; IME
        // actions that arrive with a null event are not consumed here.
        signInput.setOnEditorActionListener((v, actionId, event) -> event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode());
    }

    class SpaceInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Input equal to the single-space string is returned as a single space, and returning
            // null accepts all other input unchanged.
            if (" ".equals(source)) {
                return " ";
            }
            return null;
        }
    }
}
