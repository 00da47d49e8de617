/*
 * Draws a vertical task timeline in which each row pairs a normal task with a luxury task. Each
 * row has connector lines above and below, a completion badge, a lock or unlock icon, red dots and
 * a pulsing icon for tasks with status 1. Both task buttons forward to the inherited listener with
 * the row position. taskList is the same list reference passed to the base class and is used only
 * to find the last row.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemTaskAcitveBinding;
import com.zalveren.miaolive.model.TaskActiveItem;

import java.util.List;

public class TaskActiveAdapter extends BaseAdapter<TaskActiveItem, ItemTaskAcitveBinding> {
    private Context context;
    private List<TaskActiveItem> taskList;

    public TaskActiveAdapter(Context context, List<TaskActiveItem> taskList) {
        super(taskList, R.layout.item_task_acitve);
        this.context = context;
        this.taskList = taskList;
    }


    /**
     * Both handlers pass the tapped view, which lets the listener tell the normal button from the
     * luxury one. The listener must be set before the user can tap.
     */
    private void onNormalTaskClick(int pos, View view) {
        listener.onClick(view, pos);
    }

    private void onLuxuryTaskClick(int pos, View view) {
        listener.onClick(view, pos);
    }

    @Override
    protected void bindData(@NonNull ItemTaskAcitveBinding binding, TaskActiveItem taskItem, int position) {
        binding.normalTaskBtn.setOnClickListener(view -> onNormalTaskClick(position, view));
        binding.luxuryTaskBtn.setOnClickListener(view -> onLuxuryTaskClick(position, view));
        // The first row has no line above it and shows the starting marker instead.
        if (position == 0) {
            binding.topLine.setVisibility(View.GONE);
            binding.firstMarker.setVisibility(View.VISIBLE);
        } else {
            binding.topLine.setVisibility(View.VISIBLE);
            binding.firstMarker.setVisibility(View.GONE);
        }
        // The last row hides its lower line, so with 5 items the row at position 4 has none.
        binding.bottomLine.setVisibility(position == taskList.size() - 1 ? View.GONE : View.VISIBLE);

        // The upper line is blue when preState is 2 and white for any other value.
        if (taskItem.getPreState() == 2) {
            binding.topLine.setBackgroundResource(R.color.task_line_blue_bg);
        } else {
            binding.topLine.setBackgroundResource(R.color.task_line_white_bg);
        }
        // A normal task with status 2 turns the lower line blue, shows the complete badge
        // background and shows the tick icon. Any other status resets all three.
        if (taskItem.getTaskNormal().getStatus() == 2) {
            binding.bottomLine.setBackgroundResource(R.color.task_line_blue_bg);
            binding.completeBadge.setBackgroundResource(R.drawable.icon_task_complete);
            binding.normalCompleteIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bottomLine.setBackgroundResource(R.color.task_line_white_bg);
            binding.completeBadge.setBackgroundResource(R.drawable.icon_task_uncomplete);
            binding.normalCompleteIcon.setVisibility(View.GONE);
        }

        // A locked luxury task (unlock 0) always shows the lock icon, whatever its status. An
        // unlocked one shows the unlock icon only at status 2, and at any other status the icon is
        // hidden.
        if (taskItem.getTaskLuxury().getUnlock() == 0) {
            binding.luxuryLockIcon.setBackgroundResource(R.drawable.icon_task_lock);
            binding.luxuryLockIcon.setVisibility(View.VISIBLE);
        } else if (taskItem.getTaskLuxury().getStatus() == 2) {
            binding.luxuryLockIcon.setBackgroundResource(R.drawable.icon_task_unlock);
            binding.luxuryLockIcon.setVisibility(View.VISIBLE);
        } else {
            binding.luxuryLockIcon.setVisibility(View.GONE);
        }

        binding.normalRedDot.setVisibility(taskItem.getTaskNormal().getStatus() == 1 ? View.VISIBLE : View.GONE);
        binding.luxuryRedDot.setVisibility(taskItem.getTaskLuxury().getStatus() == 1 ? View.VISIBLE : View.GONE);
        // One Animation is loaded on each bind and shared by both icons, so they pulse in step.
        Animation iconScale = AnimationUtils.loadAnimation(context, R.anim.task_icon_scale);


        // A status other than 1 clears the animation, so a recycled row stops pulsing.
        if (taskItem.getTaskNormal().getStatus() == 1) {
            binding.normalIconAnim.setAnimation(iconScale);
        } else {
            binding.normalIconAnim.clearAnimation();
        }
        if (taskItem.getTaskLuxury().getStatus() == 1) {
            binding.luxuryIconAnim.setAnimation(iconScale);
        } else {
            binding.luxuryIconAnim.clearAnimation();
        }

        binding.normalIcon.setImage(taskItem.getTaskNormal().getIcon());
        binding.luxuryIcon.setImage(taskItem.getTaskLuxury().getIcon());
        // Concatenating with "" turns the count into a String, so setText does not treat the int
        // as a resource id.
        binding.completeBadge.setText("" + taskItem.getCompleteNum());
        binding.normalDesc.setText(taskItem.getTaskNormal().getDescription());
        binding.luxuryDesc.setText(taskItem.getTaskLuxury().getDescription());

    }
}
