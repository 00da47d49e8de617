/*
 * Lists the current user's guard entries and lets the user act on each one. onViewCreated builds
 * the adapter over a shared guards list and loads page 1. Every later change mutates that same
 * list in place and then notifies the adapter. Tapping a row opens that user's profile. The avatar
 * opens the purchase web dialog, which reloads the list after a recharge. The contact button opens
 * the contact editor, which patches one row. An EventBus room message of type 20810 also triggers
 * a full reload.
 */
package com.zalveren.miaolive.ui.fragment.guard;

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
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.OnViewClickListener;
import com.zalveren.miaolive.databinding.FragmentMeGuardBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.MeGuardAdapter;
import com.zalveren.miaolive.util.TagLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeGuardFragment extends BaseFragment
        implements ItemClickListener<GuardBean>, OnViewClickListener {

    private MeGuardAdapter adapter;
    private List<GuardBean> guards;
    private FragmentMeGuardBinding binding;
    /**
     * Log tag used only by the recharge callback.
     */
    private String tag = this.getClass().getSimpleName();

    private void loadGuards() {
        // Always asks for page 1 and never pages further. The result arrives through RxLife, which
        // ties the subscription to this fragment.
        LiveApi.getGuardListInfo(User.get().getIdx(), 1)
				.to(RxLife.toMain(this))
				.subscribe(t -> onGuardsLoaded(t), e -> onGuardsLoadFailed(e));
    }

    private void initList() {
        // Runs before the first load because onGuardsLoaded, updateContact and the event handler
        // all assume guards and adapter exist.
        guards = new ArrayList<>();
        // Starts as true so the empty state stays hidden until the first response arrives.
        binding.setHasData(true);
        adapter = new MeGuardAdapter(getActivity(), guards);
        adapter.setOnItemClickListener(this);
        adapter.setOnViewClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 用户我的铁粉加载成功
     */
    private void onGuardsLoaded(GuardListInfo t) throws Throwable {
        // Replaces the list contents, so overlapping reloads do not duplicate items.
        guards.clear();
        guards.addAll(t.getResult());
        adapter.notifyDataSetChanged();
        // Shows the empty state when the server returns zero entries.
        binding.setHasData(guards.size() > 0);
    }

    /**
     * 加载出错
     */
    private void onGuardsLoadFailed(Throwable e) throws Throwable {
        // A failed load shows the empty state but leaves any rows already in the list in place.
        binding.setHasData(false);
    }

    private void updateContact(int position, String contact) {
        // The position was captured when the dialog opened, and the list may have been cleared or
        // reloaded since. For example, after a reload down to 2 entries, a save for position 3 is
        // dropped.
        if (position >= 0 && position < guards.size()) {
            guards.get(position).setContact(contact);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, GuardBean guard, int position) {
        startActivity(UserCenterActivity.getIntent(getActivity(), guard.getUseridx()));
    }

    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_user:
                Bundle bundle = new Bundle();
                // The position is used as an index into guards, so it must match the adapter's
                // current ordering.
                bundle.putInt("to_useridx", guards.get(position).getUseridx());
                // Room id 0 is passed because this screen is not inside a live room.
                bundle.putInt("room_id", 0);

                WebGuardDialogFragment dialogFragment = WebGuardDialogFragment.newInstance(bundle);
                dialogFragment.setRechargeCallback(new WebGuardDialogFragment.RechargeCallback() {
                    @Override
                    public void onRecharged() {
                        TagLogger.log(tag, "充值成功");
                        // Clear before reloading.
                        guards.clear();
                        adapter.notifyDataSetChanged();
                        loadGuards();
                    }
                });
                dialogFragment.showIfAbsent(getChildFragmentManager());
                break;
            case R.id.tv_weixin:
                Bundle weixinBundle = new Bundle();
                weixinBundle.putInt("to_useridx", guards.get(position).getUseridx());
                weixinBundle.putString("room_guard_weixin", guards.get(position).getContact());

                GuardWeiXinDialogFragment guardMeFragment = GuardWeiXinDialogFragment.newInstance(weixinBundle);
                // The lambda captures the row position, not the GuardBean, so the edit lands on
                // whatever entry is at that index when the save finishes.
                guardMeFragment.setCallback(contact -> updateContact(position, contact));
                guardMeFragment.showIfAbsent(getChildFragmentManager());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus so onEvent receives room messages while this fragment exists.
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_guard, container, false);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage messageEvent) {
        // Only message type 20810 triggers a refresh; it clears the rows first, so the list is
        // empty until the reload returns.
        if (null != messageEvent && 20810 == messageEvent.getMsgType()) {
            guards.clear();
            adapter.notifyDataSetChanged();
            loadGuards();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before loadGuards so the list and adapter exist when the response lands.
        initList();
        loadGuards();
    }
}
