/*
 * Runs a multi-step wizard for setting up a lottery in the user's room. Four step fragments are
 * created up front, each reports back through handle and pop, and the fragment manager's back
 * stack holds the steps. On start it looks up the user's room, then fetches the lottery parameters
 * for that room, keeping the room ids and parameters for the steps to read. Step 5 gathers every
 * fragment's choices and sends them over the socket. The activity then waits for a "success"
 * string on the EventBus, builds a summary model and returns it as its result, while error events
 * from the bus show a dialog or a toast.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityCreateLotteryBinding;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.ui.fragment.lottery.BeginLotteryFailDF;
import com.zalveren.miaolive.ui.fragment.lottery.LotteryStepListener;
import com.zalveren.miaolive.ui.fragment.lottery.Step1CreateLotteryFragment;
import com.zalveren.miaolive.ui.fragment.lottery.Step2CreateLotteryFragment;
import com.zalveren.miaolive.ui.fragment.lottery.Step3CreateLotteryFamilyFragment;
import com.zalveren.miaolive.ui.fragment.lottery.Step4CreateLotteryFragment;
import com.zalveren.miaolive.util.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateLotteryActivity extends BaseActivity implements LotteryStepListener {
    private ActivityCreateLotteryBinding binding;
    private Step1CreateLotteryFragment step1Fragment;
    private Step2CreateLotteryFragment step2Fragment;
    private Step3CreateLotteryFamilyFragment step3Fragment;
    private Step4CreateLotteryFragment step4Fragment;
    /**
     * Set by requestParams once the room lookup returns; stays 0 until then, and that 0 would be
     * sent if step 5 ran first.
     */
    private int roomId;
    /**
     * Record id from the room check, sent alongside roomId when the lottery is created.
     */
    private int checkRoomId;
    /**
     * Null until the parameter request emits, so getLotteryParamsModel can return null to early
     * callers.
     */
    private LotteryParamsModel lotteryParams;
    /**
     * Last step passed to handle; onEvent(String) acts only when this is 5, so a "success" event
     * during steps 1 to 4 is ignored.
     */
    int currentStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCreateLotteryBinding) bindingInflate(R.layout.activity_create_lottery);
        // Must stay paired with the unregister in onDestroy; both onEvent handlers depend on this
        // registration.
        EventBus.getDefault().register(this);

        setTitle(getResources().getString(R.string.title_create_lottery));

        step1Fragment = new Step1CreateLotteryFragment();
        step2Fragment = new Step2CreateLotteryFragment();
        step3Fragment = new Step3CreateLotteryFamilyFragment();
        step4Fragment = new Step4CreateLotteryFragment();
        // Every step fragment navigates by calling back into this activity's handle and pop.
        step1Fragment.setStepListener(this);
        step2Fragment.setStepListener(this);
        step3Fragment.setStepListener(this);
        step4Fragment.setStepListener(this);

        // Step 1 is added with no back-stack entry, so it stays as the base layer that popping
        // never removes.
        getSupportFragmentManager().beginTransaction().add(R.id.content, step1Fragment).commit();

        loadParams();
    }

    private void loadParams() {
        // The room check feeds its result into the parameter request through flatMap, and RxLife
        // ties the chain to this activity's lifecycle. An error from either request reaches
        // handleError.
        RoomApi.checkRoom(User.get().getIdx())
                .flatMap(room -> (ObservableSource<LotteryParamsModel>) CreateLotteryActivity.this.requestParams(room))
                .as(RxLife.<LotteryParamsModel>as(this))
                .a((Consumer<LotteryParamsModel>) CreateLotteryActivity.this::setLotteryParams,
                        (Consumer) (ErrorHandler) CreateLotteryActivity.this::handleError);
    }

    private ObservableSource requestParams(CheckRoom room) throws Exception {
        // The ids are stored before the second request starts, so they are kept even if fetching
        // the parameters fails.
        CreateLotteryActivity.this.roomId = room.getRoomId();
        CreateLotteryActivity.this.checkRoomId = room.getId();
        return RoomApi.getLotteryParams(room.getRoomId());
    }

    private void setLotteryParams(LotteryParamsModel params) throws Exception {
        CreateLotteryActivity.this.lotteryParams = params;
    }

    private boolean handleError(Throwable e) throws Exception {
        // Only the message "102" shows a fixed toast and closes the wizard; any other error leaves
        // the screen open.
        if ("102".equals(e.getLocalizedMessage())) {
            ToastUtil.showToast("没有抽奖权限");
            CreateLotteryActivity.this.finish();
        }
        return false;
    }

    @Override
    public void handle(int step) {
        // Recorded before the switch, so values outside 1 to 5 still update currentStep while
        // doing nothing else.
        currentStep = step;
        switch (step) {
            case 1:
                // Steps 1 to 4 push their fragment with a back-stack entry named after its class,
                // skipping any fragment that is already attached.
                if (canAddFragment(step1Fragment))
                    getSupportFragmentManager().beginTransaction().addToBackStack(step1Fragment.getClass().getSimpleName()).add(R.id.content, step1Fragment).commit();
                break;
            case 2:
                if (canAddFragment(step2Fragment))
                    getSupportFragmentManager().beginTransaction().addToBackStack(step2Fragment.getClass().getSimpleName()).add(R.id.content, step2Fragment).commit();
                break;
            case 3:
                if (canAddFragment(step3Fragment))
                    getSupportFragmentManager().beginTransaction().addToBackStack(step3Fragment.getClass().getSimpleName()).add(R.id.content, step3Fragment).commit();
                break;
            case 4:
                if (canAddFragment(step4Fragment))
                    getSupportFragmentManager().beginTransaction().addToBackStack(step4Fragment.getClass().getSimpleName()).add(R.id.content, step4Fragment).commit();
                break;
            case 5:
                // Values are read from the fragments at submit time; the argument order must match
                // createNewLottery's parameter list.
                BaseSocket.getInstance().createNewLottery(roomId,
                        checkRoomId,
                        step1Fragment.getRangeType(),
                        step2Fragment.getRewardType(),
                        step3Fragment.getConditionType(),
                        step3Fragment.getConditionSubType(),
                        step2Fragment.getRewardCount(),
                        step2Fragment.getRewardAmount(),
                        step3Fragment.getGiftId(),
                        step3Fragment.getGiftQuantity(),
                        step3Fragment.getAnchorIndex(),
                        0,
                        step4Fragment.getSelectedTime(),
                        step1Fragment.getLotteryName(),
                        step3Fragment.getCustomPrize());
                break;
        }
    }

    // A fragment may be added only if it is neither registered under its tag nor already attached.
    private boolean canAddFragment(BaseFragment fragment) {
        // No add in this activity passes a tag, so this lookup returns null and isAdded decides
        // the result.
        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) == null
                && !fragment.isAdded()) {
            return true;
        } else {
            getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
            return false;
        }
    }

    @Override
    public void pop(int step) {
        // Adds one to the entry count because the base step 1 has no entry. At step 4 the stack
        // holds steps 2, 3 and 4, so pop is 4; pop(2) loops for i = 4 and 3, two pops, leaving
        // step 2 showing. The count is read once, before any pop.
        int pop = getSupportFragmentManager().getBackStackEntryCount() + 1;
        for (int i = pop; i > step; i--) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventErrorMsg msg) {
        // Codes 205 and 206 open a failure dialog with the server message passed as the "tips"
        // argument; every other code shows the message as a toast.
        if (msg.getCode() == 205 || msg.getCode() == 206) {
            Bundle bundle = new Bundle();
            bundle.putString("tips", msg.getMsg());
            BeginLotteryFailDF beginLotteryFailDF = new BeginLotteryFailDF();
            beginLotteryFailDF.setArguments(bundle);
            beginLotteryFailDF.show(getSupportFragmentManager(), "BeginLotteryFailDF");
        } else {
            ToastUtil.showToast(msg.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        // A "success" string is acted on only after step 5 has submitted the lottery.
        if (currentStep == 5 && tag.equals("success")) {
            ToastUtil.showToast("发起成功");
            // The finish is posted on the root view and runs 800 ms after the toast is shown.
            binding.getRoot().postDelayed(this::finishWithResult, 800);
        }
    }

    private void finishWithResult() {
        Intent intent = getIntent();
        String type = null;
        // Maps the condition type, and for type 2 the subtype, to a display label; subtype 4 gets
        // one label and every other subtype the other. A type other than 1, 2 or 3 leaves the
        // label null.
        switch (step3Fragment.getConditionType()) {
            case 1:
                type = "公聊发言";
                break;
            case 2:
                if (step3Fragment.getConditionSubType() == 4) {
                    type = "送礼";
                } else {
                    type = "送礼中500倍以上大奖";
                }
                break;
            case 3:
                type = "充值喵币";
                break;
        }
        // Formats the end time as hours and minutes. A selected time of 300 seconds at 14:00 gives
        // 14:00 plus 300000 ms, shown as "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        LotteryDetailModel lotteryModel =
                new LotteryDetailModel(step1Fragment.getRangeType(),
                        step2Fragment.getRewardType(),
                        step2Fragment.getRewardAmount(),
                        step2Fragment.getRewardCount(),
                        0,
                        step3Fragment.getConditionType(),
                        step3Fragment.getConditionSubType(),
                        type, step3Fragment.getCustomPrize(),
                        step3Fragment.getGiftQuantity(),
                        step3Fragment.getGiftName(), 0,
                        0, step1Fragment.getLotteryName(),
                        -1,
                        "刚刚",
                        sdf.format((System.currentTimeMillis() + step4Fragment.getSelectedTime() * 1000)));
        // The launching intent is reused, so its original extras are returned together with
        // lotData.
        intent.putExtra("lotData", lotteryModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    public int getRoomId() {
        return roomId;
    }

    public LotteryParamsModel getLotteryParamsModel() {
        return lotteryParams;
    }

    @Override
    public void onBackPressed() {
        // With more than one entry, back returns one step; with one or none, the default back
        // handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    public Step1CreateLotteryFragment getStep1CreateLotteryFragment(){
        return step1Fragment;
    }
}
