/*
 * Keeps one process-wide User object and mirrors it into SharedPreferences as Gson JSON. get()
 * creates it lazily under the class lock, setters that persist call save(), which serializes the
 * whole object, and logout() swaps in an empty instance. The store is reached through an
 * application Context from init() or, failing that, by reflection; with neither, every storage
 * step is skipped and the user lives in memory only. Cash changes flow to a LiveData whose values
 * are always set on the main thread.
 */
package com.zalveren.miaolive.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.tg.base.net.http.WebKeyResult;
import com.zalveren.miaolive.model.event.EventExInfo;

/**
 * The signed-in user (User.get()). It is filled from the login packet (fill(LoginUserInfo)) and
 * from the user's profile answers, and kept across restarts in SharedPreferences: the first get()
 * reads the saved copy, every change writes it back, logout() clears it.
 * led is the user's rank in the current room: 100 owner, 90 vice owner, 60 super manager,
 * 50 room manager, 0 none.
 */
public class User {

    /**
     * File name of the private SharedPreferences store; KEY is the single entry in it that holds
     * the user's JSON.
     */
    private static final String PREFS = "miaolive_user";
    private static final String KEY = "user";

    /**
     * These values are compared numerically, so any led at or above LED_MANAGER counts as a
     * manager.
     */
    public static final int LED_OWNER = 100;
    public static final int LED_VICE_OWNER = 90;
    public static final int LED_SUPER_MANAGER = 60;
    public static final int LED_MANAGER = 50;

    /**
     * volatile, so a thread that reads a non-null instance outside the lock in get() also sees the
     * fields load() set.
     */
    private static volatile User instance;
    /**
     * Holds only an application Context, taken from init() or from ActivityThread, so this static
     * field holds no Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public int idx;
    /**
     * Unlike idx, it survives later logins on the same instance; a new User created by logout()
     * starts it at 0 again.
     */
    private int oldIdx;
    private String uid;
    private String password;
    public int loginType;
    private boolean tourist;
    public String nickname;
    public String photo;
    private String bigPic;
    private String sign;
    public int level;
    public int gradeLevel;
    private int sex;
    public int led;
    public long cash;
    private int fansNum;
    private int followNum;
    private int phoneType;
    private int tokenTime;
    private String imId;
    private String phoneNum;
    private boolean bindPhone;
    public RealNameAuth realNameAuth;
    private StarAnchor starAnchor;
    private WebKeyResult.WebKey webKey;
    public int liveId;
    public int pkChange;
    private int online;
    private int checkHeadStatus;
    /**
     * Starts at 1, so isCanModGender() is true until setCanModGender stores another value.
     */
    private int canModGender = 1;
    private boolean signAnchor;
    private int anchor1v1IsChecking;
    private int firstCharge;
    private boolean vipChargeInfo;
    private boolean newUser;
    private int registerCoin;
    private boolean isPotential;
    private boolean star;
    private boolean autoRenew;
    private boolean roomShowPopup;
    private String roomPopUrl;
    private int lotRange;
    private int lotState;
    private int lotPrivilege;
    private int nLotteryMode;
    private String videoBitrate;
    private String videoFramerate;
    private int lowLatency;
    private String pkImgUrl;
    private String liveUrl;

    /**
     * transient keeps it out of the Gson JSON, so a loaded user starts without one and
     * getCashLiveData() builds it from the loaded cash.
     */
    private transient MutableLiveData<Long> cashLiveData;

    public static User get() {
        // Double-checked locking: the volatile field is read once into a local, and only the first
        // callers take the lock. The second check stops two threads from both running load().
        User user = instance;
        if (user == null) {
            synchronized (User.class) {
                user = instance;
                if (user == null) {
                    // Runs at most once per process. After logout() sets a fresh User, get()
                    // returns that one without reading the store again.
                    user = load();
                    instance = user;
                }
            }
        }
        return user;
    }

