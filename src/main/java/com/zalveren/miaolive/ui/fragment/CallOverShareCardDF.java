/*
 * Shows a grid of share targets after a call and hands the chosen one to a share helper or share
 * activity. newInstance stores the page URL, title and photo in the arguments. onViewCreated reads
 * them, creates ShareAdapter over shareItems, fills that list for the current app variant and
 * region, and notifies the adapter. A tap dismisses the dialog and dispatches on the item's share
 * type. Every target except Weibo receives a URL extended by buildShareUrl.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseBindingAdapter;
import com.zalveren.miaolive.databinding.CalloverShareCardDfBinding;
import com.zalveren.miaolive.databinding.ShareTypeItemBinding;
import com.zalveren.miaolive.helper.PkStatusHelper;
import com.zalveren.miaolive.third.share.FacebookShare;
import com.zalveren.miaolive.third.share.QQShare;
import com.zalveren.miaolive.third.share.WechatShare;
import com.zalveren.miaolive.ui.activity.WeiboShareActivity;
import com.zalveren.miaolive.util.AppVariantUtil;
import com.zalveren.miaolive.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallOverShareCardDF extends BaseDialogFragment {
    /**
     * Filled in onViewCreated after ShareAdapter is built with it, followed by
     * notifyDataSetChanged.
     */
    private List<ShareItem> shareItems = new ArrayList<>();
    private CalloverShareCardDfBinding binding;
    private String shareUrl;
    private String shareTitle;
    private String sharePhoto;
    private ShareAdapter adapter;

    public static CallOverShareCardDF newInstance(String shareUrl, String shareTitle, String sharePhoto) {
        Bundle args = new Bundle();
        args.putString("shareUrl", shareUrl);
        args.putString("shareTitle", shareTitle);
        args.putString("sharePhoto", sharePhoto);
        CallOverShareCardDF fragment = new CallOverShareCardDF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, and the root is returned for the dialog to host.
        binding = DataBindingUtil.inflate(inflater, R.layout.callover_share_card_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            shareUrl = getArguments().getString("shareUrl");
            shareTitle = getArguments().getString("shareTitle");
            sharePhoto = getArguments().getString("sharePhoto");
        }
        // Four columns, so the six-item list fills one row and two cells of the next.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ShareAdapter();
        adapter.setOnItemClickListener((group, view1, item, position) -> onShareItemClick(group, view1, item, position));
        binding.recyclerView.setAdapter(adapter);
        binding.setCloseListener(v -> onCloseClicked(v));
        // Facebook-only variants list just facebook, overseas lists share_weixin, share_friend and
        // facebook, and all others add share_qq, share_qzone and share_sina. The third argument is
        // the type onShareTypeSelected switches on.
        if (AppVariantUtil.isFacebookOnly()) {
            shareItems.add(new ShareItem(R.drawable.share_facebook, R.string.facebook, 5));
        } else {
            if (AppHolder.getInstance().isOverseas()) {
                shareItems.add(new ShareItem(R.drawable.share_weixin, R.string.share_weixin, 0));
                shareItems.add(new ShareItem(R.drawable.share_friend, R.string.share_friend, 1));
                shareItems.add(new ShareItem(R.drawable.share_facebook, R.string.facebook, 5));
            } else {
                shareItems.add(new ShareItem(R.drawable.share_weixin, R.string.share_weixin, 0));
                shareItems.add(new ShareItem(R.drawable.share_friend, R.string.share_friend, 1));
                shareItems.add(new ShareItem(R.drawable.share_qq, R.string.share_qq, 2));
                shareItems.add(new ShareItem(R.drawable.share_qzone, R.string.share_qzone, 3));
                shareItems.add(new ShareItem(R.drawable.share_weibo, R.string.share_sina, 4));
                shareItems.add(new ShareItem(R.drawable.share_facebook, R.string.facebook, 5));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onShareItemClick(ViewGroup group, View v, ShareItem item, int index) {
        onShareTypeSelected(item.getShareType());
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Dismisses first, then starts the share for the type. Types 0 and 1 use WechatShare tagged
     * share_wx, types 2 and 3 use QQShare tagged share_q, type 4 opens WeiboShareActivity, and
     * type 5 opens FacebookShare tagged share_fb. Any other type only dismisses.
     */
    private void onShareTypeSelected(int type) {
        dismissAllowingStateLoss();
        String shareContent = getString(R.string.share_1v1_content);
        switch (type) {
            case 0: {
                WechatShare weChat = new WechatShare(getActivity(), buildShareUrl(getString(R.string.share_wx)), shareTitle, shareContent, sharePhoto);
                weChat.share(0, 1);
                break;
            }
            case 1: {
                // Type 1 is the only case that records a tracking event before sharing.
                PkStatusHelper.track("friend");
                WechatShare weChat = new WechatShare(getActivity(), buildShareUrl(getString(R.string.share_wx)), shareTitle, shareContent, sharePhoto);
                weChat.share(1, 4);
                break;
            }
            case 2: {
                QQShare qq = new QQShare(getActivity(), shareTitle, sharePhoto, buildShareUrl(getString(R.string.share_q)), shareContent);
                qq.share(0, 1);
                break;
            }
            case 3: {
                QQShare qq = new QQShare(getActivity(), shareTitle, sharePhoto, buildShareUrl(getResources().getString(R.string.share_q)), shareContent);
                qq.share(1, 1);
                break;
            }
            case 4: {
                Intent weiBoIntent = new Intent(getActivity(), WeiboShareActivity.class);

                // Weibo gets the untagged shareUrl, unlike the other targets.
                weiBoIntent.putExtra("weibo_url", shareUrl);
                weiBoIntent.putExtra("weibo_type", 2);
                weiBoIntent.putExtra("weibo_title", shareTitle);
                getActivity().startActivity(weiBoIntent);
                break;
            }
            case 5: {
                // Only the tagged URL, the type and the content are passed, not the title or
                // photo.
                Intent facebookIntent = new Intent(getActivity(), FacebookShare.class);

                facebookIntent.putExtra("type", 5);
                String share_url = getString(R.string.share_fb);
                String invite_friend_url = buildShareUrl(share_url);

                facebookIntent.putExtra("share_url", invite_friend_url);
                facebookIntent.putExtra("desc", shareContent);
                getActivity().startActivity(facebookIntent);
                break;
            }
        }
    }

    /**
     * Appends sharetype and sharetime to shareUrl, joining with & when it already has a query and
     * with ? otherwise. E.g. "p?a=1" with name x gives "p?a=1&sharetype=x&sharetime=" followed by
     * the seconds value. shareUrl must not be null here.
     */
    private String buildShareUrl(String shareName) {
        // Integer division by 1000 drops the remainder, e.g. 5123 becomes 5.
        long ms = TimeFormatter.toMillis(new Date(System.currentTimeMillis())) / 1000;
        StringBuilder builder = new StringBuilder();
        if (shareUrl.contains("?")) {
            builder.append(shareUrl).append("&sharetype=");
        } else {
            builder.append(shareUrl).append("?sharetype=");
        }
        return builder.append(shareName).append("&sharetime=").append(ms).toString();
    }


    /**
     * Row model holding icon and title resource ids plus the share type code; as an inner class,
     * each instance refers to the enclosing fragment.
     */
    public class ShareItem {
        private int iconRes;
        private int titleRes;
        private int shareType;

        public ShareItem(int iconRes, int titleRes, int shareType) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.shareType = shareType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getShareType() {
            return shareType;
        }
    }

    /**
     * executePendingBindings applies the item at once, so a recycled row does not show the
     * previous item for a frame.
     */
    public class ShareAdapter extends BaseBindingAdapter<ShareItem, ShareTypeItemBinding> {
        ShareAdapter() {
            super(shareItems, R.layout.share_type_item);
        }

        @Override
        protected void onBindItem(ShareTypeItemBinding binding, ShareItem item, int position) {
            binding.setItem(item);
            binding.executePendingBindings();
        }
    }

}
