/*
 * Lists saved accounts for switching. Each row shows the id, avatar, nickname and a login-method
 * label, plus a marker on the current account. Edit mode shows a delete button and normal mode
 * shows a switch button. Clicks reach the inherited listener through data binding together with
 * the row position. setEditMode only changes the flag, so the rows change once they are rebound.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSwitchAccountBinding;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.util.AppChannel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SwitchAccountAdapter extends BaseAdapter<SimpleUser, ItemSwitchAccountBinding> {
    private Context context;

    private boolean editMode;

    public SwitchAccountAdapter(Context context, List<SimpleUser> list, boolean editMode) {
        super(list, R.layout.item_switch_account);
        this.context = context;
        this.editMode = editMode;
    }

    /**
     * Maps a login type code to its label, and any code not listed gives an empty string. Type 0
     * depends on the channel: in a channel where AppChannel.isMoreInChannel() is true it uses the
     * same label as 13, and otherwise the literal "9158".
     */
    private String getLoginTypeText(int type) {
        String text = "";
        switch (type) {
            case 13:
                text = context.getString(R.string.string_account_yk_login);
                break;
            case 0:
                text = AppChannel.isMoreInChannel() ? context.getString(R.string.string_account_yk_login) : "9158";
                break;
            case 1:
                text = context.getString(R.string.login_type_qq);
                break;
            case 2:
                text = context.getString(R.string.login_type_wechat);
                break;
            case 3:
                text = context.getString(R.string.login_type_weibo);
                break;
            case 6:
                text = context.getString(R.string.login_type_facebook);
                break;
            case 7:
                text = context.getString(R.string.login_type_twitter);
                break;
            case 8:
                text = context.getString(R.string.login_type_google);
                break;
            case 11:
                text = context.getString(R.string.login_type_line);
                break;
        }
        return text;
    }

    @Override
    protected void bindData(@NonNull @NotNull ItemSwitchAccountBinding binding, SimpleUser item, int position) {
        binding.setPosition(position);
        // The inherited listener and the position are handed to the layout, whose click bindings
        // report which row was tapped.
        binding.setListener(listener);

        binding.idText.setText(String.valueOf(item.getIdx()));
        binding.headAvatar.setImage(item.getHeadPhoto());
        binding.nickText.setText(item.getNickName());
        binding.loginTypeText.setText(getLoginTypeText(item.getLoginType()));

        binding.currentIcon.setVisibility(item.isCurrentLogin() ? View.VISIBLE : View.GONE);
        // The delete and switch buttons are always opposite, so exactly one of them is visible.
        binding.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.switchButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing is redrawn here, so the caller has to refresh the adapter for the buttons to swap.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
