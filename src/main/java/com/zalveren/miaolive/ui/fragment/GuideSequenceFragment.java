/*
 * Displays a list of guide views one after another in a dialog whose container holds one guide at
 * a time, advancing on each click and dismissing after the last. Callers supply the guides, and
 * optionally a parallel list of target views, before the view is created. When a guide has a
 * frame_layout child, that child is pointed at the matching target view. mIndex records the next
 * guide to show, and a GuideStepListener receives each step's index and the total.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.GuideSequenceViewBinding;
import com.zalveren.miaolive.ui.view.InnerGuideFrameLayout;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class GuideSequenceFragment extends BaseDialogFragment implements View.OnClickListener {

    private GuideSequenceViewBinding mBinding;

    private List<View> mGuideViews;
    /**
     * Optional; when given it is read at the same index as mGuideViews, so it must be at least as
     * long for guides that contain a frame_layout.
     */
    private List<View> mTargetViews;

    /**
     * Index of the next guide to show, one past the guide currently on screen.
     */
    private int mIndex;
    private int totalCount;
    private int statusBarHeight;
    private GuideStepListener mListener;

    public void setStepListener(GuideStepListener stepListener) {
        mListener = stepListener;
    }

    @Override
    public void onClick(View v) {
        // Trace for three guides: onViewCreated shows guide 0, and two clicks show guides 1 and 2,
        // leaving mIndex at 3. The third click dismisses the dialog, and showNextGuide then does
        // nothing because mIndex equals totalCount.
        if (mIndex >= totalCount)
            dismiss();
        showNextGuide();
    }

    public void setGuideViewsWithTargets(List<View> guideViews, List<View> targetViews) {
        mGuideViews = guideViews;
        mTargetViews = targetViews;
        // A null or empty list leaves totalCount unchanged, so with no earlier list no guide is
        // shown.
        if (mGuideViews != null && mGuideViews.size() > 0) {
            totalCount = mGuideViews.size();
        }
    }

    public void setGuideViews(List<View> guideViews) {
        setGuideViewsWithTargets(guideViews, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.guide_sequence_view, container, false);
        mBinding.setClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clearing the listener means no step callbacks reach the caller after the dialog is
        // destroyed.
        mListener = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the window dimming and passes the inherited width for both size arguments.
        getDialog().getWindow().setDimAmount(0);
        applyWindow(Gravity.CENTER, width, width);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusBarHeight = DensityUtil.getStatusBarHeight();
        showNextGuide();
    }

    private void showNextGuide() {
        if (totalCount > mIndex) {
            // Clears the previous guide so the container holds only the current one.
            mBinding.container.removeAllViews();
            String parentInfo = "showCurrentCuideView: " + mGuideViews.get(mIndex).getParent();
            String containerInfo = "showCurrentCuideView: " + mBinding.container;
            mBinding.container.addView(mGuideViews.get(mIndex));


            View guideLayout = mGuideViews.get(mIndex);
            FrameLayout frameLayout = guideLayout.findViewById(R.id.frame_layout);
            if (frameLayout != null && mTargetViews != null) {
                View targetView = mTargetViews.get(mIndex);
                // wait for layout when the target has not been measured yet
                if (targetView.getHeight() == 0) {
                    // A height of 0 means the target has not been laid out yet, so the highlight
                    // is applied in a post that runs after layout.
                    targetView.post(() -> applyTargetView(frameLayout, targetView));
                } else {
                    applyTargetView(frameLayout, targetView);
                }
            }

            if (mListener != null) {
                // The listener receives the 0-based index of the guide just shown; mIndex moves on
                // only afterwards.
                mListener.onGuideStep(mIndex, totalCount);
            }

            mIndex++;
        }
    }

    private void applyTargetView(FrameLayout frameLayout, View targetView) {
        // The frame_layout child must be an InnerGuideFrameLayout or this cast fails. It receives
        // the target view and statusBarHeight, then is invalidated so it redraws.
        InnerGuideFrameLayout guideFrameLayout = (InnerGuideFrameLayout) frameLayout;
        guideFrameLayout.setTargetView(targetView, statusBarHeight);
        frameLayout.invalidate();
    }

    public interface GuideStepListener {
        void onGuideStep(int selectIndex, int total);
    }

}
