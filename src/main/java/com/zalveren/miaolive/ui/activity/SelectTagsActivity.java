/*
 * Lets the user pick feature tags from those held by FeatureTagManager and returns the picks to
 * the caller. onCreate takes any earlier picks from the "tags" extra and binds the views. loadTags
 * then adds one checkable label per tag and pre-checks the earlier picks. Each check change goes
 * through onTagCheckedChanged into selectedTags, whose size decides whether OK is enabled. submit
 * sorts the picks by id and hands them back as the activity result.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FeatureTagManager;
import com.zalveren.miaolive.model.phone.FeatureTag;
import com.zalveren.miaolive.ui.view.LabelTextView;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SelectTagsActivity extends BaseActivity {

    FlexboxLayout mFlex;
    Button mBtnOk;
    int white;

    private static int tagMarginLeft;
    private static int tagMarginTop;

    /**
     * Starts empty, so a missing extra leaves nothing preselected; it is replaced by the caller's
     * list when one is passed.
     */
    private ArrayList<FeatureTag> selectedTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tags);
        if (getIntent().getParcelableArrayListExtra("tags") != null) {
            selectedTags = getIntent().getParcelableArrayListExtra("tags");
        }
        setTitle(R.string.title_select_tags);
        // Must follow setContentView, because binding looks up mFlex and mBtnOk in the inflated
        // layout, and must come before their first use below.
        ButterKnife.bind(this);
        tagMarginLeft = DensityUtil.dipToPx(8.0F);
        tagMarginTop = DensityUtil.dipToPx(15.0F);
        mBtnOk.setEnabled(false);
        loadTags();
    }

    private void loadTags() {
        SparseArray<FeatureTag> tags = FeatureTagManager.getInstance().getTags();
        for (int i = 0; i < tags.size(); i++) {
            final FeatureTag tag = tags.valueAt(i);
            final LabelTextView labelTextView = new LabelTextView(this, tag, false);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(tagMarginLeft, tagMarginTop, 0, 0);
            labelTextView.setLayoutParams(layoutParams);
            mFlex.addView(labelTextView);
            // The labelled if lets break end the search at the first id match. A preselected tag
            // is checked before its listener is attached, so this does not call
            // onTagCheckedChanged.
            loop:
            if (ListUtils.isNotEmpty(selectedTags)) {
                for (FeatureTag selectedTag : selectedTags) {
                    if (tag.getId() == selectedTag.getId()) {
                        labelTextView.setChecked(true);
                        break loop;
                    }
                }
            }
            labelTextView.setOnCheckedChangeListener((labelView, checkState) -> onTagCheckedChanged(tag, labelView, checkState));
        }
    }

    private void onTagCheckedChanged(FeatureTag tag, LabelTextView labelView, boolean checkState) {
        if (checkState) {
            addSelectedTag(tag);
        } else {
            // Removes the first entry equal to tag; once the last pick is gone the size check
            // below turns OK off again.
            selectedTags.remove(tag);
        }
        mBtnOk.setEnabled(selectedTags.size() > 0);
    }

    // Keeps at most two selected tags: the oldest one is unchecked and dropped.
    private void addSelectedTag(FeatureTag tag) {
        // With [A, B] selected and C checked, A's label is found by id and unchecked, index 0 is
        // dropped leaving [B], then C is appended giving [B, C].
        if (selectedTags.size() > 1) {
            for (int i = 0; i < mFlex.getChildCount(); i++) {
                LabelTextView textView = (LabelTextView) mFlex.getChildAt(i);
                if (selectedTags.get(0).getId() == textView.getTagId()) {
                    textView.setChecked(false);
                    break;
                }
            }
            selectedTags.remove(0);
        }
        selectedTags.add(tag);
    }

    public void submit() {
        Intent intent = new Intent();
        // Orders picks by ascending id: for ids 7 and 3, 7 - 3 = 4 is positive, so 3 comes first.
        Collections.sort(selectedTags, (o1, o2) -> compareTagIds(o1, o2));
        intent.putParcelableArrayListExtra("tags", selectedTags);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private static int compareTagIds(FeatureTag o1, FeatureTag o2) {
        return o1.getId() - o2.getId();
    }
}
