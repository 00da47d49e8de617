/*
 * Shows a bottom-anchored 500dp dialog that hosts two child tabs in one container, a
 * RoomTaskDialogFragment and a TaskActiveDialogFragment, and switches between them with show and
 * hide. Each child is looked up by its class-name tag first, so a child restored by the child
 * FragmentManager is reused instead of added twice. The ControlListener stored by setListener is
 * handed to the room tab. Each view creation starts on the room tab, and after that the radio
 * group drives showTab.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.ControlListener;
import com.zalveren.miaolive.databinding.FragmentTaskTotalBinding;
import com.zalveren.miaolive.util.DensityUtil;

public class TaskTotalDialogFragment extends BaseDialogFragment {

    private FragmentTaskTotalBinding binding;
    private FragmentManager fragmentManager;

    private RoomTaskDialogFragment roomTaskFragment;
    private TaskActiveDialogFragment taskActiveFragment;
    private ControlListener listener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_total, container, false);
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        // width comes from BaseDialogFragment; the height is fixed at 500dp converted to pixels.
        applyWindow(Gravity.BOTTOM, width, DensityUtil.dp2px(500));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Children are created or restored in onViewCreated. setListener must be called before this
        // point, or the room tab receives null.
        fragmentManager = getChildFragmentManager();
        roomTaskFragment = (RoomTaskDialogFragment) fragmentManager.findFragmentByTag(RoomTaskDialogFragment.class.getSimpleName());
        taskActiveFragment = (TaskActiveDialogFragment) fragmentManager.findFragmentByTag(TaskActiveDialogFragment.class.getSimpleName());
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (roomTaskFragment == null) {
            roomTaskFragment = new RoomTaskDialogFragment();
            transaction.add(R.id.fta_task_total_container, roomTaskFragment, RoomTaskDialogFragment.class.getSimpleName());
        }
        if (taskActiveFragment == null) {
            taskActiveFragment = new TaskActiveDialogFragment();
            transaction.add(R.id.fta_task_total_container, taskActiveFragment, TaskActiveDialogFragment.class.getSimpleName());
        }
        // Runs for both new and restored room fragments, so a restored child also receives the
        // current listener.
        roomTaskFragment.setTaskCallBack(listener);
        // The add transaction is committed before showTab's transaction, so its show and hide
        // calls act on fragments already queued into the container.
        transaction.commit();


        // Hiding or showing a child fires its onHiddenChanged; when the active-task tab is shown
        // again, it reloads its list.
        showTab(true);
        binding.e.setOnCheckedChangeListener((radioGroup, i) -> onTabChecked(radioGroup, i));
    }

    private void onTabChecked(RadioGroup radioGroup, int id) {
        // Any checked id other than the room button selects the active-task tab.
        showTab(id == R.id.ftt_rb_room);
    }

    private void showTab(boolean isRoom) {
        // Both children stay added and only their visibility changes; the selected background
        // moves between binding.d and binding.c.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isRoom) {
            transaction.show(roomTaskFragment);
            transaction.hide(taskActiveFragment);
            binding.d.setBackgroundResource(R.drawable.bg_white_strip);
            binding.c.setBackgroundResource(android.R.color.transparent);
        } else {
            transaction.show(taskActiveFragment);
            transaction.hide(roomTaskFragment);
            binding.d.setBackgroundResource(android.R.color.transparent);
            binding.c.setBackgroundResource(R.drawable.task_tab_selected_bg);
        }
        transaction.commit();
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }
}
