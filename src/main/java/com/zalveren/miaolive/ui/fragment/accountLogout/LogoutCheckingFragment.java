/*
 * A static screen: the checking layout with one text view appended to it. It takes no arguments
 * and sends no requests.
 */
package com.zalveren.miaolive.ui.fragment.accountLogout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentLogoutCheckingBinding;

/**
 * Shown by AccountLogoutActivity while a cancellation request is being reviewed (status 201).
 */
public class LogoutCheckingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ViewGroup for the cast; the text goes after its existing
        // children.
        ViewGroup root = (ViewGroup) FragmentLogoutCheckingBinding.inflate(inflater, container, false).getRoot();
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.account_logout_checking);
        root.addView(text);
        return root;
    }
}
