/*
 * Lets the user change their nickname. The field starts with the current nickname and takes at
 * most 15 characters, and the commit action in the options menu validates the text, sends it
 * through BaseSocket and leaves the screen. Blank input and text containing U+202D or U+202E are
 * rejected with a toast.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.KeyboardUtils;

public class EditNickFragment extends Fragment {

    private AppCompatEditText nickInput;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the commit button never appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_edit_nick, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_commit) {
            String edittext = this.nickInput.getText().toString();
            // The blank check uses String.trim, so input of only spaces counts as empty; the
            // screen then stays open.
            if (("").equals(this.nickInput.getText().toString().trim())) {
                ToastUtils.showStringRes(R.string.nick_empty_message);
                return true;
            }
            char[] chars = edittext.toCharArray();
            boolean hasrl = false;
            // U+202D and U+202E are the Unicode left-to-right and right-to-left override marks,
            // which change how the surrounding text is displayed.
            for (char a : chars) {
                if (a == 0x202D || a == 0x202E) {
                    hasrl = true;
                }
            }
            if (hasrl) {
                ToastUtils.showStringRes(R.string.nick_cannot_include_rl_control);
                return true;
            }
            KeyboardUtils.hideKeyboard(getActivity());
            // The value sent is the FormatUtil.trimWhitespace result, encoded with the platform
            // default charset (UTF-8 on Android). No reply is awaited before going back.
            BaseSocket.getInstance().modifyNickName(FormatUtil.trimWhitespace(this.nickInput.getText().toString()).getBytes());
            getActivity().onBackPressed();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        nickInput = view.findViewById(R.id.nick_edit);
        nickInput.setText(User.get().getNickname());
        // LengthFilter counts UTF-16 units, so some characters take two of the 15. Setting the
        // filter array also replaces any filters the field had from the layout.
        nickInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }
}
