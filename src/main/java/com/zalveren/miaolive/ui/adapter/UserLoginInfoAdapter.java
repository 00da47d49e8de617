/*
 * Shows each string in the list as one line of login information text.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemUserLoginInfoBinding;

import java.util.List;

public class UserLoginInfoAdapter extends BaseAdapter<String, ItemUserLoginInfoBinding> {

    public UserLoginInfoAdapter(List<String> list) {
        super(list, R.layout.item_user_login_info);
    }

    @Override
    protected void bindData(@NonNull ItemUserLoginInfoBinding binding, String item, int position) {
        binding.infoText.setText(item);
    }
}
