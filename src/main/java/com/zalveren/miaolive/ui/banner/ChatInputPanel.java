/*
 * Drives the chat input bar of a room screen, covering text or voice input, mode selection and
 * sending. The constructor stores the room, then attach must run before any view method: it
 * derives roomType (0, 1 or 2) from the soft-input layout's class, takes the room fragment from
 * RoomActivity, and calls bindViews to find views and wire listeners. updateModeUi both renders
 * the current publicChatType and advances it (1 to 2 to 3 to 1), recording what it showed in
 * modeState; refreshHintText copies modeState back before re-rendering. sendMessage routes text
 * through BaseSocket by switch state, publicChatType, roomType and the static sendMode.
 */
package com.zalveren.miaolive.ui.banner;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.util.ToastUtil;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tg.base.util.MessageFilter;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.BarrageCardManager;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomSoftInputLayout;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.ChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.FasterLayout;
import com.zalveren.miaolive.ui.view.SlideSwitch;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.fragment.EmojiDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.struct.ChatMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChatInputPanel implements View.OnClickListener {

    /**
     * Static, so every instance shares it. Values 0, 1 and 2 come from the radio group, and attach
     * resets it to 0. sendMessage reads it only for roomType 2, and the text watcher uses it to
     * suppress the @ picker in modes 1 and 2.
     */
    public static int sendMode;

    private FragmentActivity activity;
    private View rootView;
    private BaseChatSoftInputLayout softInputLayout;
    private FasterLayout fasterLayout;
    private SlideSwitch publicChatSwitch;
    private Button sendButton;
    private RelativeLayout voiceRoomLayout;
    private ImageView voiceSwitchIcon;
    private AtEditText inputEditText;
    private AudioRecordButton voiceButton;
    private TextView modeHintView;
    private ImageView keyboardIcon;
    private RadioGroup modeRadioGroup;
    private TextView bottomTipView;
    private RadioButton publicModeRadio;
    private RadioButton fullBarrageRadio;
    private RadioButton transferRadio;
    private TextView tipView;
    /**
     * roomFragment, roomFragmentCallback and currentFragment are set together in attach, and only
     * when the activity is a RoomActivity and the matching fragment is non-null; otherwise they
     * stay null and the getters below fall back to null or 0.
     */
    private VideoRoomCallback roomFragment;
    private RoomUserListener roomFragmentCallback;
    private Fragment currentFragment;
    private Room room;
    private RoomUser replyUser;
    /**
     * 0 means text entry is shown and 1 means the voice button is shown; toggleInputMode flips
     * between them, and setReplyTarget forces 0.
     */
    private int inputState;
    /**
     * Set to 3 or 0 by the public-chat switch, copied from modeState by refreshHintText, and
     * advanced by updateModeUi after each render. sendMessage reads the advanced value.
     */
    private int publicChatType;
    /**
     * Cached from getBarragePrice only when updateModeUi renders type 3; refreshHintText state 3
     * reuses this cached value.
     */
    private int barragePrice;
    /**
     * The mode updateModeUi last rendered: 0 plain, 1 full barrage, 2 transfer, 3 barrage.
     */
    private int modeState;
    /**
     * When non-null and isLimit() is true, its content replaces the price hint and, in
     * updateModeUi, disables the voice button.
     */
    private BarrageLimit barrageLimit;
    /**
     * 0, 1 or 2 according to the soft-input layout class seen in attach; it selects the fragment,
     * the emoji dialog arguments and the send protocol.
     */
    private int roomType = 0;

    private boolean skipModeChange = false;

    /**
     * The last hint computed by updateModeUi or refreshHintText; showInputFocus applies it only
     * when it is non-empty.
     */
    private String hintText;
    private ChatModeListener modeListener;

    /**
     * Posted with a 5000 ms delay when the one-time transfer tip appears, and cancelled by
     * removeTipCallbacks. The null check covers a tipView passed as null to attach.
     */
    Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipView != null)
                tipView.setVisibility(View.GONE);
        }
    };

    /**
     * Only stores the room. Every view field stays null until attach has run bindViews.
     */
    public ChatInputPanel(Room room) {
        this.room = room;
    }

    public interface ChatModeListener {
        void onModeSelected(int mode);
    }

    /**
     * Explain-reason callback for PermissionX. Following that library's signature, the message
     * text comes first and the two numeric resource ids supply the positive and negative button
     * labels.
     */
    private void showRecordRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getStringRes(R.string.record_permission_rationale),
                getStringRes(2131822050), getStringRes(2131820927));
    }

    /**
     * PermissionX calls this when the permission can no longer be requested in-app, offering a
     * dialog that leads to system settings; the button labels are the same as in the rationale
     * dialog.
     */
    private void showRecordDeniedRationale(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getStringRes(R.string.record_permission_settings),
                getStringRes(2131822050), getStringRes(2131820927));
    }

    /**
     * Only one permission is requested, so allGranted means RECORD_AUDIO was granted; only then
     * does recognition start, otherwise a toast is shown.
     */
    private void handlePermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            voiceButton.startRecognition();
        } else {
            ToastUtils.showStringRes(2131822024);
        }
    }

    /**
     * The request is asynchronous, so recording starts later from handlePermissionResult, not
     * here. Returning false reports the long press as unconsumed to the framework. It runs on
     * every long press, and PermissionX is initialised with currentFragment.
     */
    private boolean requestRecordPermission(View view) {
        PermissionX.init(currentFragment).permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason(this::showRecordRationale)
                .onForwardToSettings(this::showRecordDeniedRationale)
                .request(this::handlePermissionResult);
        return false;
    }

    /**
     * The anchor id argument is added only for roomType 0. The other room types get a dialog with
     * no arguments, and showIfAbsent avoids stacking a second copy.
     */
    private void showEmojiDialog() {
        EmojiDialogFragment fragment = EmojiDialogFragment.newInstance(false);
        if (roomType == 0) {
            Bundle args = new Bundle();
            args.putInt("anchor_id", room.getWatchAnchorId());
            fragment.setArguments(args);
        }
        fragment.showIfAbsent(activity.getSupportFragmentManager());
    }

    /**
     * Does nothing unless inputState is 0 or 1. Going to voice hides both the soft keyboard and
     * the soft-input layout's keyboard panel. Going back to text restores focus and shows the
     * keyboard after 100 ms.
     */
    private void toggleInputMode(View view) {
        ImageView switcher = (ImageView) view;
        AtEditText editText = inputEditText;

        if (inputState == 0) {
            voiceButton.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            switcher.setImageResource(R.drawable.chat_switch_voice);
            KeyboardUtils.hideSoftInput(editText);
            inputState = 1;
            softInputLayout.hideKeyBoardView();
        } else if (inputState == 1) {
            voiceButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            // Re-anchors the editor beside the switch icon, because the text watcher may have
            // anchored it left of the send button instead.
            params.addRule(RelativeLayout.LEFT_OF, R.id.switch_icon);
            editText.setLayoutParams(params);
            editText.setVisibility(View.VISIBLE);
            editText.requestFocus();
            switcher.setImageResource(R.drawable.chat_switch_keyboard);
            KeyboardUtils.showSoftInputDelayed(editText, 100);
            inputState = 0;
        }
    }

    /**
     * Returns early when a SelectChatDF found by its class-name tag is already showing, so typing
     * @ twice does not open two pickers. The value from getRoomId, which is the fragment's seat
     * index, is passed as the third argument.
     */
    private void showSelectChatDialog() {
        BaseDialogFragment found = (SelectChatDF) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (found != null && found.isDialogShowing()) {
            return;
        }
        SelectChatDF dialog = SelectChatDF.newInstance(room, room.getRoomUserList(),
                getRoomId(), false);
        dialog.setSelectListener(roomFragmentCallback);
        dialog.showIfAbsent(activity.getSupportFragmentManager());
        KeyboardUtils.hideSoftInput(inputEditText);
    }

    /**
     * Resolves strings against the application context returned by getContext, not the activity.
     */
    private String getStringRes(int resId) {
        return getContext().getString(resId);
    }

    /**
     * skipModeChange swallows exactly one callback. This method clears it, and selectMode clears it
     * itself when no check change follows.
     */
    private void onModeChecked(RadioGroup group, int checkedId) {
        // The flag check must come before the listener check, otherwise a programmatic change from
        // selectMode would still reach the listener. When no listener is set, sendMode is not
        // updated either.
        if (skipModeChange) {
            skipModeChange = false;
            return;
        }
        if (modeListener == null) {
            return;
        }
        if (checkedId == R.id.public_talk) {
            modeListener.onModeSelected(0);
            sendMode = 0;
        } else if (checkedId == R.id.room_send_fullservice) {
            modeListener.onModeSelected(1);
            sendMode = 1;
        } else if (checkedId == R.id.room_send_banter) {
            modeListener.onModeSelected(2);
            sendMode = 2;
        }
    }

    /**
     * Turning the switch on sets type 3, so updateModeUi renders barrage mode and leaves
     * publicChatType at 1. Turning it off sets 0, which takes the plain branch, where
     * publicChatType stays 0 and modeState becomes 0.
     */
    private void onPublicChatSwitched(SlideSwitch view, boolean isOn) {
        MobclickAgent.onEvent(getContext(), "room_publicChat_change_click");
        if (isOn) {
            publicChatSwitch.setBackgroundResource(R.drawable.chat_public_switch_on);
            publicChatType = 3;
        } else {
            publicChatSwitch.setBackgroundResource(R.drawable.chat_public_switch_off);
            publicChatType = 0;
        }
        updateModeUi();
    }

    /**
     * Registered as the AtEditText message callback in bindViews; it sends the current text with
     * no emoji appended.
     */
    private void sendInput() {
        sendText(null);
    }

    /**
     * Call this when the panel is torn down so the pending hide runnable does not run later
     * against tipView.
     */
    public void removeTipCallbacks() {
        if (tipView != null) {
            tipView.removeCallbacks(hideTipRunnable);
        }
    }

    /**
     * Recomputes hintText for modeState using the same card, price and limit precedence as
     * updateModeUi. Once views are bound, it copies modeState into publicChatType and re-renders.
     * For example, modeState 2 gives publicChatType 2, and updateModeUi then shows transfer mode
     * and advances to 3, overwriting the hint computed here.
     */
    public void refreshHintText() {
        int state = modeState;
        BarrageLimit item = barrageLimit;
        boolean limited = item != null && item.isLimit();

        if (state == 0) {
            hintText = getContext().getString(R.string.chat_input_hint);
        } else if (state == 1) {
            String price = AppConfigManager.getInstance().getSwitchData(SwitchId.FULL_BARRAGE_PRICE);
            // Prices of five or more digits drop their last four digits and get a unit string
            // appended. For example, "12345" becomes "1" plus R.string.price_unit_ten_thousand. The
            // value is truncated, not rounded.
            if (price.length() >= 5) {
                price = price.substring(0, price.length() - 4) + getContext().getString(R.string.price_unit_ten_thousand);
            }
            // A positive full-server card count wins over the price, and in that case the limit
            // text is not applied.
            if (BarrageCardManager.getInstance().getFullServerCardCount() > 0) {
                hintText = getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getFullServerCardCount());
            } else {
                hintText = getContext().getString(R.string.chat_full_barrage_prefix)
                        + price + getContext().getString(R.string.price_unit_coins);
                if (limited) hintText = barrageLimit.getContent();
            }
        } else if (state == 2) {
            String price = AppConfigManager.getInstance().getSwitchData(SwitchId.TRANSFER_PRICE);
            // Same truncation as above. For example, "250000" becomes "25" plus the ten-thousand
            // unit.
            if (price.length() >= 5) {
                price = price.substring(0, price.length() - 4) + getContext().getString(R.string.price_unit_ten_thousand);
            }
            hintText = getContext().getString(R.string.chat_transfer_price_hint, price);
            if (limited) hintText = barrageLimit.getContent();
        } else if (state == 3) {
            String price = AppConfigManager.getInstance().getSwitchData(SwitchId.BARRAGE_PRICE);
            // Uses the barragePrice cached by the last type-3 render. Zero falls through to
            // barrage cards; with no cards, the configured price is shown, and the limit text only
            // replaces it in that last case.
            if (barragePrice > 0) {
                hintText = getContext().getString(R.string.chat_room_barrage_price_hint, barragePrice);
            } else if (barragePrice == 0 && BarrageCardManager.getInstance().getBarrageCardCount() > 0) {
                hintText = getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getBarrageCardCount());
            } else {
                hintText = getContext().getString(R.string.chat_barrage_price_hint, price);
                if (limited) hintText = barrageLimit.getContent();
            }
        }

        // Views are null before attach, so the re-render is skipped and only hintText is updated.
        if (inputEditText != null) {
            publicChatType = modeState;
            updateModeUi();
        }
    }

    /**
     * Blank or whitespace-only text is dropped. The receiver is the watched anchor's room entry;
     * in a voice room it falls back to the current user's own entry. With no receiver at all,
     * nothing is sent and no message is shown.
     */
    public void sendMessage(final String message, RoomUser anchor) {
        if (TextUtils.isEmpty(message)) return;

        String trimmed = message.trim();
        if (trimmed.length() == 0) return;

        Room room = this.room;
        RoomUser receiver = room.findRoomUserById(room.getWatchAnchorId());
        if (receiver == null && roomType == 2) {
            receiver = this.room.findRoomUserById(User.get().getIdx());
        }
        if (receiver == null) return;

        // With an explicit anchor, target is that user's entry in this room, and is null if the
        // user has left; otherwise the receiver is the target.
        RoomUser target = anchor != null ? room.findRoomUserById(anchor.getIdx()) : receiver;

        String content = message;
        // Uses the Room's own roomType field, not this panel's. For example, message "hi" to
        // receiver "Ann" in a room that is not live becomes "@Ann，hi", with a full-width comma,
        // unless an anchor was given or publicChatType is 2.
        if (anchor == null && !room.isLive() && room.roomType == 0 && publicChatType != 2) {
            content = "@" + receiver.getNickname() + "，" + message;
        }

        String sendContent = MessageFilter.filter(content);

        // Public-chat path. The 40 limit is checked against the String length, that is, UTF-16
        // units of the filtered text. publicChatType is the value left by updateModeUi, which
        // advanced it after rendering; for example, after barrage mode (modeState 3) was shown it
        // holds 1. Any other value sends nothing.
        if (publicChatSwitch != null && publicChatSwitch.isSwitchState()) {
            // When the current user is the watched anchor and filtering left nothing, the raw
            // editor text is sent instead.
            if (room.getWatchAnchorId() == User.get().getIdx() && TextUtils.isEmpty(sendContent)) {
                sendContent = inputEditText.getText().toString();
            }
            if (sendContent.length() > 40) {
                ToastUtils.showTextInContext(getContext(), getContext().getResources().getString(R.string.chat_message_too_long));
                return;
            }
            if (publicChatType == 1) {
                if (target != null) {
                    BaseSocket.getInstance().shotBarrage(target.getIdx(), sendContent.getBytes(), target.getPlatform());
                } else {
                    ToastUtils.showTextInContext(getContext(), AppHolder.getInstance().getString(R.string.user_not_in_room));
                }
            } else if (publicChatType == 2) {
                BaseSocket.getInstance().sendFullServerMsg(sendContent.getBytes(), receiver.getPlatform());
            } else if (publicChatType == 3) {
                BaseSocket.getInstance().sendWormhole(sendContent.getBytes());
            }
        } else if (target != null) {
            String filtered = MessageFilter.filter(sendContent);
            if (filtered.length() > 40) {
                ToastUtils.showTextInContext(getContext(),
                        getContext().getString(R.string.chat_message_too_long));
                return;
            } else if (roomType == 0) {
                BaseSocket.getInstance().chat(target.getIdx(), 0, filtered.getBytes(), target.getPlatform());
            } else if (roomType == 1) {
                BaseSocket.getInstance().sendMsg(30023,
                        User.get().getIdx(), target.getIdx(), 0,
                        new ChatMessage("", 32), new ChatMessage(filtered, filtered.getBytes().length));
            } else if (roomType == 2) {
                if (sendMode == 0) {
                    BaseSocket.getInstance().sendMsg(31006,
                            User.get().getIdx(), anchor == null ? 0 : anchor.getIdx(), 0,
                            new ChatMessage("", 32), new ChatMessage(filtered, filtered.getBytes().length));
                } else if (sendMode == 1) {
                    // Speaking in mode 1 is refused, with a toast, when grade level is below 20 or
                    // level equals 30; the early return also skips the reporting below.
                    if (User.get().getGradeLevel() < 20 || User.get().getLevel() == 30) {
                        ToastUtil.show("等级达到20级或超冠及以上才能在江湖上发言");
                        return;
                    }
                    BaseSocket.getInstance().sendMsg(31006,
                            User.get().getIdx(), 0, 3,
                            new ChatMessage("", 32), new ChatMessage(filtered, filtered.getBytes().length));
                } else if (sendMode == 2) {
                    BaseSocket.getInstance().sendMsg(31006,
                            User.get().getIdx(), 0, 4,
                            new ChatMessage("", 32), new ChatMessage(filtered, filtered.getBytes().length));
                }
            }
            // Reached after every private-path send attempt that does not return early, whatever
            // sendMode was; the public-chat path never reports here.
            AdClickReporter.reportChatSent();
        } else {
            // The private path needs a target; an anchor who is not in the room ends here.
            ToastUtils.showText(getContext().getString(R.string.user_not_in_room));
        }
    }

    public void sendText(@Nullable String emoji) {
        MobclickAgent.onEvent(getContext(), "room_publicChat_send_click");
        AtEditText editText = inputEditText;
        String rawText = editText.getText().toString();
        String finalText = rawText;
        if (emoji != null) {
            finalText = rawText + emoji;
        }
        sendMessage(finalText, replyUser);
        editText.setText(replyUser == null ? "" : "@" + replyUser.getNickname() + ",");
        editText.setSelection(editText.getText().length());
    }

    /**
     * Sets the skip flag before setChecked so onModeChecked ignores the programmatic change. If
     * the target radio is already checked, or mode is 3 or unknown, no check change fires, so the
     * flag is cleared at once. Mode 3 leaves sendMode untouched.
     */
    public void selectMode(int mode) {
        skipModeChange = true;
        if (!publicModeRadio.isChecked() && mode == 0) {
            publicModeRadio.setChecked(true);
        } else if (!fullBarrageRadio.isChecked() && mode == 1) {
            fullBarrageRadio.setChecked(true);
        } else if (!transferRadio.isChecked() && mode == 2) {
            transferRadio.setChecked(true);
        } else {
            skipModeChange = false;
        }
        if (mode != 3) {
            sendMode = mode;
        }
    }

    public void setModeListener(ChatModeListener listener) {
        this.modeListener = listener;
    }

    /**
     * A null listener keeps whatever click listener was set before.
     */
    public void setBottomTip(boolean show, View.OnClickListener listener) {
        bottomTipView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (listener != null) {
            bottomTipView.setOnClickListener(listener);
        }
    }

    /**
     * Forces text entry and hands the user to AtEditText.at. It does not change the switch icon's
     * image, and the keyboard appears after 100 ms.
     */
    public void setReplyTarget(RoomUser anchor) {
        inputState = 0;
        voiceButton.setVisibility(View.GONE);
        inputEditText.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        inputEditText.at(anchor);
        replyUser = anchor;
        KeyboardUtils.showSoftInputDelayed(inputEditText, 100);
    }

    /**
     * An empty hintText leaves the current hint in place; the keyboard is requested only in text
     * mode.
     */
    public void showInputFocus() {
        if (inputEditText != null && !TextUtils.isEmpty(hintText)) {
            inputEditText.setHint(hintText);
        }
        if (inputState == 0 && inputEditText != null) {
            inputEditText.requestFocus();
            KeyboardUtils.showSoftInputDelayed(inputEditText, 100);
        }
    }

    // Shows the UI for the current public chat type, then advances it to the next type.
    public void updateModeUi() {
        AudioRecordButton voiceBtn = voiceButton;
        AtEditText editText = inputEditText;
        TextView hintView = modeHintView;

        // Padding is reset only when the label was visible, so repeated calls do not re-pad.
        // publicChatType stays 0, so this branch repeats on every call.
        if (publicChatType == 0) {
            if (hintView.getVisibility() == View.VISIBLE) {
                hintView.setVisibility(View.GONE);
                editText.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
                voiceBtn.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
            }
            editText.setBackgroundResource(R.drawable.chat_edit_default_bg);
            hintText = getContext().getString(R.string.chat_input_hint);
            editText.setHint(hintText);
            voiceBtn.setEnabled(true);
            voiceBtn.setDefaultText(getContext().getString(R.string.chat_send));
            modeState = 0;
            return;
        }

        BarrageLimit item = barrageLimit;
        boolean limited = item != null && item.isLimit();

        // Mirrors the plain branch: the mode label becomes visible and the text start moves to 42
        // dp, against 10 dp when the label is hidden.
        if (hintView.getVisibility() == View.GONE) {
            hintView.setVisibility(View.VISIBLE);
            editText.setPadding(DensityUtil.dp2px(42), 0, 0, 0);
            voiceBtn.setPadding(DensityUtil.dp2px(42), 0, 0, 0);
        }

        if (publicChatType == 1) {
            hintView.setText(getContext().getString(R.string.chat_mode_full_barrage));
            hintView.setBackgroundResource(R.drawable.chat_mode_full_barrage_bg);

            String price = AppConfigManager.getInstance().getSwitchData(SwitchId.FULL_BARRAGE_PRICE);
            if (price.length() >= 5) {
                price = price.substring(0, price.length() - 4) + getContext().getString(R.string.price_unit_ten_thousand);
            }

            editText.setBackgroundResource(R.drawable.chat_edit_full_barrage_bg);
            // A positive card count wins over the price. When limited with cards, the card hint is
            // shown and the button is disabled. When not limited, the button still shows the coin
            // price.
            if (BarrageCardManager.getInstance().getFullServerCardCount() > 0) {
                hintText = getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getFullServerCardCount());
                editText.setHint(hintText);
                if (limited) {
                    hintText = getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getFullServerCardCount());
                    editText.setHint(hintText);
                    voiceBtn.setEnabled(false);
                    voiceBtn.setText(getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getFullServerCardCount()));
                } else {
                    voiceBtn.setDefaultText(getContext().getString(R.string.chat_send) + "(" + price + getContext().getString(R.string.price_unit_coins) + ")");
                }
            } else {
                hintText = getContext().getString(R.string.chat_full_barrage_prefix) + price + getContext().getString(R.string.price_unit_coins);
                editText.setHint(hintText);
                if (limited) {
                    hintText = barrageLimit.getContent();
                    editText.setHint(hintText);
                    voiceBtn.setEnabled(false);
                    voiceBtn.setText(barrageLimit.getContent());
                } else {
                    voiceBtn.setDefaultText(getContext().getString(R.string.chat_send) + "(" + price + getContext().getString(R.string.price_unit_coins) + ")");
                }
            }
            // Records full barrage as shown, then advances to transfer for the next call.
            modeState = 1;
            publicChatType = 2;
        } else if (publicChatType == 2) {
            // The "first" preference makes the tip appear only once per stored preferences;
            // hideTipRunnable hides it 5000 ms later.
            if (SpUtil.getBoolean("first", true)) {
                SpUtil.putBoolean("first", false);
                tipView.setVisibility(View.VISIBLE);
                tipView.postDelayed(hideTipRunnable, 5000);
            }
            hintView.setText(getContext().getString(R.string.chat_mode_transfer));
            hintView.setBackgroundResource(R.drawable.chat_mode_transfer_bg);
            editText.setBackgroundResource(R.drawable.chat_edit_transfer_bg);
            String price = AppConfigManager.getInstance().getSwitchData(SwitchId.TRANSFER_PRICE);
            if (price.length() >= 5) {
                price = price.substring(0, price.length() - 4) + getContext().getString(R.string.price_unit_ten_thousand);
            }
            hintText = getContext().getString(R.string.chat_transfer_price_hint, price);
            editText.setHint(hintText);
            if (limited) {
                hintText = barrageLimit.getContent();
                editText.setHint(hintText);
                voiceBtn.setEnabled(false);
                voiceBtn.setText(barrageLimit.getContent());
            } else {
                String priceWithUnit = price + getContext().getString(R.string.price_unit_coins);
                // Re-enables the button, which a previous limited render may have disabled.
                voiceBtn.setEnabled(true);
                voiceBtn.setDefaultText(getContext().getString(R.string.chat_send) + "(" + priceWithUnit + ")");
            }
            // Records transfer as shown and advances to barrage.
            modeState = 2;
            publicChatType = 3;
        } else if (publicChatType == 3) {
            hintView.setText(getContext().getString(R.string.chat_mode_barrage));
            hintView.setBackgroundResource(R.drawable.chat_mode_barrage_bg);
            editText.setBackgroundResource(R.drawable.chat_edit_default_bg);
            String price = AppConfigManager.getInstance().getSwitchData(SwitchId.BARRAGE_PRICE);
            // Refreshes the cache read by refreshHintText. A positive value shows the
            // room-specific price; zero falls back to cards, then to the configured price.
            barragePrice = getBarragePrice();
            if (barragePrice > 0) {
                hintText = getContext().getString(R.string.chat_room_barrage_price_hint, barragePrice);
                editText.setHint(hintText);
                if (limited) {
                    voiceBtn.setEnabled(false);
                    hintText = getContext().getString(R.string.chat_room_barrage_price_hint, barragePrice);
                    editText.setHint(hintText);
                    voiceBtn.setText(getContext().getString(R.string.chat_room_barrage_price_hint, barragePrice));
                } else {
                    voiceBtn.setDefaultText(getContext().getString(R.string.chat_send));
                }
            } else if (barragePrice == 0 && BarrageCardManager.getInstance().getBarrageCardCount() > 0) {
                hintText = getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getBarrageCardCount());
                editText.setHint(hintText);
                if (limited) {
                    voiceBtn.setEnabled(false);
                    hintText = getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getBarrageCardCount());
                    editText.setHint(hintText);
                    voiceBtn.setText(getContext().getString(R.string.chat_barrage_card_hint, BarrageCardManager.getInstance().getBarrageCardCount()));
                } else {
                    voiceBtn.setDefaultText(getContext().getString(R.string.chat_send));
                }
            } else {
                hintText = getContext().getString(R.string.chat_barrage_price_hint, price);
                editText.setHint(hintText);
                if (limited) {
                    voiceBtn.setEnabled(false);
                    hintText = barrageLimit.getContent();
                    editText.setHint(hintText);
                    voiceBtn.setText(barrageLimit.getContent());
                } else {
                    voiceBtn.setDefaultText(getContext().getString(R.string.chat_send) + "(" + price + getContext().getString(R.string.price_unit_coins) + ")");
                }
            }
            // Records barrage as shown and wraps back to full barrage, completing the 1 to 2 to 3
            // to 1 cycle.
            modeState = 3;
            publicChatType = 1;
        }
    }

    /**
     * Application-level context, usable before attach; all string lookups and analytics events go
     * through it.
     */
    public Context getContext() {
        return AppHolder.getInstance();
    }

    @Nullable
    public RoomUser getRoomUser() {
        return roomFragment != null ? roomFragment.getCurrentUser() : null;
    }

    /**
     * Returns the fragment's getMicState(), or 0 without a fragment; updateModeUi treats the value
     * as the room barrage price.
     */
    public int getBarragePrice() {
        return roomFragment != null ? roomFragment.getMicState() : 0;
    }

    public int getInputState() {
        return inputState;
    }

    /**
     * Returns the fragment's seat index, or 0 without a fragment; the value is passed on to
     * SelectChatDF.
     */
    public int getRoomId() {
        return roomFragment != null ? roomFragment.getSeatIndex() : 0;
    }

    public AtEditText getInputEditText() {
        return inputEditText;
    }

    @Override
    public void onClick(View v) {
        // Each tap on the mode label advances the mode. For example, starting from publicChatType
        // 1, taps show full barrage, then transfer, then barrage, then full barrage again.
        switch (v.getId()) {
            case R.id.chat_send:
                sendText(null);
                break;
            case R.id.chat_mode_hint:
                updateModeUi();
                break;
            case R.id.keyboard_icon:
                showEmojiDialog();
                // The layout is stored from attach; the check guards use before attach assigned
                // it.
                if (softInputLayout != null) {
                    softInputLayout.hideKeyBoardView();
                }
                break;
            case R.id.switch_icon:
                toggleInputMode(v);
                break;
        }
    }

    public void attach(FragmentActivity activity, View rootView,
                       BaseChatSoftInputLayout softInputLayout, TextView tipView) {
        // Resets the shared static mode, since a previous panel may have left it at 1 or 2.
        sendMode = 0;
        this.rootView = rootView;
        this.activity = activity;
        this.softInputLayout = softInputLayout;

        // If the layout matches none of the three classes, roomType keeps its previous value,
        // initially 0.
        if (softInputLayout instanceof ChatSoftInputLayout) {
            roomType = 0;
        } else if (softInputLayout instanceof ChatRoomSoftInputLayout) {
            roomType = 1;
        } else if (softInputLayout instanceof VoiceRoomSoftInputLayout) {
            roomType = 2;
        }
        softInputLayout.setRoomType(roomType);
        this.tipView = tipView;

        // The fragment is looked up only for RoomActivity hosts. In any other activity, the room
        // callbacks stay null and permission requests get a null fragment.
        if (activity instanceof RoomActivity) {
            RoomActivity roomActivity = (RoomActivity) activity;
            if (roomType == 0) {
                TopLayerFragment fragment = roomActivity.getLiveBraFragment()
                        .getMainDialog().getTopLayerFragment();
                if (fragment != null) {
                    roomFragment = fragment;
                    roomFragmentCallback = fragment;
                    currentFragment = fragment;
                }
            } else if (roomType == 1) {
                ChatRoomFragment fragment = roomActivity.getChatRoomFragment();
                if (fragment != null) {
                    roomFragment = fragment;
                    roomFragmentCallback = fragment;
                    currentFragment = fragment;
                }
            } else if (roomType == 2) {
                VoiceRoomFragment fragment = roomActivity.getVoiceRoomFragment().getRoomFragment();
                if (fragment != null) {
                    roomFragment = fragment;
                    roomFragmentCallback = fragment;
                    currentFragment = fragment;
                }
            }
        }
        // Must run last, because bindViews reads rootView and roomType set above.
        bindViews();
    }

    /**
     * Every id must resolve under rootView, because each view is dereferenced right away; the
     * voice-room strip is shown only for roomType 2.
     */
    public void bindViews() {
        fasterLayout = rootView.findViewById(R.id.layout_emoji);
        publicChatSwitch = rootView.findViewById(R.id.st_chat_public);
        sendButton = rootView.findViewById(R.id.chat_send);
        voiceRoomLayout = rootView.findViewById(R.id.rl_voice_room);
        voiceRoomLayout.setVisibility(roomType == 2 ? View.VISIBLE : View.GONE);
        voiceSwitchIcon = rootView.findViewById(R.id.switch_icon);
        inputEditText = rootView.findViewById(R.id.chat_et);
        voiceButton = rootView.findViewById(R.id.audio_button);
        modeHintView = rootView.findViewById(R.id.chat_mode_hint);
        keyboardIcon = rootView.findViewById(R.id.keyboard_icon);
        modeRadioGroup = rootView.findViewById(R.id.rg_contain);
        bottomTipView = rootView.findViewById(R.id.txtTip);
        publicModeRadio = rootView.findViewById(R.id.public_talk);
        fullBarrageRadio = rootView.findViewById(R.id.room_send_fullservice);
        transferRadio = rootView.findViewById(R.id.room_send_banter);

        modeRadioGroup.setOnCheckedChangeListener((group, i) -> onModeChecked(group, i));
        sendButton.setOnClickListener(this);
        modeHintView.setOnClickListener(this);
        voiceSwitchIcon.setOnClickListener(this);
        keyboardIcon.setOnClickListener(this);
        publicChatSwitch.setOnChangeListener((s, b) -> onPublicChatSwitched(s, b));
        inputEditText.setMsgListener(this::sendInput);

        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            // Length captured before each edit so onTextChanged can tell a deletion from an
            // insertion.
            int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lengthBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                // Non-empty text shows the send button, anchors the editor left of it, and hides
                // the switch icon.
                if (len > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            inputEditText.getLayoutParams();
                    params.addRule(RelativeLayout.LEFT_OF, R.id.chat_send);
                    inputEditText.setLayoutParams(params);
                    voiceSwitchIcon.setVisibility(View.GONE);

                    // On a deletion, replyUser is replaced by the fragment's current user and
                    // cleared when "@nickname," no longer appears. For example, deleting one
                    // character of "@Ann,hi" keeps Ann, while deleting into "@Ann" clears it.
                    if (len < lengthBefore) {
                        replyUser = getRoomUser();
                        if (replyUser != null && !s.toString().contains("@" + replyUser.getNickname() + ",")) {
                            replyUser = null;
                        }
                    } else {
                        // Opens the mention picker only when exactly one '@' was just typed at the
                        // end, so pasted text does not trigger it; modes 1 and 2 never open it.
                        if (s.charAt(len - 1) == '@' && count == 1) {
                            if (sendMode != 1 && sendMode != 2) {
                                showSelectChatDialog();
                            }
                        }
                    }
                } else {
                    // Empty text restores the switch icon, with the keyboard image, and anchors
                    // the editor left of it again.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            inputEditText.getLayoutParams();
                    params.addRule(RelativeLayout.LEFT_OF, R.id.switch_icon);
                    inputEditText.setLayoutParams(params);
                    sendButton.setVisibility(View.GONE);
                    voiceSwitchIcon.setVisibility(View.VISIBLE);
                    voiceSwitchIcon.setTag(272);
                    voiceSwitchIcon.setImageResource(R.drawable.chat_switch_keyboard);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        voiceButton.setOnRecognitionListener(new AudioRecordButton.OnRecognitionListener() {
            @Override
            public void onRecognitionStart() {
                // Recognition start and end call the fragment's onRoomJoined and onRoomLeft. The
                // recognised text is sent without an anchor, and empty results are dropped by
                // sendMessage.
                if (roomFragment != null) {
                    roomFragment.onRoomJoined();
                }
            }

            @Override
            public void onRecognitionEnd(String text) {
                if (roomFragment != null) {
                    roomFragment.onRoomLeft();
                }
                sendMessage(text, null);
                MobclickAgent.onEvent(getContext(), "room_sendVoice_click");
            }
        });
        voiceButton.setOnLongClickListener(v -> requestRecordPermission(v));
    }
}
