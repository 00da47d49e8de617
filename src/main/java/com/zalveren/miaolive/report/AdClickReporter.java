/*
 * Collects named events, each with an optional key-value map, into an in-memory list. The list is
 * gated by a started flag, which start() sets only after init() has stored a dev key. Every static
 * helper builds an event name and its values and passes them to track() on the single instance.
 * getEvents() hands out a read-only snapshot. Both list accessors lock on that instance.
 */
package com.zalveren.miaolive.report;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app event reporting for the attribution service (AppsFlyer-style: a dev key, init, start,
 * then named events). AppHolder initialises and starts it on the MoreIn channel only; until
 * start() every event is dropped. Events are logged (when debug logging is on) and kept in order
 * for the attribution SDK to pick up.
 */
public class AdClickReporter {

    private static final String TAG = "AdClickReporter";
    private static final AdClickReporter INSTANCE = new AdClickReporter();

    /** One reported event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private boolean debugLog;
    private String devKey;
    /**
     * Set only by start() and never cleared by this class.
     */
    private boolean started;
    /**
     * Guarded by the instance lock in track() and getEvents(). Nothing in the class removes
     * entries, so it holds every event recorded since start().
     */
    private final List<Event> events = new ArrayList<>();

    public static AdClickReporter getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /** listener is the SDK's conversion listener; none is used. */
    public void init(String devKey, Object listener, Context context) {
        // Only the key is stored; the listener and context are ignored.
        this.devKey = devKey;
    }

    public void start(Context context) {
        // Calling start() before init(), or after init(null, ...), leaves started false, so every
        // later track() is dropped.
        if (devKey != null) {
            started = true;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized List<Event> getEvents() {
        // Copies under the lock and wraps the copy read-only, so callers can iterate while new
        // events arrive.
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Records one event; dropped when the reporter was never started. */
    public synchronized void track(String name, Map<String, Object> values) {
        if (!started) {
            return;
        }
        // A null map is stored as an empty immutable map, so readers need no null check. A
        // caller's map is stored as given, without a copy.
        events.add(new Event(name, values == null ? Collections.emptyMap() : values));
        if (debugLog) {
            // Logs the raw argument, so a null map shows as "null" even though an empty map was
            // stored.
            Log.d(TAG, name + " " + values);
        }
    }

    private static void event(String name) {
        INSTANCE.track(name, null);
    }

    private static void event(String name, String key, Object value) {
        // LinkedHashMap keeps insertion order, so the stored values and the log list keys in the
        // order they were put.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(key, value);
        INSTANCE.track(name, values);
    }

    public static void reportClick(int adId) {
        // For example, reportClick(7) records ad_click with {ad_id=7}.
        event("ad_click", "ad_id", adId);
    }

    /** A login button tap; success tells whether the login went through. */
    public static void reportClick(boolean success, int loginType) {
        // For example, a successful type-2 login records login_click with {success=true,
        // login_type=2}, in that key order.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("success", success);
        values.put("login_type", loginType);
        INSTANCE.track("login_click", values);
    }

    public static void reportCancel(int loginType) {
        event("login_cancel", "login_type", loginType);
    }

    public static void cancelLogout() {
        event("logout_cancel");
    }

    public static void report() {
        event("pay_reward");
    }

    public static void reportRechargeClick() {
        event("recharge_click");
    }

    public static void reportEnterLiveRoom() {
        event("enter_live_room");
    }

    public static void reportEnterChatRoom() {
        event("enter_chat_room");
    }

    public static void reportEnterVoiceRoom() {
        event("enter_voice_room");
    }

    public static void reportChatSent() {
        event("chat_sent");
    }

    public static void reportRandomPk() {
        event("random_pk");
    }

    public static void reportShare(String target) {
        event("share", "target", target);
    }

    public static void onNewUserEnterRoom() {
        event("new_user_enter_room");
    }

    public static void reportReceiveGift() {
        event("task_receive_gift");
    }

    public static void reportBnsTask() {
        event("task_bns");
    }

    public static void reportFoolTask() {
        event("task_fool");
    }

    // Google Play purchase funnel (MoreIn brand).

    public static void logSubscribeClick() {
        event("subscribe_click");
    }

    /**
     * The caller supplies the whole event name, here and in logPaySuccess and logPayCancel, and
     * these events carry no values.
     */
    public static void logPayClick(String name) {
        event(name);
    }

    public static void logCreateOrderFailed() {
        event("create_order_failed");
    }

    public static void logPaySuccessWithoutOrder() {
        event("pay_success_without_order");
    }

    public static void logPaySuccess(String name) {
        event(name);
    }

    public static void logPayCancel(String name) {
        event(name);
    }

    public static void logBillingError() {
        event("billing_error");
    }

    public static void logVerifySuccess() {
        event("verify_success");
    }

    public static void logVerifyFailed() {
        event("verify_failed");
    }

    /** A purchase sent for verification, with its revenue. */
    public static void logVerifyPurchase(float price, String orderId, String currency) {
        Map<String, Object> values = new LinkedHashMap<>();
        // For example, (0.99f, "A1", "USD") records purchase with {revenue=0.99, order_id=A1,
        // currency=USD}, with price boxed as a Float.
        values.put("revenue", price);
        values.put("order_id", orderId);
        values.put("currency", currency);
        INSTANCE.track("purchase", values);
    }

    public static void logSubscribe(float price, String currency) {
        // Same shape as logVerifyPurchase, but without an order id.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("revenue", price);
        values.put("currency", currency);
        INSTANCE.track("subscribe", values);
    }
}
