/*
 * setData clears the row and adds one CircleImageView per usable photo, up to MAX_COUNT. Each
 * avatar gets a left margin that grows by a fixed step, so later avatars overlap earlier ones.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tg.base.model.AdListphoto;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

/**
 * A row of overlapping anchor photos on a home tab's ad card (the anchors of that tab). Shows at
 * most MAX_COUNT photos, each shifted right over the one before.
 */
public class ImageListView extends RelativeLayout {

    private static final int MAX_COUNT = 3;

    public ImageListView(Context context) {
        super(context);
    }

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<AdListphoto> photos) {
        removeAllViews();
        if (photos == null) {
            return;
        }
        int size = DensityUtil.dp2px(20);
        int shift = DensityUtil.dp2px(14);
        int count = 0;
        for (AdListphoto item : photos) {
            if (count == MAX_COUNT) {
                break;
            }
            // Prefers photo and falls back to pic when photo is empty; a null item yields no
            // address and is skipped below.
            String url = item == null ? null : (TextUtils.isEmpty(item.getPhoto()) ? item.getPic() : item.getPhoto());
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            CircleImageView avatar = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // count rises only for avatars actually added, so skipped items leave no gaps. Margins
            // are 0, 14 and 28 dp, and each 20 dp avatar overlaps the previous one by 6 dp.
            params.leftMargin = count * shift;
            addView(avatar, params);
            avatar.setImage(url);
            count++;
        }
    }
}
