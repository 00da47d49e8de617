/*
 * Shows a centred dialog with a three-column grid of suggested accounts, lets the user toggle each
 * entry, and sends one batch follow request. newInstance copies the given list into the arguments.
 * onViewCreated then runs initView, which reads that list back, attaches the adapter and fetches a
 * fresh list from the server, replacing the entries in place. Each toggle recounts the entries
 * whose select flag is false to pick the button label, and the follow button posts the IDs of
 * exactly those entries. Load failure, follow failure, follow success and an empty batch each
 * close the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentSuggestFollowBinding;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.SuggestFollowAdapter;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SuggestFollowDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private FragmentSuggestFollowBinding binding;
    private SuggestFollowAdapter adapter;
    /**
     * Entries shown in the grid; onRecommendLoaded refills this list in place, and both the item
     * listener and the follow button scan it.
     */
    private List<SuggestFollowBean> beans;

    public SuggestFollowDialogFragment() {
    }

    /**
     * 定义一个名为newInstance的方法，用于创建SuggestFollowDialogFragment的实例
     * 参数`beans`是一个SuggestFollowBean对象的列表，用于传递关注建议的数据
     * 方法返回一个SuggestFollowDialogFragment实例，该实例包含传递的关注建议数据
     */
    public static SuggestFollowDialogFragment newInstance(List<SuggestFollowBean> beans) {
        // 创建一个SuggestFollowDialogFragment的实例
        SuggestFollowDialogFragment dialogFragment = new SuggestFollowDialogFragment();
        // 创建一个Bundle对象，用于传递参数
        Bundle args = new Bundle();
        // 将关注建议的数据添加到Bundle中
        args.putSerializable("followData", new ArrayList<>(beans));
        // 将Bundle对象设置为dialogFragment的参数
        dialogFragment.setArguments(args);
        // 返回dialogFragment实例
        return dialogFragment;
    }


    /**
     * Called from onViewCreated because it uses binding, which onCreateView sets.
     */
    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 从参数中获取关注建议的数据
            beans = (List<SuggestFollowBean>) arguments.getSerializable("followData");
        }
        // 创建关注建议的适配器
        adapter = new SuggestFollowAdapter(beans);
        // 设置RecyclerView的布局管理器为GridLayoutManager
        binding.rvFollow.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));

        
        // 添加RecyclerView的间距装饰器
        binding.rvFollow.addItemDecoration(new ItemSpacingDecoration());
        // 设置RecyclerView的适配器
        binding.rvFollow.setAdapter(adapter);
        // 设置关注建议项的点击监听事件
        adapter.setOnItemClickListener((parent, view, item, position) -> {
            // 获取选中的关注建议项
            SuggestFollowBean bean = item;
            // 设置选中状态的取反
            bean.setSelect(!bean.isSelect());
            // 通知适配器数据有变化
            adapter.notifyItemChanged(position);

            // 记录未选中关注建议的数量
            int count = 0;
            // Counts entries whose select flag is false. With nine entries of which two are false,
            // count is 2 and the label becomes follow_room; once all nine are true, count is 0 and
            // it becomes go_done.
            for (SuggestFollowBean b : beans) {
                if (!b.isSelect()) {
                    count++;
                }
            }
            // 更新关注按钮的文本
            if (count <= 0) {
                binding.btnFollow.setText(R.string.go_done);
            } else {
                binding.btnFollow.setText(R.string.follow_room);
            }
        });
        // 加载推荐的关注建议列表
        loadRecommendList();
    }

    /**
     * Requests recommended anchors with type 2. RxLife.toMain delivers the result on the main
     * thread and ties the request to this fragment's lifecycle. Success replaces the list and
     * failure closes the dialog.
     */
    @SuppressLint("CheckResult")
    private void loadRecommendList() {
        String url = DomainConfig.getBroadUrl("/Room/GetRecAnchor");
        ParserFactory.get(url)
                .K("type", 2)
                .n(SuggestFollowBean.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    onRecommendLoaded(data);
                }, this::onLoadError);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggest_follow, container, false);
        // Routes clicks declared in the layout, such as the refresh and follow buttons, to
        // onClick.
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Applied on every start, so the window is 300 by 450 dp, centred, with the fade
        // animation.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtil.dp(300);
        params.height = DensityUtil.dp(450);
        params.windowAnimations = R.style.act_anim_fade;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Clears and refills beans rather than replacing the reference, then redraws the whole grid;
     * select flags now come from the new server objects.
     */
    private void onRecommendLoaded(List<SuggestFollowBean> data) {
        String string = "code: " + data.size();
        beans.clear();
        beans.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the dialog on any load failure, whether from the first load or a refresh.
     */
    public boolean onLoadError(Throwable throwable) {
        dismiss();
        return false;
    }

    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // With three columns, positions 2, 5 and 8 are the last cells of the first three rows,
            // so they get no right gap while every other position gets 10 dp. For example,
            // position 4, the middle of row two, gets 10 dp.
            if (position == 2 || position == 5 || position == 8) {
                outRect.right = 0;
            } else {
                outRect.right = DensityUtil.dp(10);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that ClickThrottle reports as rapid, so a quick double tap does not send
        // two requests.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // 检查点击的视图是否为刷新按钮
        if (v.getId() == R.id.iv_refresh) {
            loadRecommendList();
        } else if (v.getId() == R.id.btn_follow) { // 检查点击的视图是否为关注按钮
            //“推荐关注”的点击量
            MobclickAgent.onEvent(getActivity(), "recommendation_follow_click");
            // 初始化一个空的StringBuilder对象，用于存储未选中的关注建议项的用户ID
            StringBuilder unselectedBuilder = new StringBuilder();
            // 遍历关注建议项列表
            for (SuggestFollowBean bean : beans) {
                // 如果当前关注建议项未选中，则将其用户ID添加到StringBuilder对象中
                if (!bean.isSelect()) {
                    // Builds a comma list of the user IDs of entries whose select flag is false.
                    // For IDs 11, 22 and 33 the builder holds 11,22,33, before the trailing comma
                    // is removed.
                    unselectedBuilder.append(bean.getUseridx()).append(",");
                }
            }
            // 如果StringBuilder对象中有内容，则添加关注建议项
            if (unselectedBuilder.length() > 0) {
                // 删除StringBuilder对象中的最后一个逗号
                unselectedBuilder.deleteCharAt(unselectedBuilder.length() - 1);

                // Sends the current user's idx with the joined IDs in one request; success and
                // failure both end by closing the dialog.
                ParserFactory
                        .post(DomainConfig.getBroadUrl("/Fans/MultiFollow")).K("useridx", User.get().getIdx()).K("multi_useridx", unselectedBuilder.toString())
                        .m(String.class).to(RxLife.toMain(this))
                        .subscribe(response -> onFollowSuccess(response), this::onFollowError);
            } else {
                // No entry has a false select flag, so nothing is sent and the dialog just closes.
                dismiss();
            }
        }
    }

    /**
     * Stores a true flag under the current user's idx followed by suggest_follow_anchor (for
     * example, idx 1024 gives the key 1024suggest_follow_anchor). It then refreshes FollowManager,
     * shows the success toast and closes.
     */
    private void onFollowSuccess(String response) throws Throwable {
        // 设置关注成功的标志
        SpUtil.putBoolean(User.get().getIdx() + "suggest_follow_anchor", true);
        // 通知关注状态发生改变
        FollowManager.getInstance().refresh();
        // 显示关注成功的提示
        ToastUtils.showStringRes(R.string.follow_success);
        dismiss();
    }

    private void onFollowError(Throwable throwable) throws Throwable {
        // Follow errors are not shown; the dialog simply closes.
        dismiss();
    }

}
