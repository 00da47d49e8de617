/*
 * Full-screen, non-cancelable dialog for a signing step: it shows a signing page from the app
 * assets in a WebView and offers an upload button. The button posts the user's real name, idx and
 * app name to the sign service. Only when that succeeds is a confirmation posted to the broadcast
 * server, and only when that succeeds is an alert shown whose OK button closes the dialog. Both
 * requests observe on the main thread, are bound to this fragment's lifecycle through RxLife and
 * pass errors to SignatureErrorHandler.
 */
package com.zalveren.miaolive.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SignatureDialogFragment extends BaseDialogFragment {

    private void initWebView(View rootView) {
        WebView webView = rootView.findViewById(R.id.sign_webview);
        webView.loadUrl("file:///android_asset/signing/index.html");
        rootView.findViewById(R.id.upload_file_tv).setOnClickListener(v -> uploadSigningFile());
    }

    private void onSignResponse(String response) throws Throwable {
        // The upload response body is not inspected; any successful response moves on to the
        // confirmation request.
        submitSigning();
    }

    private void dismissDialog(DialogInterface dialog, int which) {
        this.dismiss();
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The alert cannot be cancelled, so OK is the only way out, and OK also dismisses this
        // fragment.
        builder.setMessage(R.string.signing_upload_success)
                .setPositiveButton(R.string.ok, this::dismissDialog)
                .setCancelable(false)
                .show();
    }

    public void submitSigning() {
        ParserFactory.newRequest(DomainConfig.getBroadUrl("/UserInfo/SigningConfirm"))
                .addParam("useridx", User.get().getIdx())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(response -> showConfirmDialog(), SignatureErrorHandler.INSTANCE);

    }

    public void uploadSigningFile() {
        User user = User.get();
        // The real name is read from the current user's realNameAuth, so that object must be
        // present when the button is pressed.
        ParserFactory.newFormRequest(DomainConfig.getSignUrl("/sign/file"))
                .addFormParam("username", user.getRealNameAuth().getRealName())
                .addFormParam("Idx", String.valueOf(user.getIdx()))
                .addFormParam("Froms", getString(R.string.app_name))
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::onSignResponse, SignatureErrorHandler.INSTANCE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling disabled, the dialog closes only through dismiss().
        setCancelable(false);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signature, container, false);
        initWebView(rootView);
        return rootView;
    }

}
