/*
 * Shows a full-screen red packet rain for another user's packet. The packet comes in as a
 * parcelable argument built by newInstance. onViewCreated shows the sender and starts
 * RedPacketRainView with this fragment as its visibility callback. onShow and onHide tell the
 * socket to begin and end unpacking for the packet's index, and onHide also hands the packet to
 * rainListener. Cash results come back as EventBus events and are shown with a fade-and-slide
 * animation. The close button only asks rainListener to close; close() and onDestroyView stop and
 * release the rain view.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RedRainListener;
import com.zalveren.miaolive.callback.ViewVisibilityCallback;
import com.zalveren.miaolive.model.event.EventRedPacket;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.RedPacketRainView;
import com.zalveren.miaolive.util.CommonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看他人红包对话框
 */
public class RedPacketDialogFragment extends BaseDialogFragment implements ViewVisibilityCallback {

    private TextView cashText;
    /**
     * Copied from the packet in onViewCreated. It stays 0 until then, so socket calls made earlier
     * use index 0.
     */
    private int packetIndex;
    private EventRedPacket redPacket;
    private RedRainListener rainListener;

    private RedPacketRainView rainView;

    private void onCloseClicked() {
        // The cross does not dismiss the dialog itself; closing is left to rainListener.
        if (rainListener != null) {
            rainListener.closeRedRain();
        }
    }

    public static RedPacketDialogFragment newInstance(EventRedPacket data) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("redPacket", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRainListener(RedRainListener rainListener) {
        this.rainListener = rainListener;
    }

    /** Stops the rain and closes the dialog (the room is being left). */
    public void close() {
        // The rain is released before dismissing, so it stops even when the fragment is no longer
        // added.
        releaseRainView();
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public void releaseRainView() {
        if (rainView != null) {
            // The listener is detached first so the view stops calling back into this fragment.
            // Nulling the field makes a second call, such as close followed by onDestroyView, do
            // nothing.
            rainView.setRedPacketListener(null);
            rainView.stopFalling();
            rainView = null;
        }
    }

    @Override
    public void onShow() {
        BaseSocket.getInstance().unpackRedPackage(packetIndex, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onEvent receives EventRedPacketCash.
        registerEventBus();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.RedPacket_FullScreen) {
            @Override
            public void onBackPressed() {

            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_receive_red_packet, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseRainView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRedPacketCash eventRedPacketCash) {
        FragmentActivity activity = getActivity();
        // An event can arrive after the fragment has left its activity; it is dropped then.
        if (activity == null) {
            return;
        }
        int cash = eventRedPacketCash.getCash();
        // A zero cash event is ignored and leaves the text unchanged.
        if (cash == 0) {
            return;
        }

        cashText.setTextColor(Color.YELLOW);
        cashText.setText(getString(R.string.obtain_cash, cash));

        AnimationSet set = new AnimationSet(true);
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());

        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The text slides from 100 plus its own y offset back to its place while fading from
        // opaque to clear, all in 500 ms. For example, with getY 200 it starts 300 px lower.
        TranslateAnimation slideAnimation = new TranslateAnimation(0f, 0f, 100f + cashText.getY(), 0f);

        set.addAnimation(fadeAnimation);
        set.addAnimation(slideAnimation);

        cashText.startAnimation(set);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments, cashText and rainView stay unset and no rain starts.
        if (bundle != null) {
            redPacket = bundle.getParcelable("redPacket");
            TextView nickName = view.findViewById(R.id.nickName);
            CircleImageView photo = view.findViewById(R.id.photo);

            nickName.setSelected(true);
            nickName.setText(redPacket.getNickname());
            String p = redPacket.getPhoto();
            if (CommonUtil.isNotEmpty(p)) {
                photo.setImage(p);
            }

            packetIndex = redPacket.getIndex();
            cashText = view.findViewById(R.id.tv_cash);
            rainView = view.findViewById(R.id.rainview);

            rainView.setRedPacketListener(this);
            rainView.startFalling();

            ImageView ivCross = view.findViewById(R.id.iv_cross);
            ivCross.setOnClickListener(v -> onCloseClicked());
        }
    }

    @Override
    public void onHide() {
        // Ends unpacking for this packet on the socket, then reports the finished rain with the
        // packet it was built from.
        BaseSocket.getInstance().endUnPackRedPackage(packetIndex);
        if (rainListener != null) {
            rainListener.redRainEnded(redPacket);
        }
    }
}
