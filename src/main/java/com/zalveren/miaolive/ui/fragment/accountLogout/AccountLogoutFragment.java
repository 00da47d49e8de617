/*
 * Inflates the account-logout layout and appends a message, a reason field and a submit button to
 * its root. Submit sends the typed reason through LiveApi.checkLogoutStatus; a success shows a
 * toast and finishes the host activity, and a failure shows the error's message.
 */
package com.zalveren.miaolive.ui.fragment.accountLogout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentAccountLogoutBinding;
import com.zalveren.miaolive.net.LiveApi;

import com.rxjava.rxlife.RxLife;

/**
 * Account cancellation form of AccountLogoutActivity: shows the server's message (argument
 * "response", empty when there is none) and sends the request with the reason the user typed
 * (LogoutStatus type 2). A sent request closes the screen.
 */
public class AccountLogoutFragment extends BaseFragment {

    public static AccountLogoutFragment newInstance(String response) {
        AccountLogoutFragment fragment = new AccountLogoutFragment();
        Bundle args = new Bundle();
        args.putString("response", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast needs the layout's root to be a ViewGroup; the three views below are added
        // after whatever the layout already holds, in this order.
        ViewGroup root = (ViewGroup) FragmentAccountLogoutBinding.inflate(inflater, container, false).getRoot();
        String response = getArguments() == null ? null : getArguments().getString("response");
        TextView message = new TextView(inflater.getContext());
        // A null or empty "response" falls back to the fixed tip string.
        message.setText(TextUtils.isEmpty(response) ? getString(R.string.account_logout_tip) : response);
        EditText reason = new EditText(inflater.getContext());
        reason.setHint(R.string.account_logout_reason);
        Button submit = new Button(inflater.getContext());
        submit.setText(R.string.account_logout_submit);
        // The reason is read at click time and sent as typed, even when it is empty; each tap
        // sends a new request.
        submit.setOnClickListener(v -> submit(reason.getText().toString()));
        root.addView(message);
        root.addView(reason);
        root.addView(submit);
        return root;
    }

    private void submit(String reason) {
        // RxLife.toMain(this) delivers the reply on the main thread, bound to this fragment, so
        // the toast and finish run where UI calls are allowed.
        LiveApi.checkLogoutStatus(2, reason)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.showText(getString(R.string.account_logout_sent));
                    // The activity may already be gone when the reply arrives.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }, e -> ToastUtils.showText(e.getMessage()));
    }
}
