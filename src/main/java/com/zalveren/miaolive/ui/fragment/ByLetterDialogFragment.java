/*
 * Shows a dialog that states a numeric index and an official WeChat contact fetched from the
 * server, and lets the user either dismiss it or copy the index and open WeChat. The index must be
 * in the fragment arguments before the view is created, because onViewCreated reads it first.
 * onViewCreated then binds the buttons and shows the appeal button only when WeChat is installed.
 * It then starts the contact request, whose callback fills in the text. The index field is shared
 * by the displayed text and the clipboard copy.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.model.Custom;
import com.zalveren.miaolive.model.CustomContact;
import com.zalveren.miaolive.model.Response;
import com.zalveren.miaolive.net.HttpManager;
import com.zalveren.miaolive.net.ResponseCallback;
import com.zalveren.miaolive.net.ResponseParser;

public class ByLetterDialogFragment extends DialogFragment implements View.OnClickListener {

    View rootView;
    private TextView contentText;
    private Button knowButton, appealButton;
    private CustomContact contact;
    /**
     * Set once in onViewCreated, then used both in the content text and as the clipboard value.
     */
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.view_by_letter, container, false);
        // Removing the title is done here because a window feature must be requested before the
        // dialog's content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_user_dialog));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a missing argument shows and copies
        // index 0.
        index = getArguments().getInt("by_letter_idx");

        bindViews(view);
        // Checked once when the view is created; the button stays as set even if WeChat is
        // installed or removed later.
        if (isWeixinInstalled()) {
            appealButton.setVisibility(View.VISIBLE);
        } else {
            appealButton.setVisibility(View.GONE);
        }
        loadContact(index);
    }

    private void bindViews(View view) {
        contentText = view.findViewById(R.id.bl_content);
        knowButton = (Button) view.findViewById(R.id.bl_know);
        appealButton = (Button) view.findViewById(R.id.bl_appeal);

        knowButton.setOnClickListener(this);
        appealButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bl_know:
                dismiss();
                break;
            case R.id.bl_appeal:
                ClipboardManager clipboardManager = (ClipboardManager) this.getContext().getSystemService(this.getContext().CLIPBOARD_SERVICE);
                // The index is copied as plain decimal text, for example index 42 becomes "42".
                ClipData clipData = ClipData.newPlainText("text", String.valueOf(index));
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), R.string.copy_weixin_success, Toast.LENGTH_SHORT).show();
                openWeixin();
                break;
        }

    }

    private void loadContact(final int index) {
        // The request is asynchronous, so the callback may arrive after the dialog is gone;
        // isAdded in the callback guards the view access.
        HttpManager.getInstance().request("http://live.example", "/about/OfficialInfo", new ResponseCallback<Response>(new ResponseParser()) {

            @Override
            public void onResponse(Response response) {
                // Only code 100 is handled, and only while the dialog is still shown. Any other code
                // leaves the content text as inflated, with no message shown.
                if (response.getCode() == 100 && isAdded()) {
                    Custom custom = JsonUtil.fromJson(response.getData(), Custom.class);
                    // Only the first contact is used; an empty list leaves the text as inflated.
                    if (custom.getContact().size() > 0) {
                        contact = custom.getContact().get(0);
                        showContact(index, contact.getName(), contact.getWeiXin());
                    }
                }
            }
        });
    }

    private void showContact(int index, String name, String weixin) {
        // The string resource receives the index as its first argument and the WeChat id as its
        // second.
        contentText.setText(getString(R.string.bl_content, String.valueOf(index), weixin));
    }

    private boolean isWeixinInstalled() {
        // A new API object is created on each call; the result reflects whether WeChat is
        // installed at that moment.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        return iwxapi.isWXAppInstalled();
    }

    private boolean openWeixin() {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        // Installation is checked again at click time, so a missing WeChat gives a failure toast
        // and false instead of an open attempt.
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(getActivity(), R.string.register_weixin_fail, Toast.LENGTH_SHORT).show();
            return false;
        }
        return iwxapi.openWXApp();
    }


}
