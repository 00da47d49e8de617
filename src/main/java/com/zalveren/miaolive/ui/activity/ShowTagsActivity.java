/*
 * Shows a read-only set of feature tags passed in by the caller, one coloured label per tag in a
 * flex layout. start packs the list into the "tags" extra. onCreate binds the views, computes the
 * label margins and builds the labels when the list is not empty.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.phone.FeatureTag;
import com.zalveren.miaolive.ui.view.LabelTextView;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;

public class ShowTagsActivity extends BaseActivity {

    FlexboxLayout mFlex;

    /**
     * Static, so they are shared by every instance and recomputed on each onCreate from the same
     * dp values.
     */
    private static int tagMarginLeft;
    private static int tagMarginTop;

    private ArrayList<FeatureTag> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tags);
        setTitle(getString(R.string.tag_user));
        ButterKnife.bind(this);
        tagMarginLeft = DensityUtil.dipToPx(8.0F);
        tagMarginTop = DensityUtil.dipToPx(15.0F);
        tags = getIntent().getParcelableArrayListExtra("tags");
        // When the list is empty, addTagViews is skipped and the flex layout shows no labels.
        if (ListUtils.isNotEmpty(tags)) {
            addTagViews();
        }
    }

    public static void start(Activity activity, ArrayList<FeatureTag> tags) {
        Intent intent = new Intent(activity, ShowTagsActivity.class);
        intent.putParcelableArrayListExtra("tags", tags);
        activity.startActivity(intent);
    }

    private void addTagViews() {
        for (FeatureTag tag : tags) {
            String color = tag.getColor();
            // Label text is the name, a space, then the count: name Cute with num 12 gives "Cute
            // 12".
            String tagText = tag.getName() + " " + tag.getNum();
            LabelTextView labelText = new LabelTextView(this, tagText, color);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8dp left and 15dp top with nothing right or bottom, so the first row is also pushed
            // down by 15dp.
            layoutParams.setMargins(tagMarginLeft, tagMarginTop, 0, 0);
            labelText.setLayoutParams(layoutParams);
            mFlex.addView(labelText);
        }
    }
}
