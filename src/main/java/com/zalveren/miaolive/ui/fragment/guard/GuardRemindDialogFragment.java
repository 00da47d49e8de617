/*
 * Shows a dialog warning that a guard is expiring and offers a one-tap renewal. onCreate reads the
 * GuardExpireInfo serialized under "expireInfo". onCreateView builds the price line with a coin
 * image and shows the guard info and photo. Tapping the pay text dismisses the dialog and posts
 * the renewal, while the cancel icon only dismisses. onStart fixes the window to a centered 300 by
 * 213 dp size.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 守护列表续费提醒DialogFragment
 */
public class GuardRemindDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate, which runs before onCreateView uses it.
     */
    private GuardExpireInfo expireInfo;

    private void requestPurchase() {
        // The toast text is built before the request goes out, so the result callbacks need no
        // fragment resources once the dialog is gone.
        String s = getGuardLevelName(expireInfo.getGuardlevel());

        String text = getString(R.string.renew_success, expireInfo.getToUserNickname(), s);

        // The renewal repeats the expiring guard's goods id, day count and level for the same
        // target user, with room id 0. It is tied to the activity: the dialog is dismissed first.
        ParserFactory.postForm(DomainConfig.getBroadUrl("/guard/PurchaseGuard"))
                .add("useridx", User.get().getIdx())
                .add("toUseridx", expireInfo.getToUseridx())
                .add("roomid", 0)
                .add("goodsId", expireInfo.getGoodsid())
                .add("dayNum", expireInfo.getDaynum())
                .add("buylevel", expireInfo.getGuardlevel())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(requireActivity()))
                .subscribe(
                        s1 -> ToastUtils.showText(text),
                        throwable -> ToastUtils.showText(throwable.getMessage())
                );
    }

    /**
     * Maps guard levels 1, 2 and 30 to their names. Any other level, such as 3 or 0, falls back to
     * the level 1 name.
     */
    private String getGuardLevelName(int level) {
        if (level == 1) {
            return getString(R.string.jasmine_guard);
        } else if (level == 2) {
            return getString(R.string.cothurnus_guard);
        } else if (level == 30) {
            return getString(R.string.throne_guard);
        }
        return getString(R.string.jasmine_guard);
    }

    public static GuardRemindDialogFragment newInstance(Bundle args) {
        GuardRemindDialogFragment fragment = new GuardRemindDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.df_guard_expire_remind, container, false);

        TextView mTvContent = view.findViewById(R.id.tv_guardInfo);
        TextView mTvPay = view.findViewById(R.id.guard_seat_open_guard);
        CircleImageView mImageView = view.findViewById(R.id.guard_seat_icon);
        // ALIGN_BASELINE sets the coin drawable on the text baseline.
        ImageSpan imageSpan = new ImageSpan(getActivity(), R.drawable.gold, DynamicDrawableSpan.ALIGN_BASELINE);
        // The format argument is a leading space, the price, a slash, the day count and 天. A price
        // of 520 for 30 days gives " 520/30天".
        SpannableString spannableString = new SpannableString(getString(R.string.guard_expire_pay, " " + expireInfo.getPrice() + "/" + expireInfo.getDaynum() + "天"));
        // The coin covers the one character at index 5 of the formatted text, which must be at
        // least six characters long or setSpan throws.
        spannableString.setSpan(imageSpan, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPay.setText(spannableString);
        mTvPay.setOnClickListener(this);

        if (expireInfo != null) {
            mTvContent.setText(expireInfo.getInfo());
            mImageView.setImage(expireInfo.getPhoto());
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cancel icon shares this fragment's onClick handler with the pay text.
        ImageView mImgCancel = view.findViewById(R.id.iv_cancel);
        mImgCancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, after super.onStart, with both dp values converted to pixels.
        applyWindow(Gravity.CENTER, DensityUtil.dpToPx(300f), DensityUtil.dpToPx(213f));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.guard_seat_open_guard:
                // A tap is acted on only when isDoubleClick returns false for the value 500, which
                // keeps a quick second tap from sending a second purchase.
                if (!CommonUtil.isDoubleClick(v, 500)) {
                    // The analytics event is logged before dismissing, while getActivity still
                    // returns the host.
                    MobclickAgent.onEvent(getActivity(), "hall_guardPay_click");
                    dismiss();
                    requestPurchase();
                }
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without the key, expireInfo stays null.
        if (bundle != null && bundle.getSerializable("expireInfo") != null) {
            expireInfo = (GuardExpireInfo) bundle.getSerializable("expireInfo");
        }
    }
}
