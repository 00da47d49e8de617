/*
 * Shows a dialog that prompts the current user to pass real-name authentication. onCreate reads
 * the force flag and remaining count from the user's auth record and the "photo_isphoto" argument,
 * and onViewCreated uses them to show either a confirm button or a title with a weixin contact
 * line. When authentication is forced and no count remains, it loads the official contact and
 * shows it. Clicking the title sends the user to phone binding or to the authentication page. On
 * each resume it checks for a passed authentication, calls authSuccessListener once and closes the
 * dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Custom;
import com.zalveren.miaolive.model.CustomContact;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.umeng.analytics.MobclickAgent;

public class RealNameDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private ConfirmListener listener;
    private boolean forceAuth;
    private int residueNum;
    private boolean isPhoto;

    private TextView weixinView;
    private CustomContact contact;

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Asks for the official info of the current user's idx, flattens its contacts and keeps only
     * those with id 2. Results are delivered on the main thread, tied to this fragment's lifecycle
     * through RxLife. Each match goes to showContact, so if several contacts have id 2 the last
     * one stays shown. Errors go to ignoreError.
     */
    private void loadContact() {
        LiveApi.getOfficialInfo(User.get().getIdx())
                .flatMapIterable(Custom::getContact)
                .filter(c -> c.getId() == 2)
                .to(RxLife.toMain(this))
                .subscribe(this::showContact, RealNameDialogFragment::ignoreError);
    }

    // Error callback for loading the contact; reports the error as not handled.
    static boolean ignoreError(Throwable e) throws Exception {
        return false;
    }

    private void showContact(CustomContact contact) {
        // The contact is stored even when the view is not ready, so onViewCreated can still fill
        // weixinView later.
        this.contact = contact;
        if (weixinView != null && contact != null) {
            weixinView.setText(getString(R.string.weixin_contact, contact.getWeiXin()));
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /** Run once the user is real-name authenticated (the live room waits for it to go live). */
    private ConfirmListener authSuccessListener;

    public void setOnAuthSuccess(ConfirmListener listener) {
        this.authSuccessListener = listener;
    }

    /**
     * Tells authSuccessListener, once, when the user's real-name authentication has passed.
     * Answers whether it has.
     */
    private boolean notifyIfAuthenticated() {
        RealNameAuth auth = User.get().getRealNameAuth();
        if (auth == null || !auth.isRealNameAuth() || authSuccessListener == null) {
            return false;
        }
        // The field is cleared before the call, so a later onResume cannot fire the listener a
        // second time.
        ConfirmListener successListener = authSuccessListener;
        authSuccessListener = null;
        successListener.onConfirm();
        return true;
    }

    /** Coming back from the authentication page: a passed authentication closes the dialog. */
    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume, so a user who is already authenticated with a
        // listener set sees the dialog close right away.
        if (notifyIfAuthenticated()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_real_confirm:
                if (listener != null) listener.onConfirm();
                break;
            case R.id.dialog_real_title:
                // Title click: the user goes to phone binding first if the channel check requires
                // a bound phone, otherwise to the authentication page.
                MobclickAgent.onEvent(getActivity(), "show_certification_click");
                User user = User.get();

                if (!AppChannel.isOverseasOrMoreIn() && !user.isBindPhone()) {
                    Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                    Bundle bd = new Bundle();
                    // The "no_phone" extra set to true tells EditProfileActivity why it was
                    // opened.
                    bd.putBoolean("no_phone", true);
                    intent.putExtras(bd);
                    startActivity(intent);
                    dismiss();
                }else {
                    RealNameAuth auth = user.getRealNameAuth();

                    // With no auth record nothing is launched, but the dialog is still dismissed
                    // below.
                    if (auth != null) {
                        // An already passed authentication returns before the trailing dismiss, so
                        // the dialog stays open.
                        if (auth.isRealNameAuth()) return;

                        int status = auth.getStatus();
                        Intent intent = new Intent(getActivity(), RealNameActivity.class);
                        // isAuditFlag is true only when the status is 0.
                        intent.putExtra("isAuditFlag", status == 0);
                        startActivity(intent);
                    }
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = User.get();
        // Without a user or an auth record, forceAuth stays false and residueNum stays 0, which
        // gives the non-forced layout.
        if (user != null && user.getRealNameAuth() != null) {
            forceAuth = user.getRealNameAuth().isForce();
            residueNum = user.getRealNameAuth().getResidueNum();
        }
        if (getArguments() != null) {
            isPhoto = getArguments().getBoolean("photo_isphoto");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_realname, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.dialog_real_title).setOnClickListener(this);
        View btnConfirm = view.findViewById(R.id.dialog_real_confirm);
        weixinView = view.findViewById(R.id.tv_weixin);
        TextView tvTitle = view.findViewById(R.id.real_name_title);
        // There are three layouts: not forced shows the confirm button; forced with residueNum
        // above 0 also shows it; forced with residueNum 0 or less hides it and changes the title.
        if (forceAuth) {
            if (residueNum > 0) {
                weixinView.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setOnClickListener(this);
            } else {
                // The photo case shows the bind-phone title and leaves weixinView's visibility as
                // the layout sets it.
                if (isPhoto){
                    tvTitle.setText(R.string.need_bind_phone);
                }else {
                    tvTitle.setText(R.string.need_weixin);
                    weixinView.setVisibility(View.VISIBLE);
                }
                btnConfirm.setVisibility(View.GONE);
                // On first creation the contact is usually still null. It is filled here only if a
                // load finished before the view was rebuilt.
                if (contact != null) {
                    weixinView.setText(getString(R.string.weixin_contact, contact.getWeiXin()));
                }
            }
        }else {
            weixinView.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setOnClickListener(this);
        }

        // This is the same condition as the forced, no-remaining branch above. The contact is
        // loaded only when it can be shown.
        if (forceAuth && residueNum <= 0) {
            loadContact();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, keeping the dialog centred and sized to its content.
        applyWindow(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
