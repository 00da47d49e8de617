/*
 * A dialog page that lists the user's tasks grouped under title rows, above a sign-in strip, all
 * taken from TaskManager's MyTask. onViewCreated builds the flat list, with an optional room-task
 * web entry, and connects the sign layout back to this fragment. A sign tap asks LiveApi for that
 * day's reward, marks the SignInfo as received, and posts it on EventBus, where this fragment's
 * own handler updates the strip. Other EventBus events re-sort or redraw the list, show toasts, or
 * report rewards. Task control actions go to the host's ControlListener, and each of them closes
 * the parent TaskTotalDialogFragment.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.callback.ControlListener;
import com.zalveren.miaolive.callback.ProgressCallback;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventBindPhone;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.model.mytask.TaskType;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.TaskAdapter;
import com.zalveren.miaolive.ui.view.TaskSignLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.struct.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ProgressCallback so that the sign layout reports taps through onProgress.
 */
public class RoomTaskDialogFragment extends BaseDialogFragment implements ProgressCallback {
    private TaskAdapter taskAdapter;
    private ControlListener callBack;
    private TaskSignLayout signLayout;
    /**
     * One flat list that mixes title rows, created from a title alone, with task rows. The reward
     * handler relies on title rows having item type 2 to split it back into groups.
     */
    private List<MyTask.EveryDayTask> taskList = new ArrayList<>();
    private View rootView;

    public RoomTaskDialogFragment() {

    }

    /**
     * The cast needs this fragment to be hosted inside a TaskTotalDialogFragment. With no parent,
     * nothing happens.
     */
    private void dismissParent() {
        TaskTotalDialogFragment parentDF = (TaskTotalDialogFragment) getParentFragment();
        if (parentDF != null) {
            parentDF.dismissAllowingStateLoss();
        }
    }

