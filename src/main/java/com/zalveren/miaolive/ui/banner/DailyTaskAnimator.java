/*
 * Shows either a static gift image or a looping frame animation on a task icon, depending on
 * whether the daily tasks are complete. setImageView must be called before updateTaskIcon or
 * startAnimation, because both write to the view. The animation field caches the running drawable
 * so that repeated starts reuse it.
 */
package com.zalveren.miaolive.ui.banner;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.TaskManager;

public class DailyTaskAnimator {
    public AnimationDrawable animation;
    private FragmentActivity activity;
    private ImageView imageView;

    public DailyTaskAnimator(FragmentActivity activity) {
        this.activity = activity;
    }

    public void updateTaskIcon() {
        TaskManager manager = TaskManager.getInstance();
        if (manager.getTaskInfo().isDailyTaskWhole()) {
            imageView.setImageResource(R.drawable.live_daily_gift);
            if (animation != null) {
                stopAll(animation);
                // The image was replaced, so the field is cleared and the next startAnimation
                // reloads the animated resource.
                animation = null;
            }
        } else {
            startAnimation();
        }
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void startAnimation() {
        // Loads the animated resource only once. The cast throws ClassCastException if the
        // drawable is not an AnimationDrawable.
        if (animation == null) {
            imageView.setImageResource(R.drawable.anim_my_task);
            animation = (AnimationDrawable) imageView.getDrawable();
        }
        animation.start();
    }

    public void stopAnimation() {
        if (animation == null) return;
        animation.stop();
        animation = null;
    }

    public void stopAll(AnimationDrawable... animationDrawables) {
        for (AnimationDrawable animation : animationDrawables) {
            if (animation != null) {
                animation.stop();
            }
        }
    }

}
