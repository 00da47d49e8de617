/*
 * Lists the user's lotteries from LotteryManagerVM's LiveData, with pull-to-refresh, load-more on
 * scroll and a load-more text, and a button that starts a draw. onCreate registers for events,
 * observes the view model, and looks up the user's room id, which the draw button needs. A draw
 * fetches lottery params, opens DrawLotteryActivity for a result, and a result carrying "lotData"
 * opens LotteryDetailActivity. A sticky LotteryCount event with a count above 0 refreshes the
 * list.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ActivityMyLotteryManagerBinding;
import com.zalveren.miaolive.databinding.ItemLotteryManagerBinding;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.LotteryManagerItem;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.vm.LotteryManagerVM;
import com.zalveren.miaolive.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLotteryManagerActivity extends BaseActivity {

    public static final int CODE_REQUEST = 10001;
    LotteryManagerAdapter mAdapter;
    ActivityMyLotteryManagerBinding mBinding;
    LotteryManagerVM managerVM;
    /**
     * Stays -1 until checkRoomExists answers, and getLotteryStatus does nothing while it is -1.
     */
    private int roomId = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityMyLotteryManagerBinding) bindingInflate(R.layout.activity_my_lottery_manager);
        // Registration comes before managerVM is assigned, so a sticky event delivered now finds
        // it null, which onEvent checks.
        eventBusRegister();

        setTitle(R.string.my_lottery_manager);
        mBinding.setHasData(true);
        managerVM = getVM(LotteryManagerVM.class);

        mBinding.refreshLayout.setOnRefreshListener(this::refreshList);
        mBinding.recyclerView.setOnLoadMoreListener(this::onLoadMore);
        managerVM.getLiveData().observe(this, this::showList);
        managerVM.initData();
        mBinding.btnLottery.setOnClickListener(this::onStatusButtonClick);
        mBinding.tvLoadMore.setOnClickListener(this::onLoadMoreClick);
        loadRoomId();

    }

    private void loadRoomId() {
        LiveApi.checkRoomExists(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::saveRoomId, MyLotteryManagerActivity::onRoomIdError);
    }

    /**
     * A failed lookup is ignored and leaves roomId at -1, which disables the draw.
     */
    static boolean onRoomIdError(Throwable throwable) throws Exception {
        return false;
    }

    /**
     * The fetched params are not put on the intent; reaching here only means the params request
     * succeeded.
     */
    private void openDrawLottery(LotteryParamsModel paramsModel) throws Throwable {
        startActivityForResult(new Intent(this, DrawLotteryActivity.class),CODE_REQUEST);
    }

    private void saveRoomId(CheckRoom checkRoom) throws Throwable {
        roomId = checkRoom.getRoomId();
    }

    private void refreshList() {
        managerVM.refresh();
    }

    private boolean onLoadMore() {
        return managerVM.loadMore();
    }

    private void openLotteryDetail(ViewGroup parent, View itemView, LotteryManagerItem item, int position) {
        Intent intent = new Intent(MyLotteryManagerActivity.this, LotteryDetailActivity.class);
        // The id is sent as a string extra.
        intent.putExtra("id",item.getId()+"");
        startActivity(intent);
    }

    /**
     * The adapter is built on the first emission with that list object; later emissions only
     * notify it, so it keeps showing the list it was built with.
     */
    private void showList(ArrayList list) {
        if (mAdapter == null) {
            mAdapter = new LotteryManagerAdapter(list);
            mAdapter.setOnItemClickListener(this::openLotteryDetail);
            mBinding.recyclerView.setAdapter(mAdapter);
        }
        mBinding.setHasData(CommonUtil.isListNotEmpty(list));
        mAdapter.notifyDataSetChanged();
        // Stops both the pull spinner and the scroll load-more state, whichever started this load.
        mBinding.refreshLayout.setRefreshing(false);
        mBinding.recyclerView.setLoading(false);
        // The load-more text shows only when exactly 5 items are displayed. Example: 5 shows it; 3
        // or 10 hide it.
        if (mAdapter.getItemCount() == 5)
            mBinding.tvLoadMore.setVisibility(View.VISIBLE);
        else
            mBinding.tvLoadMore.setVisibility(View.GONE);
    }

    private void onStatusButtonClick(View view) {
        getLotteryStatus();
    }

    private void onLoadMoreClick(View view) {
        managerVM.loadMore();
    }


    /**
     * Binds a lottery row: status 0 marks the status view and row as selected, and the other
     * statuses clear that selection.
     */
    private class LotteryManagerAdapter extends BaseAdapter<LotteryManagerItem, ItemLotteryManagerBinding> {
        public LotteryManagerAdapter(List<LotteryManagerItem> obj) {
            super(obj, R.layout.item_lottery_manager);
        }

        @Override
        protected void bindData(@NonNull ItemLotteryManagerBinding binding, LotteryManagerItem item, int position) {
            binding.b.setText(item.getLotName());
            // Statuses 2 and any unknown value keep this default label.
            String status = "已结束";
            switch (item.getStatus()) {
                case 0://进行中
                    status = "进行中";
                    binding.c.setSelected(true);
                    binding.getRoot().setSelected(true);
                    break;
                case 1://失效
                    status = "失效";
                    binding.c.setSelected(false);
                    binding.getRoot().setSelected(false);
                    break;
                case 2:
                    binding.c.setSelected(false);
                    binding.getRoot().setSelected(false);
                    break;
                default:
                    binding.c.setSelected(false);
                    binding.getRoot().setSelected(false);
                    break;
            }

            binding.c.setText(status);
            binding.d.setText(item.getCreateAt());
        }
    }

    /**
     * Sticky, so a count posted before this screen opened is still delivered on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount lotteryCount) {
        if (lotteryCount.getCount() > 0) {
            if (managerVM != null) {
                managerVM.refresh();
            }
        }


    }

    /**
     * 执行抽奖
     */
    public void getLotteryStatus() {
        if (roomId == -1) return;
        LiveApi.getLotteryParams(roomId)
                .to(RxLife.toMain(this))
                .subscribe(this::openDrawLottery, throwable -> {
                    // Only an error whose localized message is "102" is shown as a toast; all
                    // others are silent.
                    if ("102".equals(throwable.getLocalizedMessage()))
                        ToastUtils.showText(throwable.getMessage());
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful draw that returns "lotData" opens the detail screen, passing the
        // serialized model on.
        if (requestCode == CODE_REQUEST && resultCode == RESULT_OK) {
            if (data.hasExtra("lotData")) {
                LotteryDetailModel detailModel = (LotteryDetailModel) data.getSerializableExtra("lotData");
                Intent intent = new Intent(MyLotteryManagerActivity.this, LotteryDetailActivity.class);
                intent.putExtra("lotData", detailModel);
                startActivity(intent);
            }
        }
    }
}
