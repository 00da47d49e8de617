/*
 * Shows a row of LabelTextView tags built from FeatureTag data, capped at maxChildSize entries (3
 * by default). Each addImpression call clears the old labels and builds new ones, with itemSpacing
 * as the left margin of every label after the first. The chainable setters only take effect on the
 * next addImpression call.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalveren.miaolive.manager.FeatureTagManager;
import com.zalveren.miaolive.model.phone.FeatureTag;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 印象布局(显示印象(标签)集合)
 */

public class ImpressionLayout extends LinearLayout {

    /**
     * Static, so all instances share it. Every constructor sets it.
     */
    private static int itemSpacing;
    private List<FeatureTag> tags = new ArrayList<>();
    private int maxChildSize = 3;
    private int labelTextSize = 13;

    public ImpressionLayout(Context context) {
        this(context, null);
    }

    public ImpressionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSpacing = DensityUtil.dp2px(8);
    }

    public static void addImpression(ImpressionLayout layout, List<FeatureTag> tags) {
        layout.addImpression(tags);
    }

    public void addImpression(List<FeatureTag> tags) {
        this.removeAllViews();
        if (tags != null) {
            // subList returns a view over the caller's list, not a copy. Example: with 5 tags and
            // the cap at 3, tags 0 to 2 are kept.
            this.tags = tags.size() > maxChildSize ? tags.subList(0, maxChildSize) : tags;
            int len = this.tags.size();
            for (int i = 0; i < len; i++) {
                LabelTextView textView = createLabel(i);
                // Null entries produce no label and are skipped.
                if (textView != null) {
                    this.addView(textView);
                }
            }
        }
    }

    public void addImpression(String ids) {
        // FeatureTagManager turns the ids string into tags. If the result is null, the layout is
        // cleared and nothing is added.
        List<FeatureTag> tags = FeatureTagManager.getInstance().getTags(ids);
        addImpression(tags);
    }

    private LabelTextView createLabel(int position) {
        LabelTextView labelTextView;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      if (tags.get(position) != null) {
        String color = tags.get(position).getColor();
        String name = tags.get(position).getName();
        labelTextView = new LabelTextView(getContext(), name, color);
      } else {
        return null;
      }
        // Replaces the size set in LabelTextView's init with this layout's labelTextSize.
        labelTextView.setTextSize(labelTextSize);
        // Spacing depends on the children already added, so the first non-null tag gets no left
        // margin even if earlier entries were null.
        if (getChildCount() > 0) {
            layoutParams.setMargins(itemSpacing, 0, 0, 0);
        }
        labelTextView.setLayoutParams(layoutParams);
        return labelTextView;
    }

    public ImpressionLayout setMaxChildSize(int maxChildSize) {
        this.maxChildSize = maxChildSize;
        return this;
    }

    public ImpressionLayout setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
        return this;
    }
}
