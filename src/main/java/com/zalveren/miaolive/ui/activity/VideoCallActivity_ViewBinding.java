/*
 * Connects VideoCallActivity to its inflated layout with ButterKnife. The constructor looks up
 * each view by id in source, casts it to the field's type and stores it on the target, failing
 * when a view is absent. The seven icon views also get a DebouncingOnClickListener that forwards
 * to target.onClick, so all their taps end in one dispatch on view tags. unbind may run only once;
 * it clears the target's fields and detaches the listeners the constructor attached.
 */
package com.zalveren.miaolive.ui.activity;

import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.MenuRelativeLayout;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.VideoCallLayout;

public class VideoCallActivity_ViewBinding implements Unbinder {
    private VideoCallActivity target;

    /**
     * Kept only so unbind can remove the click listeners, because the target's own iv fields are
     * already null by then.
     */
    private View iv1View;
    private View iv2View;
    private View iv3View;
    private View iv4View;
    private View iv5View;
    private View iv6View;
    private View iv7View;

    public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted string names the field in that error.
        target.mVideoCallLayout = Utils.findRequiredViewAsType(source, R.id.video_call_layout, "field 'mVideoCallLayout'", VideoCallLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.mTvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
        target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
        target.mIvRefuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'mIvRefuse'", ImageView.class);
        target.mTvCallTip = Utils.findRequiredViewAsType(source, R.id.tv_call_tip, "field 'mTvCallTip'", TextView.class);
        target.giftContainer = Utils.findRequiredViewAsType(source, R.id.gift_container, "field 'giftContainer'", GiftControlLayout.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
        target.vsQuickSendGift = Utils.findRequiredViewAsType(source, R.id.vs_quick_send_gift, "field 'vsQuickSendGift'", ViewStub.class);
        target.sbLayout = Utils.findRequiredViewAsType(source, R.id.sb_layout, "field 'sbLayout'", SbLayout.class);
        target.vsBarrageControlLayout = Utils.findRequiredViewAsType(source, R.id.vs_barrage_control_layout, "field 'vsBarrageControlLayout'", ViewStub.class);

        // Found first as a plain View and then cast, because the same view goes into the typed
        // field and into iv1View and also receives a listener.
        View iv1 = Utils.findRequiredView(source, R.id.iv_view1, "field 'iv1' and method 'onClick'");
        target.iv1 = Utils.castView(iv1, R.id.iv_view1, "field 'iv1'", ImageView.class);
        this.iv1View = iv1;
        // The debouncing listener drops a tap that comes too soon after another, so a quick double
        // tap toggles selection in onClick once rather than twice.
        iv1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View iv2 = Utils.findRequiredView(source, R.id.iv_view2, "field 'iv2' and method 'onClick'");
        target.iv2 = Utils.castView(iv2, R.id.iv_view2, "field 'iv2'", ImageView.class);
        this.iv2View = iv2;
        iv2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View iv3 = Utils.findRequiredView(source, R.id.iv_view3, "field 'iv3' and method 'onClick'");
        target.iv3 = Utils.castView(iv3, R.id.iv_view3, "field 'iv3'", ImageView.class);
        this.iv3View = iv3;
        iv3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View iv4 = Utils.findRequiredView(source, R.id.iv_view4, "field 'iv4' and method 'onClick'");
        target.iv4 = Utils.castView(iv4, R.id.iv_view4, "field 'iv4'", ImageView.class);
        this.iv4View = iv4;
        iv4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View iv5 = Utils.findRequiredView(source, R.id.iv_view5, "field 'iv5' and method 'onClick'");
        target.iv5 = Utils.castView(iv5, R.id.iv_view5, "field 'iv5'", ImageView.class);
        this.iv5View = iv5;
        iv5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View iv6 = Utils.findRequiredView(source, R.id.iv_view6, "field 'iv6' and method 'onClick'");
        target.iv6 = Utils.castView(iv6, R.id.iv_view6, "field 'iv6'", ImageView.class);
        this.iv6View = iv6;
        iv6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // openGiftPanel tags iv7 with TAG_FACE, the same tag iv1 gets for a star, so both reach
        // the beauty-dialog case.
        View iv7 = Utils.findRequiredView(source, R.id.iv_view7, "field 'iv7' and method 'onClick'");
        target.iv7 = Utils.castView(iv7, R.id.iv_view7, "field 'iv7'", ImageView.class);
        this.iv7View = iv7;
        iv7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The menu layout is bound without a click listener, so its TAG_MORE tag is never routed
        // to onClick by this class.
        target.mMenuRelativeLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mMenuRelativeLayout'", MenuRelativeLayout.class);

    }

    @Override
    public void unbind() {
        // Reads and clears target before anything else, so a second unbind sees null and throws
        // instead of clearing twice.
        VideoCallActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoCallLayout = null;
        target.mTvCountDown = null;
        target.mTvCallTime = null;
        target.mGroupBottom = null;
        target.mIvRefuse = null;
        target.mTvCallTip = null;
        target.giftContainer = null;
        target.mainContainer = null;
        target.vsQuickSendGift = null;
        target.sbLayout = null;
        target.vsBarrageControlLayout = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;
        target.iv7 = null;
        target.mMenuRelativeLayout = null;

        // Each listener captured target, so removing it stops later taps from reaching onClick and
        // lets the view drop its reference to the activity.
        this.iv1View.setOnClickListener(null);
        this.iv1View = null;
        this.iv2View.setOnClickListener(null);
        this.iv2View = null;
        this.iv3View.setOnClickListener(null);
        this.iv3View = null;
        this.iv4View.setOnClickListener(null);
        this.iv4View = null;
        this.iv5View.setOnClickListener(null);
        this.iv5View = null;
        this.iv6View.setOnClickListener(null);
        this.iv6View = null;
        this.iv7View.setOnClickListener(null);
        this.iv7View = null;

    }
}
