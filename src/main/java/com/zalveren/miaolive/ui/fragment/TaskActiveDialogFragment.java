/*
 * Shows the active-task tab. It fetches the user's task list from LiveApi, stores the unlock flag,
 * and binds a progress summary plus a RecyclerView of rows, each pairing a normal task with a
 * luxury task. The list is reloaded when the fragment is shown again, when a TaskActiveReward
 * event arrives, or when a room message of type 3051 or 3052 arrives on the EventBus registered in
 * onViewCreated. Clicks either open a web page in a WebDialogFragment or send a 3052 socket
 * message to claim a task. Each load rewrites items and unlockState, and these click handlers read
 * them.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.FragmentTaskActiveBinding;
import com.zalveren.miaolive.model.TaskActiveBean;
import com.zalveren.miaolive.model.TaskActiveItem;
import com.zalveren.miaolive.model.TaskActiveListData;
import com.zalveren.miaolive.model.TaskActiveReward;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.TaskActiveAdapter;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DomainConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskActiveDialogFragment extends BaseFragment implements View.OnClickListener, ItemClickListener {

    /**
     * Page selectors for openWebPage; any value other than payType or previewType opens the
     * Explain page.
     */
    private final int explainType = 1, payType = 2, previewType = 3;
    /**
     * Rows from the latest load, indexed by the adapter position handed to the item click handler;
     * null until the first load delivers data.
     */
    private List<TaskActiveItem> items;
    /**
     * Unlock flag from the server: 1 shows the unlock icon, and 0 sends lock-icon clicks and
     * luxury-row clicks to the pay page.
     */
    private int unlockState;
    private FragmentTaskActiveBinding binding;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_active, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        context = getContext();
        loadTaskList();
    }

    /**
     * A null result leaves the previous items and unlockState in place. unlockState is set before
     * bindData because buildItems copies it into every luxury task.
     */
    private void onDataLoaded(TaskActiveListData taskList) throws Throwable {
        if (taskList != null) {
            unlockState = taskList.getUnlocked();
            bindData(taskList);
        }
    }

    private void loadTaskList() {
        LiveApi.getTaskActiveList(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::onDataLoaded, TaskActiveDialogFragment::onLoadError);
    }

    // Load errors are not handled here.
    static boolean onLoadError(Throwable e) throws Exception {
        return false;
    }

    private void bindData(TaskActiveListData taskList) {

        // Clamps the shown count to the total, so 7 completed of 5 shows 5/5 and gives a ratio of
        // ceil(5/5*100) = 100.
        int show = Math.min(taskList.getCompleteCount(), taskList.getTotal());
        binding.j.setText(getString(R.string.task_total_desc, show, taskList.getTotal()));
        // Rounds up, so 1 of 3 gives ceil(33.33) = 34. With a total of 0 the float division yields
        // NaN, which the int cast turns into 0.
        int ratio = (int) Math.ceil((float) show / (float) taskList.getTotal() * 100);

        binding.g.setOnClickListener(this);
        binding.k.setOnClickListener(this);

        binding.f.setProgress(ratio);
        binding.k.setText(getString(R.string.task_reset_day, taskList.getResetDays()));

        // The locked icon is the default; only an unlocked value of exactly 1 switches it.
        int resId = R.drawable.ic_active_lock;
        if (taskList.getUnlocked() == 1) {
            resId = R.drawable.ic_active_unlock;
        }
        binding.g.setImageResource(resId);

        // A new adapter is built on every load, so adapter positions always match the freshly
        // built items list.
        items = buildItems(taskList);
        TaskActiveAdapter adapter = new TaskActiveAdapter(context, items);
        adapter.setOnItemClickListener(this);
        binding.h.setLayoutManager(new LinearLayoutManager(context));
        binding.h.setAdapter(adapter);
    }

    /**
     * Builds one row per inner list of data.getList(), in server order.
     */
    private List<TaskActiveItem> buildItems(TaskActiveListData data) {
        List<TaskActiveItem> list = new ArrayList<>();
        int preState = 0;
        for (int i = 0; i < data.getList().size(); i++) {
            TaskActiveItem item = new TaskActiveItem();
            List<TaskActiveBean> tasks = data.getList().get(i);
            // Type 1 fills the normal slot and every other type fills the luxury slot, stamped
            // with the current unlockState; if a group holds two tasks for the same slot, the
            // later one wins.
            for (TaskActiveBean task : tasks) {
                if (task.getTaskType() == 1) {
                    item.setTaskNormal(task);
                } else {
                    task.setUnlock(unlockState);
                    item.setTaskLuxury(task);
                }
            }

            // The per-row completion count is applied only while the array reaches this index;
            // rows past the end of a shorter array get none.
            if (data.getCompleteCountItem().length > i) {
                item.setCompleteNum(data.getCompleteCountItem()[i]);
            }

            // preState is the previous row's normal-task status and 0 for the first row; e.g.
            // normal statuses 1, 2, 0 give preStates 0, 1, 2.
            item.setPreState(preState);
            list.add(item);

            preState = item.getTaskNormal().getStatus();
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fta_tv_desc:
                openWebPage(explainType);
                break;
            case R.id.fta_img_unlock:
                // Once unlocked, tapping the lock icon does nothing.
                if (unlockState == 0) {
                    openWebPage(payType);
                }
                break;
        }
    }

    private void openWebPage(int type) {
        String url;
        // The pay URL already carries useridx and token, so areaid is joined with '&'; the preview
        // and explain branches add no parameters of their own and append areaid with '?'.
        if (type == payType) {
            // Both pay branches add the same parameters; AppChannel.usePayViewV2 only picks
            // between the PayViewV2 and PayView paths.
            if (AppChannel.usePayViewV2()) {
                url = DomainConfig.getPayUrl("/H5/LuxuryTask/PayViewV2");
                url = ParserFactory.parseD0(url)
                        .add("useridx", User.get().getIdx())
                        .add("token", BaseSocket.getInstance().getToken())
                        .getUrl();
            } else {
                url = DomainConfig.getPayUrl("/H5/LuxuryTask/PayView");
                url = ParserFactory.parseD0(url)
                        .add("useridx", User.get().getIdx())
                        .add("token", BaseSocket.getInstance().getToken())
                        .getUrl();
            }

            if (AppChannel.isMoreInChannel()) {
                url += "&areaid=1";
            }

        } else if (type == previewType) {
            url = DomainConfig.getPayUrl("/H5/LuxuryTask/ThemePreview");
            url = ParserFactory.parseD0(url)
                    .getUrl();
            if (AppChannel.isMoreInChannel()) {
                url += "?areaid=1";
            }

        } else {
            url = DomainConfig.getPayUrl("/H5/LuxuryTask/Explain");
            url = ParserFactory.parseD0(url)
                    .getUrl();
            if (AppChannel.isMoreInChannel()) {
                url += "?areaid=1";
            }
        }
        WebDialogFragment.newInstance(url, -1).showIfAbsent(getParentFragmentManager());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadTaskList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskActiveReward event) {
        ToastUtils.showText(getString(R.string.task_active_reward, event.getCDescription()));
        loadTaskList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        // The content type depends on the code: 3051 must carry an Integer and 3052 a
        // TaskActiveReward, or the casts throw ClassCastException. Both cases end in a reload.
        if (event.getMsgType() == 3051) {
            int taskUpdate = (Integer) event.getMsgContent();
            loadTaskList();
        } else if (event.getMsgType() == 3052) {
            TaskActiveReward reward = (TaskActiveReward) event.getMsgContent();
            ToastUtils.showText(getString(R.string.task_active_reward, reward.getCDescription()));
            loadTaskList();
        }
    }

    @Override
    public void onClick(View view, int position) {
        if (view.getId() == R.id.ita_tv_normal) {
            TaskActiveBean taskNormal = items.get(position).getTaskNormal();
            if (taskNormal.getStatus() == 0) {
                ToastUtils.showStringRes(R.string.facesave_collect);
            } else if (taskNormal.getStatus() == 1) {
                BaseSocket.getInstance().sendMsg(3052, User.get().getIdx(), taskNormal.getTaskid(), taskNormal.getTaskType());
            }
        } else if (view.getId() == R.id.ita_tv_luxury) {
            TaskActiveBean taskLuxury = items.get(position).getTaskLuxury();
            // For a luxury row the lock check comes first: while unlockState is 0, every tap opens
            // the pay page whatever the task's status.
            if (unlockState == 0) {
                openWebPage(payType);
            } else if (taskLuxury.getStatus() == 0) {
                ToastUtils.showStringRes(R.string.facesave_collect);
            } else if (taskLuxury.getStatus() == 1) {
                BaseSocket.getInstance().sendMsg(3052, User.get().getIdx(), taskLuxury.getTaskid(), taskLuxury.getTaskType());
            }
        }
    }

}
