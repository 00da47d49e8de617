/*
 * Connects UserCenterActivity to its layout. Twenty-six views are found by id and stored in the
 * activity's fields, and seven of them also get debounced click listeners that call target.onClick
 * with the clicked view. Several fields differ from their ids (ivHead is iv_video_head, imgBack is
 * iv_video_exit, mClToolbar is cs_toolbar, mAnchorStatusView is tv_status), so a layout rename
 * must be matched here. unbind clears all twenty-six fields and the seven listeners, and throws if
 * run twice.
 */
package com.zalveren.miaolive.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.StickyLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.AnchorStatusView;
import com.zalveren.miaolive.ui.view.ConvenientBanner;

public class UserCenterActivity_ViewBinding implements Unbinder {
    private UserCenterActivity target;

    /**
     * The seven clickable views, kept so unbind can detach their listeners; each is also stored in
     * an activity field.
     */
    private View followView;
    private View livingView;
    private View backView;
    private View shareView;
    private View moreView;
    private View callView;
    private View shareCardView;

    /**
     * Construction throws at the first id that is missing from view or has the wrong type, naming
     * the field, so every assigned field is non-null afterwards.
     */
    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View view) {
        this.target = target;

        View view2;
        target.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_video_head, "field 'ivHead'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'tvName'", TextView.class);
        target.ivSigning = Utils.findRequiredViewAsType(view, R.id.iv_user_signing, "field 'ivSigning'", ImageView.class);
        // A clickable view is found once as a plain View, cast into the field, remembered for
        // unbind, then given a listener. Its description names both the field and onClick for
        // error messages.
        view2 = Utils.findRequiredView(view, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view2, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        this.followView = view2;
        // All seven listeners forward to the single onClick, so UserCenterActivity.onClick must
        // tell the follow, living, back, share, more, call and share-card clicks apart by the view
        // it receives.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlUserBg is cast to ConstraintLayout; the cast fails if the layout declares another type
        // for rl_user_bg.
        target.rlUserBg = Utils.findRequiredViewAsType(view, R.id.rl_user_bg, "field 'rlUserBg'", ConstraintLayout.class);
        view2 = Utils.findRequiredView(view, R.id.ll_living, "field 'llLiving' and method 'onClick'");
        target.llLiving = Utils.castView(view2, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
        this.livingView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivLive = Utils.findRequiredViewAsType(view, R.id.iv_live, "field 'ivLive'", ImageView.class);
        target.tvSign = Utils.findRequiredViewAsType(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.iv_video_exit, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view2, R.id.iv_video_exit, "field 'imgBack'", ImageView.class);
        this.backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field names here keep underscores (tv_Title, img_Share) while the ids are lowercase; the
        // binding goes by the id, not the field name.
        target.tv_Title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_Title'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.img_share, "field 'img_Share' and method 'onClick'");
        target.img_Share = Utils.castView(view2, R.id.img_share, "field 'img_Share'", ImageView.class);
        this.shareView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.img_more, "field 'imgMore' and method 'onClick'");
        target.imgMore = Utils.castView(view2, R.id.img_more, "field 'imgMore'", ImageView.class);
        this.moreView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgAreaId = Utils.findRequiredViewAsType(view, R.id.img_areaId, "field 'imgAreaId'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mStickyLayout = Utils.findRequiredViewAsType(view, R.id.stickyLayout, "field 'mStickyLayout'", StickyLayout.class);
        target.mClToolbar = Utils.findRequiredViewAsType(view, R.id.cs_toolbar, "field 'mClToolbar'", ConstraintLayout.class);
        target.mAnchorStatusView = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'mAnchorStatusView'", AnchorStatusView.class);
        view2 = Utils.findRequiredView(view, R.id.btn_call, "field 'btnCall' and method 'onClick'");
        // btnCall is a ConstraintLayout, not a Button, so the whole container takes the click.
        target.btnCall = Utils.castView(view2, R.id.btn_call, "field 'btnCall'", ConstraintLayout.class);
        this.callView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // viewBottom1 and viewBottom2 are plain Views, so no cast type is given and any view class
        // in the layout is accepted.
        target.viewBottom1 = Utils.findRequiredView(view, R.id.view_bottom_1, "field 'viewBottom1'");
        target.viewBottom2 = Utils.findRequiredView(view, R.id.view_bottom_2, "field 'viewBottom2'");
        target.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        // head_ViewPage binds to the app's own ConvenientBanner view, so the layout must declare
        // that class for this id.
        target.head_ViewPage = Utils.findRequiredViewAsType(view, R.id.head_ViewPage, "field 'head_ViewPage'", ConvenientBanner.class);
        target.iv_Free_Image = Utils.findRequiredViewAsType(view, R.id.iv_free_image, "field 'iv_Free_Image'", ImageView.class);
        // Last clickable view; a new one needs a binder field, a listener here and a removal in
        // unbind, as ivShareCard has.
        view2 = Utils.findRequiredView(view, R.id.iv_share_card, "field 'ivShareCard' and method 'onClick'");
        target.ivShareCard = Utils.castView(view2, R.id.iv_share_card, "field 'ivShareCard'", ImageView.class);
        this.shareCardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserCenterActivity target = this.target;
        // A second unbind finds target null and throws instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound; a field added in the constructor needs
        // a matching null here.
        target.ivHead = null;
        target.tvName = null;
        target.ivSigning = null;
        target.tvFollow = null;
        target.rlUserBg = null;
        target.llLiving = null;
        target.ivLive = null;
        target.tvSign = null;
        target.imgBack = null;
        target.tv_Title = null;
        target.img_Share = null;
        target.imgMore = null;
        target.imgAreaId = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mStickyLayout = null;
        target.mClToolbar = null;
        target.mAnchorStatusView = null;
        target.btnCall = null;
        target.mTvPrice = null;
        target.viewBottom1 = null;
        target.viewBottom2 = null;
        target.swipeLayout = null;
        target.head_ViewPage = null;
        target.iv_Free_Image = null;
        target.ivShareCard = null;

        // Removing each listener drops its captured target, so the activity can be released even
        // if a view outlives this binder.
        followView.setOnClickListener(null);
        followView = null;
        livingView.setOnClickListener(null);
        livingView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        callView.setOnClickListener(null);
        callView = null;
        shareCardView.setOnClickListener(null);
        shareCardView = null;
    }
}
