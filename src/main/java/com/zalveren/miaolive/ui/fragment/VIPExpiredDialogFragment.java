/*
 * Shows a non-cancelable dialog about a VIP membership that is about to run out or already has,
 * driven by the integer arguments "vip_day" and "vip_level". onViewCreated picks one of three
 * states from the days left. While days remain, it also builds styled text for the day count and a
 * line of label, level icon and coloured level name. The close button only dismisses the dialog,
 * while the renew button opens WebActivity and then dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.VipIconUtils;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.view.ImageTextButton;

public class VIPExpiredDialogFragment extends DialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, so it is
        // done here, before the layout is inflated, and not later in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, back presses and outside touches leave the dialog up, so the
        // close and renew buttons handled in onClick are the only ways to close it.
        setCancelable(false);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.view_vip_expired, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView img = (ImageView) view.findViewById(R.id.vip_expired_img);
        ImageView close = (ImageView) view.findViewById(R.id.vip_expired_close);
        ImageTextButton renew = (ImageTextButton) view.findViewById(R.id.renew);
        TextView tip = (TextView) view.findViewById(R.id.vip_expired_tip);
        TextView vipDay = (TextView) view.findViewById(R.id.vip_day_left);
        TextView vipDayFlag = (TextView) view.findViewById(R.id.vip_flag);

        close.setOnClickListener(this);
        renew.setOnClickListener(this);

        // A missing "vip_day" reads as 0 through getInt and so lands in the expired branch.
        if (getActivity() != null) {
            Bundle data = getArguments();
            int vipDayLeft = data.getInt("vip_day");
            int vipLevel = data.getInt("vip_level");

            // Days left pick the state: 5 gives the date7 art, 2 gives the date3 art, and 0 or any
            // negative value gives the expired art with the day counter hidden.
            if (vipDayLeft > 3) {
                img.setImageResource(R.drawable.vip_expired_date7);
                tip.setText(R.string.vip_day7);
                vipDay.setVisibility(View.VISIBLE);
                vipDay.setText(setVipDayLeftTip(getString(R.string.vip_day_left, vipDayLeft)));
                showVipFlag(vipDayFlag, vipLevel);

            } else if (vipDayLeft > 0) {
                img.setImageResource(R.drawable.vip_expired_date3);
                tip.setText(R.string.vip_day3);
                vipDay.setVisibility(View.VISIBLE);
                vipDay.setText(setVipDayLeftTip(getString(R.string.vip_day_left, vipDayLeft)));
                showVipFlag(vipDayFlag, vipLevel);

            } else {
                img.setImageResource(R.drawable.vip_expired_date0);
                tip.setText(R.string.vip_day0);
                vipDay.setVisibility(View.GONE);
                // In the expired state the flag view gets a fixed string and no icon, since
                // showVipFlag is only called while days remain.
                vipDayFlag.setText(R.string.vip_flag_day_out);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_expired_close:
                dismiss();
                break;
            // Renew opens the web page with "web_type" set to "web_level" and closes the dialog
            // right after starting it.
            case R.id.renew:
                Intent web = new Intent(getActivity(), WebActivity.class);
                web.putExtra("web_type", "web_level");
                startActivity(web);
                dismiss();
                break;
        }

    }

    //前2个字符16dp黑色，第3个字符24dp主题色，其余16dp黑色
    private Spannable setVipDayLeftTip(String text) {
        // The fixed offsets need text of at least three characters, or setSpan throws
        // IndexOutOfBoundsException; with EXCLUSIVE_INCLUSIVE each span also grows over text later
        // inserted at its end.
        Spannable ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ss.setSpan(new AbsoluteSizeSpan(24, true), 2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)), 2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ss.setSpan(new AbsoluteSizeSpan(16, true), 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }

    private void showVipFlag(TextView vipDayFlag, int vipLevel) {
        String vipFlag = getString(R.string.vip_flag);
        String level = "";
        int levelColor = Color.BLACK;
        // Levels 30, 31, 32, 34, 35 and 39 each pick a level string and colour; any other value
        // leaves an empty name in black but still appends whatever icon VipIconUtils returns for
        // that level.
        if (vipLevel == 30) {
            level = getString(R.string.vip_flag_blue);
            levelColor = Color.parseColor("#09b3e3");

        } else if (vipLevel == 31) {
            level = getString(R.string.vip_flag_pink);
            levelColor = Color.parseColor("#f33981");

        } else if (vipLevel == 32) {
            level = getString(R.string.vip_flag_super);
            levelColor = Color.parseColor("#ffb946");

        } else if (vipLevel == 34) {
            level = getString(R.string.vip_flag_diamond);
            levelColor = Color.parseColor("#d9402e");

        } else if (vipLevel == 35) {
            level = getString(R.string.vip_flag_king);
            levelColor = Color.parseColor("#ffae21");

        } else if (vipLevel == 39) {
            level = getString(R.string.vip_flag_supremacy);
            levelColor = Color.parseColor("#d21015");
        }

        // append adds after any text the layout already put in the view, giving the flag label,
        // the icon, then the level name in that order.
        vipDayFlag.append(buildColoredText(vipFlag, 16, Color.BLACK));
        // The ImageSpan covers only index 1, so the "@" is drawn as the level icon and the two
        // spaces pad it from the text on either side.
        SpannableStringBuilder builder = new SpannableStringBuilder(" @ ");
        builder.setSpan(new ImageSpan(getActivity(), VipIconUtils.getVipIconRes(vipLevel)), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipDayFlag.append(builder);
        vipDayFlag.append(buildColoredText(level, 16, levelColor));
    }

    private Spanned buildColoredText(String content, int size, int color) {
        // Both spans run from index 0 to content.length(), and the true flag makes the size count
        // in dp rather than pixels.
        Spannable script = new SpannableString(content);
        script.setSpan(new AbsoluteSizeSpan(size, true), 0, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        script.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return script;
    }

}
