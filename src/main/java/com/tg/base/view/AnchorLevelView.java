/*
 * Shows an anchor's level as an image: initLevelRes looks the level up in LevelResources and
 * either shows that drawable or removes the view from layout.
 */
package com.tg.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tg.base.util.LevelResources;

/**
 * An anchor's level badge; hidden for level 0, which has no icon.
 */
public class AnchorLevelView extends AppCompatImageView {

    public AnchorLevelView(Context context) {
        super(context);
    }

    public AnchorLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initLevelRes(int anchorLevel) {
        int icon = LevelResources.getAnchorLevelIcon(anchorLevel);
        // GONE rather than INVISIBLE, so a level without an icon takes no room in its row; each
        // call sets visibility again, so a later level can bring the view back.
        if (icon == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setImageResource(icon);
        }
    }
}
