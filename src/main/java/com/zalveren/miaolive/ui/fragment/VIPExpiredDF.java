/*
 * Shows a VIP expiry reminder whose picture, tip and day count depend on the "vip_day" and
 * "vip_level" arguments. Views are bound by the ButterKnife binder in onViewCreated and released
 * in onDestroyView, and that binder also routes the close and renew clicks into onClick. The text
 * is built from spans: the day-count line enlarges and colors its third character, and the flag
 * line joins a label, a level icon and a colored level name. Renewing opens the level page in the
 * web activity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.view.ImageTextButton;
import com.zalveren.miaolive.util.VipIconUtils;

public class VIPExpiredDF extends BaseDialogFragment {
    ImageView vipExpiredImg;
    TextView vipExpiredTip;
    ImageView vipExpiredClose;
    ImageTextButton renew;
    TextView vipDayLeft;
    TextView vipFlag;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when this runs, before the content is inflated. Removing the
        // title and clearing the background let the layout's own shape show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.view_vip_expired, container);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Returning early leaves the bound views showing their layout defaults.
        if (getActivity() == null) return;
        Bundle bundle = getArguments();
        // A missing key reads as 0, which falls into the expired branch. The arguments bundle
        // itself must be non-null here.
        int vipDay = bundle.getInt("vip_day");
        int vipLevel = bundle.getInt("vip_level");

        // There are three bands. More than 3 days (for example 5) uses the seven-day image and
        // tip, 1 to 3 days uses the three-day ones, and 0 or less hides the day count and shows
        // the out-of-date flag text.
        if (vipDay > 3) {
            vipExpiredImg.setImageResource(R.drawable.vip_expired_date7);
            vipExpiredTip.setText(R.string.vip_day7);
            vipDayLeft.setVisibility(View.VISIBLE);
            vipDayLeft.setText(buildDayLeftText(getString(R.string.vip_day_left, vipDay)));
            showVipFlag(vipFlag, vipLevel);
        } else if (vipDay > 0) {
            vipExpiredImg.setImageResource(R.drawable.vip_expired_date3);
            vipExpiredTip.setText(R.string.vip_day3);
            vipDayLeft.setVisibility(View.VISIBLE);
            vipDayLeft.setText(buildDayLeftText(getString(R.string.vip_day_left, vipDay)));
            showVipFlag(vipFlag, vipLevel);
        } else {
            vipExpiredImg.setImageResource(R.drawable.vip_expired_date0);
            vipExpiredTip.setText(R.string.vip_day0);
            vipDayLeft.setVisibility(View.GONE);
            // This uses setText, whereas showVipFlag appends to whatever text the view already
            // holds.
            vipFlag.setText(R.string.vip_flag_day_out);
        }
    }

    /**
     * Called by the binder's debounced listeners on the close and renew views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.renew:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The "web_type" extra "web_level" tells WebActivity which page to open. The
                // dialog is dismissed after starting it so it does not stay behind the new screen.
                intent.putExtra("web_type", "web_level");
                startActivity(intent);
                dismiss();
                break;
            case R.id.vip_expired_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Styles the text by fixed offsets: characters 0 and 1 at 16sp black, character 2 at 24sp in
     * the primary color, and the rest at 16sp black. The text needs at least three characters or
     * setSpan throws. For a 10-character string, the spans cover 0–2, 2–3 and 3–10.
     */
    private Spannable buildDayLeftText(String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xff000000), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(24, true), 2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources()
          .getColor(R.color.color_primary)), 2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(16, true), 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xff000000), 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Level codes 30, 31, 32, 34, 35 and 39 each pick a label string and color. Any other level
     * leaves the label empty and black, but the "vip_flag" prefix and the icon from VipIconUtils
     * are still appended.
     */
    private void showVipFlag(TextView vipFlag, int vipLevel) {
        String flags = getString(R.string.vip_flag);
        String label = "";
        int color = 0xff000000;
        if (vipLevel == 30) {
            label = getString(R.string.vip_flag_blue);
            color = Color.parseColor("#09b3e3");
        } else if (vipLevel == 31) {
            label = getString(R.string.vip_flag_pink);
            color = Color.parseColor("#f33981");
        } else if (vipLevel == 32) {
            label = getString(R.string.vip_flag_super);
            color = Color.parseColor("#ffb946");
        } else if (vipLevel == 34) {
            label = getString(R.string.vip_flag_diamond);
            color = Color.parseColor("#d9402e");
        } else if (vipLevel == 35) {
            label = getString(R.string.vip_flag_king);
            color = Color.parseColor("#ffae21");
        } else if (vipLevel == 39) {
            label = getString(R.string.vip_flag_supremacy);
            color = Color.parseColor("#d21015");
        }
        vipFlag.append(buildColoredText(flags, 16, 0xff000000));
        // The middle "@" is a placeholder that the ImageSpan over index 1–2 draws as the level
        // icon, leaving a space on each side.
        SpannableStringBuilder builder = new SpannableStringBuilder(" @ ");
        ImageSpan imageSpan = new ImageSpan(getActivity(), VipIconUtils.getVipIconRes(vipLevel));
        builder.setSpan(imageSpan, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipFlag.append(builder);
        vipFlag.append(buildColoredText(label, 16, color));
    }

    private Spanned buildColoredText(String text, int size, int color) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated. Unbinding twice throws, so this must run only once
        // per bound view.
        unbinder.unbind();
    }
}
