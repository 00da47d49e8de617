/*
 * Bottom-sheet dialog that edits the contact for one fan relationship. onCreate reads the saved
 * contact and target user id from the arguments, and onViewCreated pre-fills the input with them.
 * The submit click posts the trimmed input to the server. On success it reports the new contact
 * through ContactCallback, then closes. The caller must call setCallback before showing the
 * dialog, or a successful save neither closes the dialog nor shows the toast.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 设置铁粉联系方式
 */

public class GuardWeiXinDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated; the submit path and the success callback read it again, so both run
     * only while the view exists.
     */
    private EditText wechatInput;
    private String guardWeixin;
    /**
     * Target user id from the "to_useridx" argument; it is 0 when the key is missing.
     */
    private int toUserIdx;
    private ContactCallback callback;

    public static GuardWeiXinDialogFragment newInstance(Bundle args) {
        GuardWeiXinDialogFragment fragment = new GuardWeiXinDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 上传微信号成功回调
     */
    private void onSubmitSuccess(String result) throws Throwable {
        // Dismissing and the success toast both sit inside the null check, so with no callback the
        // dialog stays open after a successful save.
        ContactCallback callback = this.callback;
        if (callback != null) {
            // The input is read again when the response arrives, so it reports whatever the field
            // holds then, not the exact value that was posted.
            callback.onContactSet(wechatInput.getText().toString().trim());
            dismiss();
            ToastUtils.showStringRes(R.string.Contact_is_Saved_successfully);
        }
    }

    public void setCallback(ContactCallback callback) {
        this.callback = callback;
    }

    public void submitWechat() {
        // Sends the current user's id, the target id and the trimmed input; the response body is
        // taken as a plain String and ignored.
        ParserFactory.post(DomainConfig.getBroadUrl("/guard/upWchat"))
                .addParam("useridx", User.get().getIdx())
                .addParam("toUseridx", toUserIdx)
                .addParam("wechat", wechatInput.getText().toString().trim())
                .toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
				.subscribe(t -> onSubmitSuccess(t), e -> ToastUtils.showText(e.getMessage()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit){
            // Submitting is blocked only when both the stored contact and the input are empty. If
            // a contact already exists and the input is cleared, an empty string is posted.
            if (TextUtils.isEmpty(guardWeixin) && TextUtils.isEmpty(wechatInput.getText().toString().trim())) {
                ToastUtils.showStringRes(R.string.Please_Enter_Contact_First);
            } else {
                submitWechat();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default makes guardWeixin "" rather than null when the key is absent; it stays
            // null if there are no arguments at all.
            guardWeixin = arguments.getString("room_guard_weixin", "");
            toUserIdx = arguments.getInt("to_useridx");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_guard_weixin, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom at 120dp high; width comes from the base dialog class.
        applyWindow(Gravity.BOTTOM, width, DensityUtil.dp2px(120.0F));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wechatInput = view.findViewById(R.id.et_input);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        if (!TextUtils.isEmpty(guardWeixin)) {
            wechatInput.setText(guardWeixin);
        }
    }

    public interface ContactCallback {
        void onContactSet(String contact);
    }
}
