/*
 * Binds room users into drawer items showing avatar, nickname and mic state, and routes avatar
 * taps to an action. Each tap first checks the network and a click throttle. It then picks the
 * action from the caller's led value, whether the room is live, and whether the tapped user is
 * online, the owner or the caller. The action is an invite dialog with a source type, a
 * confirm-live alert, a mic-order callback, or a toast. The activity is held weakly, and the owner
 * idx can be changed with a rebind.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemDrawerBinding;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.view.InviteMoreDialogFragment;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import zalveren.com.zm.R;

public class PrivatePlayerAdapter extends BaseAdapter<RoomUser, ItemDrawerBinding> {

	/**
	 * Reused for each analytics event; it holds one key that is overwritten each time.
	 */
	private HashMap<String, String> map = new HashMap<>();
	/**
	 * Weak, so the adapter does not keep the activity alive. getActivity returns null once the
	 * activity is collected.
	 */
	private WeakReference<FragmentActivity> reference;
	private int avaterwidth;
	private int ownerIdx;

	private Room room;

	public PrivatePlayerAdapter(FragmentActivity activity, List<RoomUser> roomUserList, int ownerIdx, Room room) {
		super(roomUserList, R.layout.item_drawer);
		this.reference = new WeakReference<>(activity);
		this.ownerIdx = ownerIdx;
		// Avatar size of 60dp is converted to pixels once and reused for each bind.
		avaterwidth = DensityUtil.dp2px(60.0F);
		this.room = room;
	}

	private FragmentActivity getActivity() {
		return reference.get();
	}

	/**
	 * Shows the no-network toast as a side effect and returns true when offline.
	 */
	private boolean isNetworkUnavailable() {
		if (!NetworkUtils.isNetworkConnected(getActivity())) {
			ToastUtils.showStringRes(R.string.no_net);
			return true;
		}
		return false;
	}

	private void onUserClick(RoomUser roomUser, View view) {
		if (isNetworkUnavailable()) {
			return;
		}

		// Rapid repeated taps are dropped after the network check.
		if (ClickThrottle.isRapidClick()) {
			return;
		}

		// Three branches follow: caller led 100, caller led 60 with a target whose led is not 100,
		// and all other callers.
		boolean live = room.isLive();
		int led = roomUser.getLed();
		int anchorOrVipLed = 100;

		int selfLed = User.get().getLed();
		if (selfLed == anchorOrVipLed) {

			// Source types pass unchanged into the dialog arguments in showInviteDialog.
			int SourceType1 = 26;
			int SourceType2 = 27;
			int SourceType3 = 44;

			if (live) {
				/*当前房间直播状态*/
				if (roomUser.getIdx() == User.get().getIdx()) { //用户点击自己
                    this.showInviteDialog(roomUser, 2);
                } else {    //用户点击其他人
					// Example: in a live room, if the caller has led 100 and the target is offline
					// or the owner, the type is 44 when the target's led is 50 and 12 otherwise.
					if (roomUser.getOnline() == 0 || roomUser.getIdx() == ownerIdx) {
						this.showInviteDialog(roomUser, led == 50 ? SourceType3 : 12);
					} else {
						// For an online target who is not the owner, the type is 58 when the
						// target's led is 50 and 26 otherwise.
						this.showInviteDialog(roomUser, led == 50 ? 58 : SourceType1);
					}
				}
			} else {    //非直播状态
				if (roomUser.getIdx() == User.get().getIdx()) {
					this.showAlertDialog();
				} else {
					// When not live, ownership is not checked: offline targets get 44 or 12,
					// online ones 59 or 27.
					if (roomUser.getOnline() == 0) {
						this.showInviteDialog(roomUser, led == 50 ? SourceType3 : 12);
					} else {
						this.showInviteDialog(roomUser, led == 50 ? 59 : SourceType2);
					}
				}
			}
		} else if (User.get().getLed() == 60 && roomUser.getLed() != 100) {
			if (live) {
				// Tapping yourself opens type 2 only when you are not the owner. Online non-owners
				// get 26, and any other tap does nothing.
				if (roomUser.getIdx() == User.get().getIdx() && roomUser.getIdx() != ownerIdx) {
					this.showInviteDialog(roomUser, 2);
				} else if (roomUser.getOnline() != 0 && roomUser.getIdx() != ownerIdx) {
					this.showInviteDialog(roomUser, 26);
				}
			} else {
				if (roomUser.getIdx() == User.get().getIdx()) {
					this.showAlertDialog();
				} else {
					if (roomUser.getOnline() != 0) {
						this.showInviteDialog(roomUser, 27);
					}
				}
			}
		} else {

			// In a live room these callers only see a toast, for an offline target or the owner
			// other than themselves. Tapping an online non-owner does nothing.
			if (live) {
				if (roomUser.getIdx() != User.get().getIdx() && (roomUser.getOnline() == 0 || roomUser.getIdx() == ownerIdx)) {
					ToastUtils.showStringRes(R.string.not_microphone_guests);
				}
			} else {    //非直播状态
				// When not live, tapping yourself asks to go live. Tapping an online non-owner
				// logs an event and requests mic order. Tapping the owner does nothing, and
				// tapping an offline user shows a toast.
				if (roomUser.getIdx() == User.get().getIdx()) {
					this.showAlertDialog();
				} else {
					if (roomUser.getOnline() != 0) {
						if (roomUser.getIdx() != ownerIdx) {
							map.put("room_micOrder_click", "onMic");
							MobclickAgent.onEvent(getActivity(), "room_micOrder_click", map);
							// This path calls micOrderListener without a null check, so the
							// listener must be set before it is reached.
							micOrderListener.onMicOrder(roomUser);
						}
					} else {
						ToastUtils.showStringRes(R.string.not_microphone_guests);
					}
				}
			}
		}
	}

	private void onAlertConfirm(DialogInterface dialogInterface, int button) {
		switch (button) {
			case DialogInterface.BUTTON_POSITIVE:
				// Finds the live fragment by its class simple-name tag, so that fragment must be
				// attached under that tag.
				LiveBroadcastFragment fragment = (LiveBroadcastFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
				fragment.applyLive();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
		}
	}

	private void showAlertDialog() {
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstanceWithMessage(getActivity().getString(R.string.confirm_live));
		dialogFragment.setButtonListener((dialog, button) -> onAlertConfirm(dialog, button));
		dialogFragment.showIfAbsent(getActivity().getSupportFragmentManager());
	}

	/**
	 * Maps the dialog's control action to inviteListener and look to micOrderListener. Each is
	 * null-checked at call time, so listeners set after the dialog opens still apply.
	 */
	private void bindInviteListeners(InviteMoreDialogFragment dialogFragment) {
		dialogFragment.setActionListener(new InviteMoreDialogFragment.OnMoreActionListener() {
			@Override
			public void onControl(RoomUser user) {
				if (inviteListener != null) {
					inviteListener.onInvite(user);
				}
			}

			@Override
			public void onLook(RoomUser user) {
				if (micOrderListener != null) {
					micOrderListener.onMicOrder(user);
				}
			}
		});
	}

	/**
	 * Passes the target user, the source type and the anchor's room id as dialog arguments, then
	 * shows the dialog and wires its listeners.
	 */
	private void showInviteDialog(RoomUser roomUser, int sourceType) {

		InviteMoreDialogFragment inviteMoreDialogFragment = new InviteMoreDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("peport_dialog_roomuser", roomUser);
		bundle.putInt("peport_dialog_type", sourceType);
		bundle.putInt("peport_dialog_userid", room.getAnchor().getRoomId());
		inviteMoreDialogFragment.setArguments(bundle);
		inviteMoreDialogFragment.show(getActivity().getSupportFragmentManager(), InviteMoreDialogFragment.class.getSimpleName());

		bindInviteListeners(inviteMoreDialogFragment);
	}

	@Override
	protected void bindItem(@NonNull ItemDrawerBinding binding, RoomUser roomUser, int position) {

		binding.ivAvatar.setImage(roomUser.getPhoto(), avaterwidth, avaterwidth);
		binding.tvNickname.setText(roomUser.getNickname());
		// Reset to white on every bind so recycled views drop the owner or on-mic border color.
		binding.ivAvatar.setBorderColor(ContextCompat.getColor(getActivity(), R.color.white));
		binding.ivAvatar.setBorderWidth(DensityUtil.dp2px(1.0F));

		// A nonzero online value marks the user as on mic: the owner gets a red border and
		// main-mic background, others a yellow border.
		if (roomUser.getOnline() != 0) {
			binding.micState.setVisibility(View.VISIBLE);
            if (roomUser.isAudioOn()) {
                binding.audioState.setVisibility(View.VISIBLE);
            } else {
                binding.audioState.setVisibility(View.GONE);
            }

			if (roomUser.getIdx() == ownerIdx) {
				binding.micState.setBackgroundResource(R.drawable.bg_main_mic);
				binding.ivAvatar.setBorderColor(Color.parseColor("#f17373"));
			} else {    //在麦上
				binding.micState.setBackgroundResource(R.drawable.bg_on_mic);
				binding.ivAvatar.setBorderColor(Color.parseColor("#dacb1f"));
			}
		} else {
			binding.micState.setVisibility(View.GONE);
		}

		binding.ivAvatar.setOnClickListener(view -> onUserClick(roomUser, view));
	}

	private MicOrderListener micOrderListener = null;

	public void setMicOrderListener(MicOrderListener listener) {
		micOrderListener = listener;
	}

	public interface MicOrderListener {
		void onMicOrder(RoomUser roomUser);
	}

	private InviteListener inviteListener = null;

	public void setInviteListener(InviteListener listener) {
		inviteListener = listener;
	}

	public interface InviteListener {
		void onInvite(RoomUser roomUser);
	}

	/**
	 * Rebinds so mic colors and tap routing follow the new owner.
	 */
	public void updateOwnerIdx(int ownerIdx) {
		setOwnerIdx(ownerIdx, true);
	}

	/**
	 * Passing false lets the caller update ownership without refreshing the list immediately.
	 */
	public void setOwnerIdx(int ownerIdx, boolean notify) {
		this.ownerIdx = ownerIdx;
		if (notify) {
			notifyDataSetChanged();
		}
	}
}
