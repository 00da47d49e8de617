/*
 * Lists followed anchors, each with a fixed-size head image and name. Tapping a row hands that
 * anchor to the registered `OnAnchorClickListener`. The hand-off happens only when the network is
 * connected and the tap is not a rapid repeat.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.PkFollowAnchorItemLayoutBinding;
import com.zalveren.miaolive.model.PkFollowAnchor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class PkFollowAnchorAdapter extends BaseAdapter<PkFollowAnchor, PkFollowAnchorItemLayoutBinding> {

    private int imageSize;
    private OnAnchorClickListener listener = null;
    private FragmentActivity activity;

    public PkFollowAnchorAdapter(FragmentActivity activity, List<PkFollowAnchor> list) {
        super(list, R.layout.pk_follow_anchor_item_layout);
        this.activity = activity;
        // The pixel size for 33dp is computed once and passed as both width and height for every
        // head image.
        imageSize = DensityUtil.dp2px(33f);
    }

    @Override
    protected void convertItem(@NonNull PkFollowAnchorItemLayoutBinding binding, PkFollowAnchor data, int position) {
        binding.ivHead.setImage(data.getSmallPic(), imageSize, imageSize);
        binding.tvName.setText(data.getAnchorName());
        binding.tvName.setSelected(true);
        // The lambda captures this row's anchor, so the listener receives the object that was
        // bound rather than one looked up by position.
        binding.getRoot().setOnClickListener(v -> onItemClick(data, v));
    }

    private void onItemClick(PkFollowAnchor anchor, View v) {
        // The network check runs first. An offline tap shows a toast and returns before the click
        // throttle is consulted.
        if (isNetworkBlocked()) return;
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // With no listener set, a tap that passes both checks does nothing.
        if (listener != null) listener.onAnchorClick(anchor);
    }

    /**
     * Returns true and shows the `network_error` toast when there is no connection, and returns
     * false otherwise.
     */
    public boolean isNetworkBlocked() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.showStringRes(R.string.network_error);
            return true;
        }
        return false;
    }
    public void setListener(OnAnchorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for row taps that pass the network and throttle checks; it receives the tapped
     * anchor.
     */
    public interface OnAnchorClickListener {

        void onAnchorClick(PkFollowAnchor pkFollowAnchor);

    }
}
