package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * The overlapping avatars of the users in a multi-user room, as on the room cards of the hot and
 * follow lists. The room item carries them as one string of photo addresses separated by commas;
 * at most MAX_COUNT are shown, each one shifted right over the one before.
 */
public class OnlineUserView extends RelativeLayout {

    private static final int MAX_COUNT = 3;

    public OnlineUserView(Context context) {
        super(context);
    }

    public OnlineUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String onlineUser) {
        removeAllViews();
        if (TextUtils.isEmpty(onlineUser)) {
            return;
        }
        int size = DensityUtil.dp2px(20);
        int shift = DensityUtil.dp2px(14);
        int count = 0;
        for (String photo : onlineUser.split(",")) {
            if (count == MAX_COUNT) {
                break;
            }
            if (TextUtils.isEmpty(photo.trim())) {
                continue;
            }
            CircleImageView avatar = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = count * shift;
            addView(avatar, params);
            avatar.setImage(photo.trim());
            count++;
        }
    }
}