    /**
     * Adds a title row for each task type except type 4, followed by that type's tasks sorted by
     * status. It reads rootView, so it must run after onCreateView, and it appends to taskList
     * without clearing it.
     */
    private void loadTasks() {
        setupGjjEntry();
        MyTask task = TaskManager.getInstance().getMyTask();
        List<TaskType> typeList = task.getTaskType();
        if (typeList != null && typeList.size() > 0) {
            for (TaskType type : typeList) {
                if (type.getType() == 4) {
                    continue;
                }
                taskList.add(new MyTask.EveryDayTask(type.getTitle()));
                // The task map is keyed by the type's title, so a type with no entry gets a title
                // row with no tasks under it.
                List<MyTask.EveryDayTask> daily = task.getTaskMap().get(type.getTitle());
                if (CommonUtil.isListNotEmpty(daily)) {
                    sortTasksByStatus(daily);
                    taskList.addAll(daily);

                }
            }
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        taskAdapter = new TaskAdapter(getActivity(), taskList);
        recyclerView.setAdapter(taskAdapter);
        // Every control event except close is first passed to the host callback, when one is set.
        // All of them then close the parent dialog.
        taskAdapter.setListener(new ControlListener() {
            @Override
            public void onStart() {
                if (callBack != null) {
                    callBack.onStart();
                }
                dismissParent();
            }

            @Override
            public void onResume() {
                if (callBack != null) {
                    callBack.onResume();
                }
                dismissParent();
            }

            @Override
            public void onStop() {
                if (callBack != null) {
                    callBack.onStop();
                }
                dismissParent();
            }

            @Override
            public void close() {
                dismissParent();
            }

            @Override
            public void onMute() {
                if (callBack != null) {
                    callBack.onMute();
                }
                dismissParent();
            }

            @Override
            public void onUnmute() {
                if (callBack != null) {
                    callBack.onUnmute();
                }
                dismissParent();
            }
        });
    }

    /**
     * day is the zero-based sign position and indexes getSignInfos directly. State 2 with update
     * type 1 is posted so that onEvent(SignInfo) changes the gift state, and the returned path is
     * then opened as a mall web dialog.
     */
    private void onSignRewardReceived(int day, String h5Url) throws Throwable {
        List<SignInfo> signList = TaskManager.getInstance().getMyTask().getSignInfos();
        if (CommonUtil.isListNotEmpty(signList)) {
            if (signList.get(day) != null) {
                SignInfo signInfo = signList.get(day);
                signInfo.setSpState(2);
                signInfo.setUpdateType(1);
                EventBus.getDefault().post(signInfo);
            }
        }
        WebDialogFragment.newInstance(DomainConfig.getMallUrl(h5Url), -1).showIfAbsent(getChildFragmentManager());
    }

    /**
     * When the error's localized message is "11", the error's message is used as a mall path and
     * opened in a web dialog. Any other error is shown as a toast.
     */
    private void onSignError(Throwable error) throws Throwable {
        if ("11".equals(error.getLocalizedMessage())) {
            WebDialogFragment.newInstance(DomainConfig.getMallUrl(error.getMessage()), -1).showIfAbsent(getChildFragmentManager());
        } else {
            ToastUtils.showText(error.getMessage());
        }
    }

    /**
     * Builds the room task page URL with the user index, room id, socket token and area id as
     * query parameters. It opens nothing when there is no model.
     */
    private void openRoomTaskWeb(RoomViewModel model, View view) {
        if (model != null) {
            String url = "/H5/User/RoomTaskView";
            WebBottomDialogFragment.newInstanceWithHeight(
                    ParserFactory.parse(DomainConfig.getMallUrl(url)).addParam("useridx", User.get().getIdx()).addParam("roomid", model.getRoomId())
                            .addParam("token", BaseSocket.getInstance().getToken()).addParam("areaid", AppHolder.getInstance().getAreaId()).build(),
                    3,
                    510)
                    .showIfAbsent(getChildFragmentManager());
        }
    }

    /**
     * The entry is made visible and clickable only in rooms of type 2 whose GJJ_ACTIVE switch data
     * is "1". Otherwise its visibility is left as the layout sets it.
     */
    private void setupGjjEntry() {
        RoomViewModel model = getViewModel(RoomViewModel.class);
        ImageView gjjImg = rootView.findViewById(R.id.gjj_iv);
        BaseConfig config = AppConfigManager.getInstance().getSwitchConfig(SwitchId.GJJ_ACTIVE);
        if (model.roomType == 2
                && config != null
                && TextUtils.equals("1", config.getData())) {
            gjjImg.setVisibility(View.VISIBLE);
            gjjImg.setOnClickListener(v -> openRoomTaskWeb(model, v));
        }
    }

    /**
     * Sorts in ascending task status. Collections.sort is stable, so tasks with equal status keep
     * their order. For example, statuses 2, 0, 1 become 0, 1, 2.
     */
    private void sortTasksByStatus(List<MyTask.EveryDayTask> daily) {
        if (CommonUtil.isListNotEmpty(daily)) {
            Collections.sort(daily, (o1, o2) -> o1.getTaskStatus() - o2.getTaskStatus());
        }
    }

    public void setTaskCallBack(ControlListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onStart2() {
        SignInfo currentSignInfo = TaskManager.getInstance().getMyTask().getCurrentSign();
        if (currentSignInfo != null) {
            BaseSocket.getInstance().sendMsg(3039, currentSignInfo.getSignDay(),
                    currentSignInfo.getMaxCoin(), currentSignInfo.getSignState(),
                    User.get().getOldIdx(), new ChatMessage("", 128));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so events posted before the view exists still reach the
        // handlers. That is why the sign handler checks signLayout for null.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.room_task_dialog, container, false);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward reward) {
        for (MyTask.EveryDayTask task : taskList) {
            if (task.getId() == reward.getTaskId()) {
                task.setTaskStatus(2);
            }
        }
        if (CommonUtil.isNotEmpty(reward.getDescribe())) {
            ToastUtils.showText(reward.getDescribe());
        }
        // each title row's own tasks are sorted, as loadTasks does, so they stay under their title
        int start = 0;
        // The bound i <= size lets the last group be sorted too. For a list of title, a, b, title,
        // c: i=3 sorts a and b, and i=5 sorts c. subList is a view, so sorting it reorders
        // taskList itself.
        for (int i = 0; i <= taskList.size(); i++) {
            if (i == taskList.size() || taskList.get(i).getItemType() == 2) {
                sortTasksByStatus(taskList.subList(start, i));
                start = i + 1;
            }
        }
        taskAdapter.notifyDataSetChanged();
        switch (reward.getType()) {
            case 0:
                AdClickReporter.reportReceiveGift();
                break;
            case 3:
                AdClickReporter.reportBnsTask();
                break;
            case 6:
                AdClickReporter.reportFoolTask();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, width, width);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tasks load before the sign layout is looked up. Both run only after the view exists.
        loadTasks();
        signLayout = view.findViewById(R.id.task_sign);
        // Sign taps now come back to onProgress.
        signLayout.setCallBack(this);
    }

    @Override
    public void onProgress(int position) {
        // The sign position is zero-based and the reward API is one-based: position 0 requests day
        // 1. The answer is dropped once the dialog is destroyed.
        LiveApi.receiveRewards(position + 1).to(RxLife.toMain(this)).subscribe(h5 -> onSignRewardReceived(position, h5), error -> onSignError(error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignInfo signInfo) {
        if (signInfo == null) {
            return;
        }
        if (signInfo.getUpdateType() == 1) {
            if (signLayout != null) {
                signLayout.changeSignGiftState(signInfo);
            }
        } else {
            if (CommonUtil.isNotEmpty(signInfo.getContent())) {
                ToastUtils.showText(signInfo.getContent());
            }
            if (signLayout != null) {
                signLayout.changeSignButtonState(signInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<SignInfo> signInfos) {
        // Any posted list of SignInfo refreshes the strip from its own data; the posted list is
        // not read.
        signLayout.updateTaskSign();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePropTask event) {
        // A prop task update only redraws the rows, because the data lives in the task objects the
        // adapter already holds.
        taskAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBindPhone event) {
        String messageTip = event.getMessageTip();
        if (messageTip.contains(AppHolder.getInstance().getString(R.string.bind_phone_tip_keyword))) {
            EventBus.getDefault().post(
                    new EventRoomMessage(10000, null));
        } else {
            ToastUtils.showText(messageTip);
        }
    }
}
