/*
 * Builds a level badge in code as a horizontal row: an image for the user level, then a nested row
 * holding one image per grand-level digit on a grade-chosen background. initLevelRes stores both
 * numbers, sets the icon and rebuilds the digit row from LevelResources; setLevels and the
 * one-argument form both go through it, and the getters return the stored numbers.
 */
package com.tg.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tg.base.util.LevelResources;

/**
 * A user's level badge: the level icon, followed by the grand-level badge (its digits on a
 * background chosen by grade) when the user has a grand level above 0.
 */
public class GradeLevelView extends LinearLayout {

    private final ImageView levelIcon;
    private final LinearLayout gradeLayout;
    /**
     * The last values passed to initLevelRes, returned as given even when nothing was drawn for
     * them.
     */
    private int userLevel;
    private int gradeLevel;

    public GradeLevelView(Context context) {
        this(context, null);
    }

    public GradeLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        levelIcon = new ImageView(context);
        addView(levelIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        gradeLayout = new LinearLayout(context);
        gradeLayout.setOrientation(HORIZONTAL);
        gradeLayout.setGravity(Gravity.CENTER);
        // Starts hidden, so a view that never gets a grand level above 0 shows only the level
        // icon.
        gradeLayout.setVisibility(GONE);
        addView(gradeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void initLevelRes(int level) {
        // A grand level of 0 hides the grand-level badge.
        initLevelRes(level, 0);
    }

    /**
     * A level without an icon hides the level image; a grand level of 0 or less hides the badge.
     */
    public void initLevelRes(int level, int grade) {
        this.userLevel = level;
        this.gradeLevel = grade;
        int icon = LevelResources.getLevelIcon(level);
        if (icon == 0) {
            levelIcon.setVisibility(GONE);
        } else {
            levelIcon.setVisibility(VISIBLE);
            levelIcon.setImageResource(icon);
        }
        // Old digit views are cleared on every call, before the grade check, so a later call with
        // a smaller or zero grade leaves no stale digits behind.
        gradeLayout.removeAllViews();
        if (grade <= 0) {
            gradeLayout.setVisibility(GONE);
            return;
        }
        gradeLayout.setVisibility(VISIBLE);
        gradeLayout.setBackgroundResource(LevelResources.getGrandLevelBackground(grade));
        // Each entry is a drawable id; entries of 0 are skipped so they add no empty image. Views
        // are added in array order, so the first entry ends up leftmost.
        for (int digit : LevelResources.getGrandLevelIcons(grade)) {
            if (digit == 0) {
                continue;
            }
            ImageView digitView = new ImageView(getContext());
            digitView.setImageResource(digit);
            gradeLayout.addView(digitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setLevels(int level, int grade) {
        initLevelRes(level, grade);
    }

    /** The user level icon inside this view. */
    public ImageView getLevelIcon() {
        return levelIcon;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }
}
