package com.zalveren.miaolive.manager;

import android.content.Context;
import android.content.Intent;

import com.zalveren.miaolive.callback.LoginListener;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.util.SpUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login flow. login() hands the account to the socket ({@link BaseSocket#login}); the answer
 * comes back as an {@link EventLogin}, which is passed to the login listener and callback and, on
 * success, stores the account when asked to. Accounts are kept in preferences:
 * {@value #KEY_ACCOUNT}, {@value #KEY_PASSWORD} (only when the password is to be remembered),
 * {@value #KEY_LOGIN_TYPE} and {@value #KEY_LOGIN_IDX}.
 */
public class LoginManager {

    /**
     * Login type of a login with the user idx and the token of an HTTP (third-party) login.
     */
    public static final int TYPE_TOKEN = 5;

    public static final String KEY_ACCOUNT = "login_account";
    public static final String KEY_PASSWORD = "login_password";
    public static final String KEY_RECORD_PASSWORD = "login_record_password";
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_LOGIN_IDX = "login_idx";
    public static final String KEY_LOGIN_USER_ID = "login_user_id";
    public static final String KEY_THIRD_LOGIN_TYPE = "third_login_type";
    /** The accounts signed in on this device, a JSON array of SimpleUser. */
    public static final String KEY_ACCOUNTS = "signed_in_accounts";

    /**
     * The outcome of one login.
     */
    public interface LoginCallback {
        void loginResult(boolean success);
    }

    private static LoginManager instance;

    private final Context context;
    private LoginListener loginListener;
    private LoginCallback loginCallback;
    private boolean dialogLogin;
    private boolean loginRoom;

    // account of the login in progress, stored when it succeeds and saving was asked for
    private String pendingAccount;
    private String pendingPassword;
    private int pendingType;
    private boolean pendingSave;
    private boolean pendingRecord;

    private RealNameAuth realNameAuth;
    private EventExInfo exInfo;
    private PhoneBindInfo phoneBindInfo;
    private Tourist tourist;

    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context.getApplicationContext());
        }
        return instance;
    }

    private LoginManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    // ---- listeners

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Whether the login was started from a dialog over a screen (a guest binding an account),
     * which stays open instead of going home.
     */
    public void setDialogLogin(boolean dialogLogin) {
        this.dialogLogin = dialogLogin;
    }

    public boolean isDialogLogin() {
        return dialogLogin;
    }

    public boolean isLoginRoom() {
        return loginRoom;
    }

    // ---- flow

    /**
     * Opens the login screen.
     */
    public void startLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.FLAG_BACK, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void login(String account, String password, int loginType) {
        login(account, password, loginType, false, false);
    }

    /**
     * Logs in; with {@code save} the account is stored once the login succeeds, the password too
     * when {@code recordPassword}.
     */
    public void login(String account, String password, int loginType, boolean save, boolean recordPassword) {
        pendingAccount = account;
        pendingPassword = password;
        pendingType = loginType;
        pendingSave = save;
        pendingRecord = recordPassword;
        SpUtil.putInt(KEY_LOGIN_TYPE, loginType);
        BaseSocket.getInstance().login(account, password, loginType);
    }

    /**
     * Logs in again with an account whose password just changed, keeping it stored.
     */
    public void login(boolean recordPassword, String account, String password) {
        login(account, password, 0, true, recordPassword);
    }

    /**
     * A third-party account was authorised over HTTP: logs in with its idx and token.
     */
    public void handleThirdLogin(ThirdUser thirdUser, int thirdLoginType, boolean fromRoom) {
        if (thirdUser == null) {
            return;
        }
        loginRoom = fromRoom;
        SpUtil.putInt(KEY_THIRD_LOGIN_TYPE, thirdLoginType);
        login(String.valueOf(thirdUser.getIdx()), thirdUser.getToken(), TYPE_TOKEN);
        recordLogin(thirdLoginType, thirdUser.getIdx(), String.valueOf(thirdUser.getIdx()));
    }

    /**
     * Remembers which kind of login was used last and for which account.
     */
    public void recordLogin(int loginType, int idx, String userId) {
        SpUtil.putInt(KEY_LOGIN_TYPE, loginType);
        SpUtil.putInt(KEY_LOGIN_IDX, idx);
        SpUtil.putString(KEY_LOGIN_USER_ID, userId == null ? "" : userId);
    }

    /**
     * Stores the account; the password only when {@code recordPassword}.
     */
    public void saveAccount(boolean recordPassword, String account, String password) {
        SpUtil.putString(KEY_ACCOUNT, account == null ? "" : account);
        SpUtil.putBoolean(KEY_RECORD_PASSWORD, recordPassword);
        if (recordPassword) {
            SpUtil.putString(KEY_PASSWORD, password == null ? "" : password);
        } else {
            SpUtil.remove(KEY_PASSWORD);
        }
    }

    public void saveLoginInfo(boolean recordPassword, String account, String password) {
        saveAccount(recordPassword, account, password);
    }

    /**
     * The accounts signed in on this device, newest last; the one signed in now is marked current.
     */
    public java.util.List<SimpleUser> getSignedInAccounts() {
        JsonArray accounts = JsonParser.parseString(SpUtil.getString(KEY_ACCOUNTS, "[]")).getAsJsonArray();
        String current = String.valueOf(User.get().getIdx());
        for (JsonElement account : accounts) {
            JsonObject fields = account.getAsJsonObject();
            fields.addProperty("currentLogin", current.equals(fields.get("idx").getAsString()));
        }
        return new Gson().fromJson(accounts, new TypeToken<java.util.List<SimpleUser>>() {
        }.getType());
    }

    /**
     * Adds the signed-in user to the device's accounts, replacing an earlier entry of the same idx.
     * The entry keeps the login that signed it in (a token login, or a password the user asked to
     * remember), so that switching to it signs in again.
     */
    private void rememberAccount() {
        JsonArray accounts = JsonParser.parseString(SpUtil.getString(KEY_ACCOUNTS, "[]")).getAsJsonArray();
        String idx = String.valueOf(User.get().getIdx());
        JsonObject account = new JsonObject();
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (idx.equals(accounts.get(i).getAsJsonObject().get("idx").getAsString())) {
                account = accounts.remove(i).getAsJsonObject();
            }
        }
        if (pendingAccount != null) {
            account.addProperty("account", pendingAccount);
            account.addProperty("socketType", pendingType);
            account.remove("password");
            if (pendingType == TYPE_TOKEN || pendingRecord) {
                account.addProperty("password", pendingPassword);
            }
        }
        account.addProperty("idx", idx);
        account.addProperty("headPhoto", User.get().getPhoto());
        account.addProperty("nickName", User.get().getNickname());
        account.addProperty("loginType", SpUtil.getInt(KEY_LOGIN_TYPE, 0));
        accounts.add(account);
        SpUtil.putString(KEY_ACCOUNTS, accounts.toString());
    }

    /**
     * Signs in as a saved account with the login it keeps; one without a saved login opens the
     * login screen. The answer comes as an {@link EventLogin}.
     */
    public void switchAccount(String idx) {
        for (JsonElement element : JsonParser.parseString(SpUtil.getString(KEY_ACCOUNTS, "[]")).getAsJsonArray()) {
            JsonObject account = element.getAsJsonObject();
            if (idx.equals(account.get("idx").getAsString())) {
                if (!account.has("password")) {
                    startLogin();
                    return;
                }
                login(account.get("account").getAsString(), account.get("password").getAsString(),
                        account.get("socketType").getAsInt());
                recordLogin(account.get("loginType").getAsInt(), Integer.parseInt(idx), idx);
                return;
            }
        }
    }

    /** Takes the account off the device's list. */
    public void forgetAccount(String idx) {
        JsonArray accounts = JsonParser.parseString(SpUtil.getString(KEY_ACCOUNTS, "[]")).getAsJsonArray();
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (idx.equals(accounts.get(i).getAsJsonObject().get("idx").getAsString())) {
                accounts.remove(i);
            }
        }
        SpUtil.putString(KEY_ACCOUNTS, accounts.toString());
    }

    public String getSavedAccount() {
        return SpUtil.getString(KEY_ACCOUNT, "");
    }

    public String getSavedPassword() {
        return SpUtil.getString(KEY_PASSWORD, "");
    }

    /**
     * Logs out: the socket drops the session, the signed-in user is forgotten (User.logout), the
     * stored password is forgotten (no automatic login) and the login screen opens over a fresh
     * task.
     */
    public void logout() {
        BaseSocket.getInstance().logout();
        User.logout();
        SpUtil.remove(KEY_PASSWORD);
        FollowManager.getInstance().clearFollowList();
        TaskManager.getInstance().clear();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // ---- answers

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        boolean success = event.isSuccess();
        if (success && pendingSave) {
            saveAccount(pendingRecord, pendingAccount, pendingPassword);
        }
        if (success && User.get().getIdx() > 0) {
            rememberAccount();
        }
        if (success) {
            // the server's app config (voice-room themes, new users' auto-enter) for the home that follows
            AppConfigManager.getInstance().load();
        }
        pendingSave = false;
        pendingAccount = null;
        pendingPassword = null;
        LoginCallback callback = loginCallback;
        loginCallback = null;
        if (callback != null) {
            callback.loginResult(success);
        }
        LoginListener listener = loginListener;
        if (listener != null) {
            listener.loginResult(success);
            if (success) {
                loginListener = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RealNameAuth event) {
        realNameAuth = event;
        // the signed-in user's real-name state (a passed verification, IDNameSubmitFragment)
        User.get().setRealNameAuth(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExInfo event) {
        exInfo = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo event) {
        phoneBindInfo = event;
        // a phone bound in the phone wizard is the signed-in user's
        if (event.isBind()) {
            User.get().setPhoneNum(event.getPhoneNum());
            User.get().setBindPhone(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tourist event) {
        tourist = event;
    }

    /**
     * Room messages need nothing from the login flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
    }

    public RealNameAuth getRealNameAuth() {
        return realNameAuth;
    }

    public EventExInfo getExInfo() {
        return exInfo;
    }

    public PhoneBindInfo getPhoneBindInfo() {
        return phoneBindInfo;
    }

    public Tourist getTourist() {
        return tourist;
    }
}
