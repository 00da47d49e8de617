/*
 * Shows the user's sign-in state and per-category task lists, and rebuilds them whenever a MyTask
 * event arrives on the EventBus. onCreate sets hasTask and myTask before calling super.onCreate,
 * and initLayout relies on both to pick the layout and fill the sign-in row and one card per
 * TaskType. Pull-to-refresh, the sign button and each claim button send requests through
 * BaseSocket; replies arrive as Reward and MyTask events on the main thread. A Reward for a task
 * marks it claimed in TaskManager's shared MyTask and reposts that MyTask, which rebuilds the
 * cards so the coin animation plays once.
 */
package com.zalveren.miaolive.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.model.mytask.TaskType;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.ListDividerDecoration;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTaskActivity extends BaseActivity {

    /**
     * Snapshot taken in onCreate only when hasTask is true, so it stays null with the empty
     * layout; initLayout reads its sign info and task map.
     */
    private MyTask myTask;
    /**
     * Fixed at creation. It picks the layout, and it keeps MyTask events from touching views that
     * only exist in the task layout.
     */
    private boolean hasTask;
    /**
     * Task cards are appended after its first child, and MyTask refreshes remove everything except
     * that first child.
     */
    private LinearLayout llTask;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvSignDay;
    private TextView tvState, tvCoinTip, tvMaxCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags must be set before super.onCreate, because initLayout reads them.
        hasTask = TaskManager.getInstance().hasTask();
        EventBus.getDefault().register(this);
        if (hasTask) {
            myTask = TaskManager.getInstance().getMyTask();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.my_task);
    }

    @Override
    public void initLayout() {
        // The no-task layout has none of the views looked up below, so all of the setup is skipped
        // for it.
        setContentView(hasTask ? R.layout.my_task_layout : R.layout.no_task_layout);
        if (hasTask) {
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary));
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The refresh spinner keeps running until a MyTask event reaches
                    // onEvent(MyTask), which stops it.
                    BaseSocket.getInstance().getTaskInfo();
                }
            });

            ((ImageView) findViewById(R.id.iv_task_icon)).setImageResource(R.drawable.task_icon_sign);
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.sign_in);
            tvSignDay = findViewById(R.id.tv_content);
            tvMaxCoin = findViewById(R.id.tv_max_coin);
            tvState = findViewById(R.id.tv_state);
            tvCoinTip = findViewById(R.id.tv_coin_tip);

            SignInfo signInfo = myTask.getSignInfo();
            // myTask is non-null here because this branch only runs when hasTask is true.
            updateSignInfo(signInfo.getSignDay(), signInfo.getSignState(), signInfo.getMaxCoin());

            llTask = findViewById(R.id.ll_task);
            // Categories come from TaskManager's current MyTask. Each card's task list is looked
            // up by category title in myTask's map, so cards follow the order of getTaskType.
            List<TaskType> taskCategory = TaskManager.getInstance().getMyTask().getTaskType();
            if (taskCategory != null && taskCategory.size() > 0) {
                for (TaskType category : taskCategory) {
                    LinearLayout tasks = createTaskSection(category.getTitle(), myTask.getTaskMap().get(category.getTitle()));
                    llTask.addView(tasks);
                }
            }
        }
    }

    /**
     * Builds one white card holding a grey header, a hairline and a vertical RecyclerView with a
     * TaskAdapter. The RecyclerView is wrap_content, so each card sizes itself to its rows inside
     * the scrolling parent.
     */
    private LinearLayout createTaskSection(String name, List<MyTask.EveryDayTask> tasks) {
        int margin5 = DensityUtil.dip2px(this, 5f);
        int margin10 = DensityUtil.dip2px(this, 10f);
        int lineHeight = DensityUtil.dip2px(this, 0.5f);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(margin10, 0, margin10, 0);
        ll.setBackgroundResource(R.drawable.bg_white);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 5dp side and 10dp top and bottom margins space neighbouring cards; the card's own
        // 10dp side padding insets its contents.
        layoutParams.setMargins(margin5, margin10, margin5, margin10);
        ll.setLayoutParams(layoutParams);

        TextView textView = new TextView(this);
        textView.setPadding(0, margin5, 0, margin5);
        textView.setTextSize(12f);
        textView.setText(name);
        textView.setTextColor(getResources().getColor(R.color.black_50));
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(this);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
        line.setBackgroundResource(R.color.black_10);
        line.setLayoutParams(lineParams);

        RecyclerView categoryTasks = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        categoryTasks.setLayoutManager(layoutManager);
        ListDividerDecoration decoration = new ListDividerDecoration(this, layoutManager.getOrientation());
        decoration.setDividerColor(getResources().getColor(R.color.black_10));
        decoration.setDividerHeight(lineHeight);
        // The last row gets no divider, so the card's bottom edge closes the list.
        decoration.setShowLastDivider(false);
        categoryTasks.addItemDecoration(decoration);

        LinearLayout.LayoutParams taskListParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        categoryTasks.setPadding(margin5, 0, margin5, 0);
        categoryTasks.setLayoutParams(taskListParams);

        // The adapter holds the passed list itself, not a copy made here.
        MyTaskActivity.TaskAdapter adapter = new MyTaskActivity.TaskAdapter(tasks);
        categoryTasks.setAdapter(adapter);

        ll.addView(textView);
        ll.addView(line);
        // The order of these calls sets the vertical order: header, line, list.
        ll.addView(categoryTasks);

        return ll;
    }

    /**
     * 完成任务奖励
     *
     * @param reward 奖励
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward reward) {
        // type 0 is the sign-in reward, any other type is the id of a finished task
        if (reward.getType() == 0) {
            // The label rises 45dp over 1000ms. Because the fade is chained with before(), it
            // starts only when the rise ends, then waits 500ms more, so it runs from 1.5s to 2s.
            // Both animators give explicit start values, so a later sign-in replays from offset 0
            // and full opacity.
            tvCoinTip.setText(getResources().getString(R.string.add_coin_tip, reward.getCoin()));
            ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(tvCoinTip, "translationY", 0, -DensityUtil.dip2px(this, 45f)).setDuration(1000);
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(tvCoinTip, "alpha", 1, 0).setDuration(500);
            fadeAnimator.setStartDelay(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(riseAnimator).before(fadeAnimator);
            animatorSet.start();

            tvState.setEnabled(false);
            tvState.setText(R.string.signed);
            // The day count is read back from TaskManager rather than from the reward, so it shows
            // whatever TaskManager holds after the sign-in.
            tvSignDay.setText(getResources().getString(R.string.sign_day, TaskManager.getInstance().getSignDay()));
        } else {
            // Scans every category's tasks for the id carried in the reward's type. Only the first
            // match is updated; if no task matches, nothing changes.
            Iterator<Map.Entry<String, List<MyTask.EveryDayTask>>> iterator =
                    TaskManager.getInstance().getMyTask().getTaskMap().entrySet().iterator();

            while (iterator.hasNext()) {
                List<MyTask.EveryDayTask> value = iterator.next().getValue();
                for (MyTask.EveryDayTask task : value) {
                    if (task.id == reward.getType()) {
                        // Status 2 is the claimed branch in bindTask. The stored coin makes
                        // bindTask play the gain animation once, then reset it to 0.
                        task.task_status = 2;
                        task.setCoin(reward.getCoin());
                        // Reposting the shared MyTask calls onEvent(MyTask) here, which rebuilds
                        // every card from the changed data.
                        EventBus.getDefault().post(TaskManager.getInstance().getMyTask());
                        return;
                    }
                }
            }
        }
    }

    /**
     * 任务列表更新
     *
     * @param myTask 任务列表
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyTask myTask) {
        // With the empty layout swipeRefreshLayout and llTask are null, so the event must be
        // ignored.
        if (!hasTask) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        SignInfo signInfo = myTask.getSignInfo();
        updateSignInfo(signInfo.getSignDay(), signInfo.getSignState(), signInfo.getMaxCoin());

        // keep the sign-in row, drop the old task sections
        int size = llTask.getChildCount();
        // Always removes at index 1, size−1 times. For example, 4 children gives 3 removals and
        // leaves only child 0; with 0 or 1 child the loop does nothing.
        for (int i = size; i > 1; i--) {
            llTask.removeViewAt(1);
        }

        // As in initLayout, the order comes from TaskManager's MyTask, but each list comes from
        // the event's myTask.
        List<TaskType> taskCategory = TaskManager.getInstance().getMyTask().getTaskType();
        if (taskCategory != null && taskCategory.size() > 0) {
            for (TaskType category : taskCategory) {
                LinearLayout tasks = createTaskSection(category.getTitle(), myTask.getTaskMap().get(category.getTitle()));
                llTask.addView(tasks);
            }
        }
    }

    /**
     * Status 0 means not yet signed: the button is enabled and sends userSign. Any other status
     * shows the signed text on a disabled button.
     */
    private void updateSignInfo(int signDay, int signStatus, int maxCoin) {
        tvSignDay.setText(getResources().getString(R.string.sign_day, signDay));
        tvMaxCoin.setText(getResources().getString(R.string.max_coin, maxCoin));

        if (signStatus == 0) {
            tvState.setEnabled(true);
            tvState.setText(R.string.sign_in);
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseSocket.getInstance().userSign();
                }
            });
        } else {
            tvState.setEnabled(false);
            tvState.setText(R.string.signed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate, so the bus no longer calls into this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Caches the child views of my_task_item_layout so bindTask does not search for them on every
     * bind.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvMaxCoin;
        private TextView tvState;
        private TextView tvCoinTip;

        public TaskViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_task_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvMaxCoin = itemView.findViewById(R.id.tv_max_coin);
            tvState = itemView.findViewById(R.id.tv_state);
            tvCoinTip = itemView.findViewById(R.id.tv_coin_tip);
        }
    }

    /**
     * Adapter for one category card. Its list comes from createTaskSection, and getItemCount reads
     * that list directly.
     */
    private class TaskAdapter extends RecyclerView.Adapter<MyTaskActivity.TaskViewHolder> {

        private List<MyTask.EveryDayTask> tasks;

        public TaskAdapter(List<MyTask.EveryDayTask> tasks) {
            this.tasks = tasks;
        }

        @Override
        public MyTaskActivity.TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(MyTaskActivity.TaskViewHolder holder, int position) {
            bindTask(holder, position);
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }

        public MyTaskActivity.TaskViewHolder inflateViewHolder(ViewGroup parent,
                                                               int viewType) {
            View view = LayoutInflater.from(MyTaskActivity.this)
                    .inflate(R.layout.my_task_item_layout, parent, false);
            return new MyTaskActivity.TaskViewHolder(view);
        }

        /**
         * The task's picUrl, name, content and title fields are turned into Strings and trimmed.
         * Trimming strips surrounding whitespace and control characters such as NUL padding before
         * display.
         */
        public void bindTask(final MyTaskActivity.TaskViewHolder holder, final int position) {
            MyTask.EveryDayTask task = tasks.get(position);
            Uri uri = Uri.parse(new String(task.picUrl).trim());
            holder.ivIcon.setImageURI(uri);
            holder.tvTitle.setText(new String(task.name).trim());
            holder.tvContent.setText(new String(task.content).trim());
            // The task's title field is shown in the tv_max_coin slot.
            holder.tvMaxCoin.setText(new String(task.title).trim());
            // The task type is stored on the button so the click handler can find the matching
            // category title.
            holder.tvState.setTag(task.type);

            // Status 0 means in progress. The button is disabled, so a click listener left over
            // from a recycled claimable row cannot fire.
            if (task.task_status == 0) {
                holder.tvState.setText(R.string.going);
                holder.tvState.setEnabled(false);
                holder.tvState.setTextColor(getResources().getColor(R.color.color_primary));
                holder.tvState.setBackgroundColor(Color.TRANSPARENT);
            } else if (task.task_status == 1) {
                holder.tvState.setText(R.string.get);
                holder.tvState.setEnabled(true);
                holder.tvState.setTextColor(getResources().getColor(R.color.white_80));
                holder.tvState.setBackgroundResource(R.drawable.bg_task_sign);
                holder.tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Maps the tagged type to its category title, then takes the id at this
                        // row's position in that category's list in TaskManager. If no category
                        // matches, the title stays empty.
                        List<TaskType> taskCategory = TaskManager.getInstance().getMyTask().getTaskType();
                        String type = "";
                        for (TaskType category : taskCategory) {
                            if (category.getType() == (int) view.getTag()) {
                                type = category.getTitle();
                                break;
                            }
                        }
                        // position is the value captured when this row was bound.
                        int id = TaskManager.getInstance().getMyTask().getTaskMap().get(type).get(position).id;
                        BaseSocket.getInstance().getTaskWard(id);
                    }
                });
            } else if (task.task_status == 2) {
                holder.tvState.setText(R.string.already_get);
                holder.tvState.setEnabled(false);
                holder.tvState.setTextColor(getResources().getColor(R.color.white_80));
                holder.tvState.setBackgroundResource(R.drawable.bg_task_sign);
                // The coin is above 0 only right after onEvent(Reward) set it. Zeroing it at the
                // end means rebinding or scrolling does not replay the animation.
                if (task.getCoin() > 0) {
                    holder.tvCoinTip.setText(getResources().getString(R.string.add_coin_tip, task.getCoin()));
                    ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(holder.tvCoinTip, "translationY", 0, -DensityUtil.dip2px(MyTaskActivity.this, 45f)).setDuration(1000);
                    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(holder.tvCoinTip, "alpha", 1, 0).setDuration(500);
                    fadeAnimator.setStartDelay(500);
                    AnimatorSet set = new AnimatorSet();
                    set.play(riseAnimator).before(fadeAnimator);
                    set.start();
                    task.setCoin(0);
                }
            }
        }
    }
}
