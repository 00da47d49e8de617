/*
 * Lists saved login accounts by user name, each row carrying a delete icon. Both kinds of tap are
 * forwarded to one `IndexCallback` with the row position: a row tap goes to `onIndexChanged` and a
 * delete tap to `onPageChanged`.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemTextImageBinding;
import com.zalveren.miaolive.callback.IndexCallback;
import com.zalveren.miaolive.model.AddUserInfo;

import java.util.List;

public class LoginUserListAdapter extends BaseAdapter<AddUserInfo, ItemTextImageBinding> {

    private IndexCallback listener;

    public LoginUserListAdapter(List<AddUserInfo> userList) {
        super(userList, R.layout.item_text_image);
    }

    @Override
    protected void convertItem(@NonNull ItemTextImageBinding binding, AddUserInfo data, final int position) {
        binding.tvName.setText(data.getUser());
        // The position is captured when the row is bound, and that value is what the callback
        // receives on click.
        binding.ivDelete.setOnClickListener(v -> onClickDelete(position, v));
        binding.getRoot().setOnClickListener(v -> onClickItem(position, v));
    }

    private void onClickItem(int child, View view) {
        // With no listener set, taps are silently ignored.
        if (listener != null) {
            listener.onIndexChanged(child);
        }
    }

    private void onClickDelete(int child, View view) {
        if (listener != null) {
            listener.onPageChanged(child);
        }
    }

    /**
     * The click lambdas read this field when a tap happens, so the listener can be set or replaced
     * after rows are bound.
     */
    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }
}