    /** Gives the store a context; without it the application of the current process is used. */
    public static void init(Context context) {
        // Keeps only the application context of what is passed in, so an Activity passed here is
        // not held.
        appContext = context.getApplicationContext();
    }

    private static Context context() {
        // Falls back to the current Application, found by calling
        // ActivityThread.currentApplication through reflection. A success is cached in appContext;
        // a failure leaves it null, so the next call tries again.
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    appContext = (Context) app;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // no application yet: the user lives in memory only
            }
        }
        return appContext;
    }

    private static SharedPreferences prefs() {
        Context context = context();
        // Null when there is no context; load, save and logout all check for that and then skip
        // the store.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static User load() {
        SharedPreferences prefs = prefs();
        // The stored JSON is read only by the first get(). A missing entry or a missing store
        // leads to a fresh User with idx 0, which isLogin() reports as signed out.
        String json = prefs == null ? null : prefs.getString(KEY, null);
        if (json != null) {
            try {
                // Gson builds the object through the no-argument constructor and fills the fields
                // present in the JSON. Fields missing from it keep their defaults, such as
                // canModGender 1, and the transient cashLiveData stays null.
                User saved = new Gson().fromJson(json, User.class);
                if (saved != null) {
                    return saved;
                }
            } catch (RuntimeException ignored) {
                // a broken copy counts as signed out
            }
        }
        return new User();
    }

    /** Writes the user to the store. */
    public synchronized void save() {
        // Serializes the entire object each time, so any field changed earlier without save() is
        // written now too. apply() updates the in-memory preferences at once and writes the file
        // in the background.
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, new Gson().toJson(this)).apply();
        }
    }

    /** Signs out: forgets the user in memory and in the store. */
    public static void logout() {
        // Holding the class lock keeps this from running at the same time as the first load in
        // get().
        synchronized (User.class) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().remove(KEY).apply();
            }
            User old = instance;
            // Code that kept a reference to the old User still sees its fields; only later get()
            // calls return the empty instance.
            instance = new User();
            // Checking the field first avoids creating a LiveData just to post 0. Observers of the
            // old instance's cash LiveData receive 0.
            if (old != null && old.cashLiveData != null) {
                old.postCash(0L);
            }
        }
    }

    /** Takes the fields of the login packet and saves them. */
    public void fill(LoginUserInfo info) {
        if (info == null) {
            return;
        }
        idx = info.userIdx;
        // oldIdx is set only while it is still 0, so it keeps the first index seen: logins as 1001
        // and then 1002 leave idx at 1002 and oldIdx at 1001.
        if (oldIdx == 0) {
            oldIdx = info.userIdx;
        }
        nickname = info.nickname;
        level = info.level;
        sign = info.sign;
        fansNum = info.fansNum;
        followNum = info.followNum;
        photo = info.photo;
        sex = info.sex;
        phoneType = info.phoneType;
        led = info.led;
        uid = info.uid;
        tokenTime = info.tokenTime;
        bigPic = info.bigPic;
        webKey = info.webKey;
        // Comes last because setCash() calls save(), so the saved copy includes every field copied
        // above; it also posts the new balance to observers.
        setCash(info.cash);
    }

    /** Takes the account's extras of the login answer and saves them. */
    public void fill(EventExInfo info) {
        if (info == null) {
            return;
        }
        bindPhone = info.bindPhone;
        phoneNum = info.phoneNum;
        newUser = info.newUser;
        lotPrivilege = info.lotPrivilege;
        lotRange = info.lotRange;
        lotState = info.lotState;
        // isSign is an int; only 1 counts as a signed anchor, and any other value sets false.
        signAnchor = info.isSign == 1;
        liveUrl = info.liveUrl;
        liveId = info.liveId;
        realNameAuth = info.realNameAuth;
        // Saves once, after all the fields are copied.
        save();
    }

    public void setLogin(String uid, String password, int loginType, boolean tourist) {
        this.uid = uid;
        this.password = password;
        this.loginType = loginType;
        this.tourist = tourist;
        save();
    }

    public boolean isLogin() {
        // A fresh or logged-out User has idx 0, so this returns false; any positive idx counts as
        // logged in.
        return idx > 0;
    }

    public boolean isTourist() {
        return tourist;
    }

    public void setTourist(boolean tourist) {
        this.tourist = tourist;
        save();
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
        save();
    }

    public int getOldIdx() {
        return oldIdx;
    }

    public void setOldIdx(int oldIdx) {
        this.oldIdx = oldIdx;
        save();
    }

    public String getUid() {
        return uid;
    }

    public String getPassword() {
        return password;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNick(String nickname) {
        this.nickname = nickname;
        save();
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        save();
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
        save();
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
        save();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        save();
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
        save();
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
        save();
    }

    /** Sex 1 is male. */
    public boolean isBoy() {
        return sex == 1;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        // Changes memory only. The new rank reaches the store with the next save() from any other
        // setter, or is lost on restart.
        this.led = led;
    }

    public boolean isManager() {
        // A numeric check: led 50, 60, 90 and 100 all pass, and 0 does not.
        return led >= LED_MANAGER;
    }

    public boolean isManagerNoSuper() {
        // Works like isManager() but drops the super manager: led 60 gives false, while 50, 90 and
        // 100 give true.
        return isManager() && led != LED_SUPER_MANAGER;
    }

    public boolean isManagerVoice() {
        return isManager();
    }

    public boolean isManagerVoiceNoSuper() {
        return isManagerNoSuper();
    }

    public long getCash() {
        return cash;
    }

    /** Sets the balance and tells the cash observers. */
    public void setCash(long cash) {
        this.cash = cash;
        save();
        postCash(cash);
    }

    private void postCash(long value) {
        MutableLiveData<Long> data = getCashLiveData();
        // LiveData.setValue must run on the main thread, so a call from another thread is posted
        // to the main looper and applied later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            // The lambda captures both data and value. Posts run in the order they were made, so
            // the last balance posted wins.
            new Handler(Looper.getMainLooper()).post(() -> data.setValue(value));
        }
    }

    public synchronized MutableLiveData<Long> getCashLiveData() {
        // Creation is synchronized, so two threads cannot each create a LiveData. It starts with
        // the cash at the time of creation, so a new observer sees the current balance at once.
        if (cashLiveData == null) {
            cashLiveData = new MutableLiveData<>(cash);
        }
        return cashLiveData;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
        save();
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
        save();
    }

    public int getPhoneType() {
        return phoneType;
    }

    public int getTokenTime() {
        return tokenTime;
    }

    public String getImId() {
        // Falls back to the index as text when no IM id is set: idx 42 gives "42", and before
        // login 0 gives "0".
        return imId == null ? String.valueOf(idx) : imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
        save();
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        save();
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
        save();
    }

    public RealNameAuth getRealNameAuth() {
        // A missing value is replaced by an empty RealNameAuth in memory only; it is stored only
        // by a later save().
        if (realNameAuth == null) {
            realNameAuth = new RealNameAuth();
        }
        return realNameAuth;
    }

    public void setRealNameAuth(RealNameAuth realNameAuth) {
        this.realNameAuth = realNameAuth;
        save();
    }

    public StarAnchor getStarAnchor() {
        return starAnchor;
    }

    public void setStarAnchor(StarAnchor starAnchor) {
        // Changes memory only; the value reaches the store only when another setter calls save().
        this.starAnchor = starAnchor;
    }

    /** The web key of the login packet (jToken for signed HTTP requests); never null. */
    public WebKeyResult.WebKey getWebKey() {
        if (webKey == null) {
            // The empty WebKey created here is kept in memory and written to the store only with
            // the next save().
            webKey = new WebKeyResult.WebKey();
        }
        return webKey;
    }

    public void setWebKey(WebKeyResult.WebKey webKey) {
        this.webKey = webKey;
        save();
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        // Not saved here; fill(EventExInfo) persists liveId when it saves.
        this.liveId = liveId;
    }

    public int getPkChange() {
        return pkChange;
    }

    public void setPkChange(int pkChange) {
        this.pkChange = pkChange;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getCheckHeadStatus() {
        return checkHeadStatus;
    }

    public void setCheckHeadStatus(int checkHeadStatus) {
        this.checkHeadStatus = checkHeadStatus;
        save();
    }

    /** 1: the sex may still be changed. */
    public boolean isCanModGender() {
        return canModGender == 1;
    }

    public void setCanModGender(int canModGender) {
        this.canModGender = canModGender;
        save();
    }

    public boolean isSignAnchor() {
        return signAnchor;
    }

    public void setSignAnchor(boolean signAnchor) {
        this.signAnchor = signAnchor;
        save();
    }

    public int getAnchor1v1IsChecking() {
        return anchor1v1IsChecking;
    }

    public void setAnchor1v1IsChecking(int anchor1v1IsChecking) {
        this.anchor1v1IsChecking = anchor1v1IsChecking;
        save();
    }

    /** 1 once the user has made a first charge, else 0. */
    public int getFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(int firstCharge) {
        this.firstCharge = firstCharge;
        save();
    }

    public boolean isVipChargeInfo() {
        return vipChargeInfo;
    }

    public void setVipChargeInfo(boolean vipChargeInfo) {
        // In-memory only, like the other setters in this class that skip save().
        this.vipChargeInfo = vipChargeInfo;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getRegisterCoin() {
        return registerCoin;
    }

    public void setRegisterCoin(int registerCoin) {
        this.registerCoin = registerCoin;
    }

    public boolean getIsPotential() {
        return isPotential;
    }

    public void setIsPotential(boolean isPotential) {
        this.isPotential = isPotential;
        save();
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
        save();
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
        save();
    }

    public boolean isRoomShowPopup() {
        return roomShowPopup;
    }

    public void setRoomShowPopup(boolean roomShowPopup) {
        this.roomShowPopup = roomShowPopup;
    }

    public String getRoomPopUrl() {
        return roomPopUrl;
    }

    public void setRoomPopUrl(String roomPopUrl) {
        this.roomPopUrl = roomPopUrl;
    }

    /** 1 room lottery, 2 and 3 site-wide lottery. */
    public int getLotRange() {
        return lotRange;
    }

    public void setLotRange(int lotRange) {
        this.lotRange = lotRange;
    }

    public int getLotState() {
        return lotState;
    }

    public void setLotState(int lotState) {
        this.lotState = lotState;
    }

    public int getLotPrivilege() {
        return lotPrivilege;
    }

    public void setLotPrivilege(int lotPrivilege) {
        this.lotPrivilege = lotPrivilege;
    }

    public int getnLotteryMode() {
        return nLotteryMode;
    }

    public void setnLotteryMode(int nLotteryMode) {
        this.nLotteryMode = nLotteryMode;
    }

    public String getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(String videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public String getVideoFramerate() {
        return videoFramerate;
    }

    public void setVideoFramerate(String videoFramerate) {
        this.videoFramerate = videoFramerate;
    }

    public int getLowLatency() {
        return lowLatency;
    }

    public void setLowLatency(int lowLatency) {
        this.lowLatency = lowLatency;
    }

    /** The push URL of the user's stream, with %s where the stream name goes. */
    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
        save();
    }

    public String getPkImgUrl() {
        return pkImgUrl;
    }

    public void setPkImgUrl(String pkImgUrl) {
        // The PK image URL stays in memory and reaches the store only as part of a later save().
        this.pkImgUrl = pkImgUrl;
    }
}
