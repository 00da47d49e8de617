/*
 * Shows the guest-account bind dialog, which offers third-party login buttons, a link to the full
 * login screen and an agreement checkbox. The static show methods add at most one instance per
 * activity, optionally with a room flag that onCreate forwards through setFlagRoom; onCreate also
 * sets dismissOnLogin to false. onCreateView picks the login-button layout by region or channel
 * and routes every button's click to onClick. It also restores the agreement state through SpUtil
 * and chooses the title from the user's register coin. onClick handles close, bind and agree
 * itself, then passes every click on to super.onClick.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.SpUtil;

/**
 * 游客绑定对话框
 */
public class TouristBindDialogFragment extends TouristLogOutDialogFragment implements View.OnClickListener {
    private ImageView agreeCheckBox;
    private boolean agreed;


    /**
     * Returns without action when the activity is null or a fragment with this tag already exists;
     * commitAllowingStateLoss lets the add go through even after the activity's state was saved.
     */
    public static void show(FragmentActivity activity) {
        if (activity == null) return;
        String tag = TouristBindDialogFragment.class.getSimpleName();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        fragment = new TouristBindDialogFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Same single-instance rule as show, plus a flagRoom argument that onCreate reads back.
     */
    public static void showWithRoomFlag(FragmentActivity activity, boolean flagRoom) {
        if (activity == null) return;
        String tag = TouristBindDialogFragment.class.getSimpleName();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        fragment = new TouristBindDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagRoom", flagRoom);
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Has no effect; the ids are only read.
        if (v.getId() != R.id.ftb_tv_bind && v.getId() != R.id.loi_tv_weiBo && v.getId() != R.id.loi_tv_weChat
                && v.getId() != R.id.loi_tv_twitter && v.getId() != R.id.loi_tv_qq && v.getId() != R.id.loi_tv_google) {
            v.getId();
        }
        if (v.getId() == R.id.ftb_icon_agree) {
            // The toggle is stored under "login_agree_dialog", the same key onCreateView reads, so
            // the choice carries over to the next dialog.
            agreed = !agreed;
            SpUtil.putBoolean("login_agree_dialog", agreed);
            agreeCheckBox.setSelected(agreed);
        } else if (v.getId() == R.id.ftb_img_close) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.ftb_tv_bind) {
            // Dismisses first, then opens LoginActivity with isFlagBack set to true.
            dismissAllowingStateLoss();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFlagBack", true);
            startActivity(intent);
        }
        // Reached for every click, including close, bind and agree, after the branches above.
        super.onClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. Without arguments, flagRoom keeps whatever value it already
        // had.
        dismissOnLogin = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            setFlagRoom(bundle.getBoolean("flagRoom"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind, container, false);
        LinearLayout llLogin = view.findViewById(R.id.loi_layout_login);
        view.findViewById(R.id.ftb_img_close).setOnClickListener(this);
        boolean isEnLanguage = AppHolder.getInstance().isOverseas();
        boolean isDouChannel = AppChannel.isMoreInChannel();
        int loiResId = R.layout.login_online_in;
        // Overseas builds and the channel reported by isMoreInChannel use login_online; all others
        // use login_online_in.
        if (isEnLanguage || isDouChannel) {
            loiResId = R.layout.login_online;
        }
        LayoutInflater.from(getContext()).inflate(loiResId, llLogin, true);
        // After inflating with attachToRoot true, each direct child of the container gets this
        // fragment as its click listener.
        int childCount = llLogin.getChildCount();
        for (int i = 0; i < childCount; i++) {
            llLogin.getChildAt(i).setOnClickListener(this);
        }
        view.findViewById(R.id.ftb_tv_bind).setOnClickListener(this);
        // The same channel check also hides the visitor entry.
        if (isDouChannel) {
            view.findViewById(R.id.loi_tv_visitor).setVisibility(View.GONE);
        }

        HtmlTextView textView = view.findViewById(R.id.ftb_tv_agree);
        textView.setHtmlText(R.string.login_agree);
        agreeCheckBox = view.findViewById(R.id.ftb_icon_agree);
        agreeCheckBox.setOnClickListener(this);
        // Defaults to unchecked when nothing has been stored.
        agreed = SpUtil.getBoolean("login_agree_dialog", false);
        agreeCheckBox.setSelected(agreed);

        TextView tvTitle = view.findViewById(R.id.ftb_tv_title);
        int registerCoin = User.get().getRegisterCoin();
        // A register coin of 0 hides ftb_tv_active and uses the plain bind title; any other value
        // shows it and uses the active title.
        if (registerCoin == 0) {
            view.findViewById(R.id.ftb_tv_active).setVisibility(View.GONE);
            tvTitle.setText(R.string.bind_title);
        } else {
            view.findViewById(R.id.ftb_tv_active).setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.bind_active_title);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
