/*
 * Runs real-name verification in steps. It checks the typed name and ID number, asks for the
 * camera, and sends device meta info with the identity to the ZhimaAuth endpoint. It then starts a
 * face check through a reflectively loaded AliUtils object and confirms the result with
 * ZhimaVerifySign. A dynamic proxy implementing ZIMCallback sends the face-check result back into
 * ZimCallbackHandler, which reads bizNo, zimId and the pending name and ID stored just before the
 * check began. On confirmation the masked ID number is posted on EventBus and the activity
 * finishes. The submit button's clickable state acts as the in-progress flag for all of these
 * steps.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.ZhimaVerifyInfo;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.IdCardUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IDNameSubmitFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Handles to the reflectively loaded AliUtils object and its methods, filled in onCreate and
     * used by startZhimaVerify and startZimVerify.
     */
    private Object aliUtilsInstance;
    private Class zimCallbackClass;
    private Method getMetaInfosMethod;
    private Method verifyMethod;

    /**
     * The last submitted name and ID number, saved to and restored from the instance state bundle
     * under "name" and "idNum".
     */
    private String realName;
    private String idNumber;
    /**
     * bizNo and zimId come from the ZhimaAuth response and are sent back unchanged in the
     * ZhimaVerifySign request.
     */
    private String bizNo;
    private String zimId;

    /**
     * Copies of the name and ID number taken in startZimVerify, read later by the ZIM callback to
     * build the sign request.
     */
    String pendingName;
    String pendingIdNum;
    private EditText nameEdit;
    private EditText idNumEdit;
    private Button submitButton;
    private Class aliUtilsClass;
    private Object zimCallbackProxy;
    /**
     * An inner class instance, so its invoke can reach the button and pending fields of this
     * fragment; it backs zimCallbackProxy.
     */
    ZimCallbackHandler callbackHandler = new ZimCallbackHandler();


    /**
     * Only the camera permission is requested, and the result, granted or not, lands in
     * startZhimaVerify; note that the arguments are passed there as idNum, name.
     */
    private void requestCameraPermission(String name, String idNum) {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason((scope, deniedList) -> showPermissionRationale(scope, deniedList))
                .onForwardToSettings((scope, deniedList) -> showPermissionDenied(scope, deniedList))
                .request((granted, grantedList, deniedList) -> startZhimaVerify(idNum, name, granted, grantedList, deniedList));
    }

    /**
     * Dialog shown before asking again after a denial, with the camera-needed text and settings
     * and cancel buttons.
     */
    private void showPermissionRationale(ExplainScope scope, List deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.camera_neederd),
                getString(R.string.goto_settings),
                getString(R.string.cancel));
    }

    /**
     * Dialog used when the request can no longer be shown in-app and the user must go to the
     * settings page instead.
     */
    private void showPermissionDenied(ForwardScope scope, List deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.turn_camera_permission),
                getString(R.string.goto_settings),
                getString(R.string.cancel));
    }

    /**
     * Success path of the ZhimaAuth request; the result is dropped if the fragment has no activity
     * or the server returned no body.
     */
    private void onVerifyInfoReceived(String name, String certNo, ZhimaVerifyInfo verifyInfo) throws Throwable {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (verifyInfo == null) return;

        startZimVerify(name, certNo, verifyInfo);

    }

    /**
     * Error path of the ZhimaAuth request: it makes the button tappable again and toasts the
     * throwable's message, and it always returns false.
     */
    private boolean onVerifyInfoError(Throwable throwable) throws Exception {
        submitButton.setClickable(true);
        ToastUtils.showText(throwable.getMessage());
        return false;
    }

    private void startZhimaVerify(String idNum, String name, boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            // Blocks repeat taps while the request and face check run; the later failure and
            // callback paths turn it back on.
            submitButton.setClickable(false);
            // Stays empty if the reflective call fails, so the request then carries an empty
            // metainfo value.
            String metaInfos = "";
            try {
                metaInfos = (String) getMetaInfosMethod.invoke(aliUtilsInstance, getActivity());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            int userIdx = User.get().getIdx();
            // NO_WRAP keeps the Base64 text on one line as a single form value; the body is mapped
            // to ZhimaVerifyInfo and delivered through RxLife.toMain for this fragment.
            ParserFactory.create(DomainConfig.getBroadUrl("/Passport/ZhimaAuth"))
                    .add("metainfo", Base64.encodeToString(metaInfos.getBytes(), Base64.NO_WRAP))
                    .add("useridx", userIdx)
                    .add("certno", idNum)
                    .add("name", name)
                    .add("apiversion", 4)
                    .asClass(ZhimaVerifyInfo.class)
                    .to(RxLife.toMain(this))
                    .subscribe(verifyInfo -> onVerifyInfoReceived(name, idNum, verifyInfo), new IDNameSubmitErrorHandler(this));
        } else {
            // Reached when the camera permission was not granted.
            ToastUtils.showStringRes(R.string.idname_input_invalid);
        }
    }

    /**
     * Reached after ZhimaVerifySign succeeds; the result string itself is not read.
     */
    private void onVerifySuccess(String idNum, String result) throws Throwable {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "show_finishCertification_click");
        ToastUtils.showText(getString(R.string.certification_success));
        // Keeps the first and last four characters, so "110101199001011234" becomes
        // "1101****1234"; the number needs at least four characters or substring throws.
        String showIDNum = idNum.substring(0, 4) + "****" + idNum.substring(idNum.length() - 4, idNum.length());
        // The masked number goes out with a true flag on the default EventBus, and then the
        // hosting activity closes.
        EventBus.getDefault().post(new RealNameAuth(showIDNum, true));
        activity.finish();
    }

    /**
     * Error path of the sign request: it clears both inputs and returns false.
     */
    private boolean onSignError(Throwable throwable) throws Exception {
        nameEdit.setText("");
        idNumEdit.setText("");
        return false;
    }

    private void startZimVerify(String name, String idNum, ZhimaVerifyInfo verifyInfo) {
        // keep what the ZIMCallback response needs for the sign request
        bizNo = verifyInfo.getBizNo();
        zimId = verifyInfo.getZimId();
        pendingName = name;
        pendingIdNum = idNum;
        // Without a zimId the face check cannot start, so the button is re-enabled and the flow
        // stops here.
        if (CommonUtil.isEmpty(zimId)) {
            ToastUtils.showStringRes(R.string.illegal_code_name);
            submitButton.setClickable(true);
            return;
        }
        try {
            // Starts the face check with the proxy as callback; its outcome arrives later in
            // ZimCallbackHandler.invoke.
            verifyMethod.invoke(aliUtilsInstance, zimCallbackProxy, getActivity(), zimId);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            submitButton.setClickable(true);
            ToastUtils.showStringRes(R.string.illegal_codex);
        }
    }

    /**
     * Second server step: it sends the same identity data plus bizNo and zimId, with apiversion
     * passed as a string here rather than the integer 4 used for ZhimaAuth.
     */
    private void requestVerifySign(String realName, String idNum, String bizNo, String zimId, String zimApiVersion) {
        int userIdx = User.get().getIdx();

        ParserFactory.create(DomainConfig.getBroadUrl("/Passport/ZhimaVerifySign"))
                .add("useridx", userIdx)
                .add("name", realName)
                .add("certno", idNum)
                .add("bizNo", bizNo)
                .add("zimId", zimId)
                .add("apiversion", zimApiVersion)
                .asClass(String.class)
                .to(RxLife.toMain(this))
                .subscribe(requestKey -> onVerifySuccess(idNum, requestKey), new IDNameSubmitAltErrorHandler(this));
    }

    /**
     * Checks run in order: non-empty name, then IdCardUtil, then camera permission. The first
     * failure stops the flow.
     */
    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // nameEdit
        realName = nameEdit.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showStringRes(R.string.name_empty);
            return;
        }
        //idNum
        idNumber = idNumEdit.getText().toString();
        // A false result ends the click with no message from this method.
        boolean resultIDCard = IdCardUtil.checkIdCard(activity, idNumber);
        if (!resultIDCard) {
            return;
        }
        requestCameraPermission(realName, idNumber);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys match onSaveInstanceState, including the spelling "bizNO".
        if (savedInstanceState != null) {
            realName = savedInstanceState.getString("name");
            idNumber = savedInstanceState.getString("idNum");
            bizNo = savedInstanceState.getString("bizNO");
            zimId = savedInstanceState.getString("zimId");

        }

        /**
         * AliUtils
         * 1.new AliUtils()
         * 2.verify
         * 3..install(this.getActivity());
         */
        try {
            aliUtilsClass = Class.forName("zalveren.com.zm.AliUtils");
            zimCallbackClass = Class.forName("com.alipay.mobile.security.zim.api.ZIMCallback");

            // newInstance needs a no-argument constructor; install is looked up here but invoked
            // last, after every other handle is in place.
            aliUtilsInstance = aliUtilsClass.newInstance();
            // verify takes the ZIMCallback, the activity and a zimId, matching the call in
            // startZimVerify.
            verifyMethod = aliUtilsClass.getDeclaredMethod("verify",zimCallbackClass, Activity.class, String.class);
            Method installMethod = aliUtilsClass.getDeclaredMethod("install", Activity.class);
            /**
             * ZimCallback
             * 1.implements ZIMCallback
             * 2.onZimResponse()
             */

            zimCallbackProxy = Proxy.newProxyInstance(
                    IDNameSubmitFragment.class.getClassLoader(),
                    new Class[]{zimCallbackClass},
                    callbackHandler);

            getMetaInfosMethod = aliUtilsClass.getDeclaredMethod("getMetaInfos",Activity.class);
            // getActivity is passed while still in onCreate; each reflective failure in this block
            // is only printed.
            installMethod.invoke(aliUtilsInstance, getActivity());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_idname_submit, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", realName);
        outState.putString("idNum", idNumber);
        outState.putString("bizNO", bizNo);
        outState.putString("zimId", zimId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are cached here, and onClick and the request handlers read them, so those must run
        // after this point.
        nameEdit = view.findViewById(R.id.name_edit);
        idNumEdit = view.findViewById(R.id.idnum_edit);
        submitButton = view.findViewById(R.id.tv_submit);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    /**
     * Public bridge to onVerifyInfoError that declares no checked exception; anything thrown is
     * passed on unchanged through sneakyThrow.
     */
    public boolean handleVerifyInfoError(Throwable throwable) {
        try {
            return onVerifyInfoError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same bridge for onSignError.
     */
    public boolean handleSignError(Throwable throwable) {
        try {
            return onSignError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException and erased at runtime, the cast does nothing, so the
        // original throwable propagates; the return type only lets callers write throw.
        throw (T) thrown;
    }

    // receives ZIMCallback responses through the dynamic proxy
    public class ZimCallbackHandler implements InvocationHandler{

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Any proxy call that has arguments is treated as a ZIM response; calls without
            // arguments return null.
            if (args != null) {
                submitButton.setClickable(true);
                // Success is judged only by whether the text of the first argument contains
                // "code=1000".
                if (args[0].toString().contains("code=1000")) {
                    //people recognized
                    requestVerifySign(pendingName, pendingIdNum, bizNo, zimId, "4");
                } else {
                    //not recognized
                    ToastUtils.showStringRes(R.string.illegal_codex);
                }
                return true;
            }

            return null;
        }
    }
}
