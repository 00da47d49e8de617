/*
 * Shows an account-block dialog whose content depends on an integer index from the arguments. With
 * index 0 it shows a block message taken from the arguments and hides the contact line and the
 * WeChat button. With any other index it fetches official contact details through LiveApi and
 * fills in the contact text once they arrive. The Line and WeChat buttons copy the loaded id to
 * the clipboard, show a toast, then try to open the matching app; until the contact has loaded
 * they do nothing.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.CustomContact;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.DensityUtil;

public class AccountFreezeDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView contactText;
    private TextView blockContentView;
    private Button lineButton;
    private Button wechatButton;
    /**
     * Read from the arguments in onViewCreated; 0 selects the block-message layout, and any other
     * value is sent to getOfficialInfo and also shown in the contact text.
     */
    private int index;
    /**
     * Null until loadContact succeeds; the Line and WeChat click branches check it before use.
     */
    private CustomContact contact;

    public static AccountFreezeDialogFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("by_letter_idx", i);
        AccountFreezeDialogFragment accountFreezeDialogFragment = new AccountFreezeDialogFragment();
        accountFreezeDialogFragment.setArguments(bundle);
        return accountFreezeDialogFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("by_letter_idx");
            bindViews(view);
            // The WeChat button needs both the app installed and a non-zero index; e.g. index 3
            // without WeChat installed hides it.
            if (!isWeChatInstalled() || index == 0) {
                wechatButton.setVisibility(View.GONE);
            } else {
                wechatButton.setVisibility(View.VISIBLE);
            }
            if (index != 0) {
                loadContact();
            } else {
                contactText.setVisibility(View.GONE);
                blockContentView.setText(arguments.getString("user_block_content"));
                // Height is fixed at 100dp for the block message; the cast assumes the view's
                // parent is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) blockContentView.getLayoutParams();
                layoutParams.height = DensityUtil.dpToPx(100.0f);
                blockContentView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_account_block, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // applyWindow may return null, so the background drawable is set only when a window came
        // back.
        Window applyWindow = applyWindow(Gravity.CENTER, this.height, this.height);
        if (applyWindow != null) {
            applyWindow.setBackgroundDrawableResource(R.drawable.shape_radius_bottom);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.view_line:
                if (contact == null) {
                    break;
                }
                // Copies first so the id is on the clipboard even if Line cannot be opened
                // afterwards.
                DensityUtil.copyToClipboard(getActivity(), contact.getLine());
                ToastUtils.showStringRes( R.string.copy_line_id);
                openLine();
                break;
            case R.id.button_wechat:
                if (contact == null) {
                    break;
                }
                DensityUtil.copyToClipboard(getActivity(), contact.getWeiXin());
                ToastUtils.showStringRes( R.string.copy_weixin_success);
                openWeChat();
                break;
            default:
                break;
        }
    }

    private void bindViews(View view) {
        contactText = view.findViewById(R.id.view_on_line);
        blockContentView = view.findViewById(R.id.user_block_content);
        Button cancelButton = view.findViewById(R.id.button_cancel);
        wechatButton = view.findViewById(R.id.button_wechat);
        lineButton = view.findViewById(R.id.view_line);
        cancelButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        lineButton.setOnClickListener(this);
    }

    private void openLine() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("line://nv/addFriends")));
        } catch (Exception e) {
            ToastUtils.showStringRes( R.string.copy_line_id);
        }
    }

    private boolean openWeChat() {
        // Builds a new WXAPI on each call; returns false when WeChat is missing (after a toast) or
        // openWXApp fails, and true when the app opened.
        IWXAPI openWXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        if (!openWXAPI.isWXAppInstalled()) {
            ToastUtils.showStringRes( R.string.unInstall_wx);
            return false;
        } else if (openWXAPI.openWXApp()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isWeChatInstalled() {
        return WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true).isWXAppInstalled();
    }

    private void loadContact() {
        // Keeps only the first contact of the response. If that list is empty, get(0) throws, the
        // empty error consumer absorbs the exception, and contact stays null. RxLife.toMain
        // delivers on the main thread and ties the subscription to this fragment's lifecycle.
        LiveApi.getOfficialInfo(index).map(custom -> custom.getContact().get(0)).to(RxLife.toMain(this)).subscribe(contact -> applyContact(contact), throwable -> { });
    }

    private void applyContact(CustomContact customContact) throws Throwable {
        contact = customContact;
        updateContactText();
    }

    private void updateContactText() {
        // Puts the index and WeChat id into the base text. It appends the Line part and shows the
        // Line button only when the Line id is non-empty; with an empty Line id the button keeps
        // whatever visibility the layout gave it.
        String text = getString(R.string.account_block_on_line, String.valueOf(index), contact.getWeiXin());
        if (!TextUtils.isEmpty(contact.getLine())) {
            lineButton.setVisibility(View.VISIBLE);
            text += getString(R.string.account_block_line, contact.getLine());
        }
        contactText.setText(text);
    }
}
