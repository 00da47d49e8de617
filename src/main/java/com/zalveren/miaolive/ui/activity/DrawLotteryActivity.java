/*
 * Builds the screen for setting up and launching a lottery. A shared form above four tabbed
 * fragments collects the name, the per-share amount, the count and a coin or cash reward, and two
 * gift panels pass the chosen gift into the 500-times and gift-sending tabs. On creation the
 * activity looks up the user's room, then the lottery parameters, and keeps the room ids.
 * startDrawLottery receives a DrawLottery, validates the form, copies it into that object and
 * sends it over BaseSocket, either directly or after checking the anchor. Two EventBus subscribers
 * handle success, which returns a LotteryDetailModel to the caller, and failure, which shows a
 * dialog or a toast.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityDrawLotteryBinding;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.DrawLotteryAdapter;
import com.zalveren.miaolive.ui.fragment.drawlottery.FiveHundredLotteryFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.InteractionLotteryFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.RechargeLotteryFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.SendGiftLotteryFragment;
import com.zalveren.miaolive.ui.fragment.lottery.BeginLotteryFailDF;
import com.zalveren.miaolive.ui.view.GiftPanel;
import com.zalveren.struct.ChatMessage;

import io.reactivex.rxjava3.core.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four tab fragments and the form's reward type and range are held here, and the activity
 * itself is handed to DrawLotteryErrorHandler when the room lookup fails.
 */
public class DrawLotteryActivity extends BaseActivity {

    /**
     * These values are stored in lotteryRange and sent right after the message id; initView never
     * assigns LOTTERANGE_ALL3, because a user range of 3 is mapped to LOTTERANGE_ALL.
     */
    public static final int LOTTERANGE_ROOM = 1;//房间抽奖
    public static final int LOTTERANGE_ALL = 2;//全站抽奖
    public static final int LOTTERANGE_ALL3 = 3;//全站抽奖

    /**
     * These are the values of rewardType, switched by the two radio options in onMiaoTypeClick and
     * onMoneyTypeClick.
     */
    public static final int TYPE_MIAO = 1;//喵币
    public static final int TYPE_MONEY = 2;//现金

    public static int CHILD_TYPE_GIFT = 2;
    public static int CHILD_TYPE_500 = 5;

    ActivityDrawLotteryBinding mBinding;

    /**
     * The fragments are created with the activity and shared by the tab adapter and the gift panel
     * listeners, so a gift picked in a panel reaches the same instance that its tab shows.
     */
    FiveHundredLotteryFragment fiveHundredLotteryFragment = new FiveHundredLotteryFragment();
    SendGiftLotteryFragment sendGiftLotteryFragment = new SendGiftLotteryFragment();
    InteractionLotteryFragment interactionLotteryFragmentnew = new InteractionLotteryFragment();
    RechargeLotteryFragment rechargeLotteryFragment = new RechargeLotteryFragment();
    private DrawLotteryAdapter adapter;


    //当前房间号
    private int roomId, roomIdx;
    /**
     * lotteryRange stays 0 when the user's range is none of 1, 2 or 3, since the switch in
     * initView has no default; rewardType is set to TYPE_MIAO at the end of initView.
     */
    private int lotteryRange, rewardType;//抽奖范围 奖励类型
    private LotteryParamsModel lotteryParams;

    //存储当前配置的抽奖对象
    private DrawLottery lottery;
    /**
     * The two lists are parallel: the title at index i labels the fragment at index i in
     * DrawLotteryAdapter.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and bindListeners reach into its views.
        mBinding = bindingInflate(R.layout.activity_draw_lottery);
        // Registration happens before any lottery can be sent, so both onEvent subscribers are
        // live by the time the form can submit.
        eventBusRegister();
        setTitle(getResources().getString(R.string.draw_lottery));
        initView();
        loadData();
        bindListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_draw_lottery, menu);
        return true;
    }

    private void initView() {
        // A range of 1 targets the current room, while 2 and 3 both become LOTTERANGE_ALL, which
        // later makes startDrawLottery send room ids of 0.
        int lotRange = User.get().getLotRange();  //1房间抽奖 2、3全站抽奖
        switch (lotRange) {
            case 1:
                lotteryRange = LOTTERANGE_ROOM;
                // The label is 9 characters long, so with a length of 4 the span covers the last
                // four, the bracketed range, at 14 dip in grey.
                mBinding.lotteryForm.tvLotteryNameLabel.setText(createColoredSpan("抽奖名称\n(房间)", 4, 14, "#666666"));
                break;
            case 2:
            case 3:
                lotteryRange = LOTTERANGE_ALL;
                mBinding.lotteryForm.tvLotteryNameLabel.setText(createColoredSpan("抽奖名称\n(全站)", 4, 14, "#666666"));
                break;
        }
        mBinding.lotteryForm.tvRewardAmountLabel.setText(createColoredSpan("奖品金额\n(单份)", 4, 14, "#666666"));

        // The colored length is the digit count of the cash, so a cash value of 1234 styles just
        // the last four characters, the number itself, in red.
        mBinding.lotteryForm.tvAvailableCash.setText(createColoredSpan("您当前可用喵币:" + User.get().getCash(), String.valueOf(User.get().getCash()).length(), 14, "#F87065"));

        mBinding.lotteryForm.miaoOption.tvOption.setText("喵币");
        mBinding.lotteryForm.moneyOption.tvOption.setText("现金");

        initSendGiftPanel();
        initFiveHundredGiftPanel();

        titles.add("500倍抽奖");
        titles.add("送礼抽奖");
        titles.add("互动抽奖");
        titles.add("充值抽奖");

        fragments.add(fiveHundredLotteryFragment);
        fragments.add(sendGiftLotteryFragment);
        fragments.add(interactionLotteryFragmentnew);
        fragments.add(rechargeLotteryFragment);

        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        adapter = new DrawLotteryAdapter(getSupportFragmentManager(), fragments, titles);
        // With four pages, a limit of 4 keeps every tab's fragment alive, so no tab loses its
        // state when the user swipes away from it.
        mBinding.viewPager.setOffscreenPageLimit(4);
        mBinding.viewPager.setAdapter(adapter);

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The coin option starts checked; both radio buttons are set by hand because each one is
        // toggled separately in the click handlers.
        rewardType = TYPE_MIAO;
        mBinding.lotteryForm.miaoOption.rbOption.setChecked(true);
        mBinding.lotteryForm.moneyOption.rbOption.setChecked(false);
    }

    /**
     * This panel is set up with initViewsForSend(true), while the send-gift panel passes false,
     * and its selection goes to the 500-times tab.
     */
    private void initFiveHundredGiftPanel() {
        GiftPanel otherGiftPanel = (GiftPanel) mBinding.fiveHundredGiftPanel;
        otherGiftPanel.initViewsForSend(true);


        otherGiftPanel.setOnGiftListener(new GiftPanel.GiftPanelListener() {
            @Override
            public void onGiftPanelHidden(Gift gift) {
                // Hiding a panel through its own callback also hides the dimmed container that
                // OpenGiftView made visible.
                mBinding.giftPanelContainer.setVisibility(View.GONE);
            }

            @Override
            public void onGiftSelected(Gift gift) {
                // A null gift is ignored, so the fragment keeps whatever it had selected before.
                if (gift != null) {
                    fiveHundredLotteryFragment.setSelectedGift(gift.getName(), gift);
                }
            }

            @Override
            public void onExtraAction() {

            }
        });
    }

    /**
     * The keyboard is closed first, and then the container is shown; type 0 opens the send-gift
     * panel, type 1 opens the 500-times panel, and any other type shows only the empty container.
     */
    public void OpenGiftView(View view, int type) {

        hideKeyboard(view);

        mBinding.giftPanelContainer.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                GiftPanel giftPanel = (GiftPanel) mBinding.sendGiftPanel;
                giftPanel.setVisibility(View.VISIBLE);
                break;
            case 1:
                GiftPanel otherGiftPanel = (GiftPanel) mBinding.fiveHundredGiftPanel;
                otherGiftPanel.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Size and color apply to the last coloredTextLength characters, from text.length() minus that
     * count up to the end; the size is in dip because of the true flag, and the color string must
     * parse with Color.parseColor or the call throws.
     */
    private SpannableString createColoredSpan(String text, int coloredTextLength, int textSize, String colorHex) {
        SpannableString spannableString = new SpannableString(text);

        // 设置字号
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true),
                text.length() - coloredTextLength, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)),
                text.length() - coloredTextLength, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void loadData() {
        loadRoomInfo();
    }

    private void bindListeners() {
        // The radio buttons use click listeners instead of a RadioGroup, so each handler sets both
        // buttons to keep them mutually exclusive.
        mBinding.lotteryForm.miaoOption.rbOption.setOnClickListener(v -> onMiaoTypeClick(v));
        mBinding.lotteryForm.moneyOption.rbOption.setOnClickListener(v -> onMoneyTypeClick(v));
        mBinding.maskView.setOnClickListener(v -> onMaskClick(v));
        mBinding.giftPanelContainer.setOnClickListener(v -> onPanelCloseClick(v));

        mBinding.lotteryForm.etRewardAmount.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each setText below fires this watcher again; the empty-text return and
                        // the cash check both end that chain after one round.
                        if (TextUtils.isEmpty(s)) return;
                        // A leading zero clears the field, so the amount can never start with 0.
                        if (String.valueOf(s).startsWith("0")) {
                            mBinding.lotteryForm.etRewardAmount.setText("");
                        }
                        int i;
                        // Input with too many digits to fit an int fails to parse and is replaced
                        // with the cash value, bounded to Integer.MAX_VALUE.
                        try {
                            i = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            // Too long for an int: capped like an amount over the cash (the
                            // amount is sent as an int).
                            mBinding.lotteryForm.etRewardAmount.setText(String.valueOf(Math.min(User.get().getCash(), Integer.MAX_VALUE)));
                            return;
                        }
                        // Example: with a cash of 500, typing 800 resets the field to "500"; the
                        // re-fired watcher then sees 500, which is not above the cash, so it stops
                        // there.
                        if (User.get().getCash() < i) {
                            mBinding.lotteryForm.etRewardAmount.setText(String.valueOf(User.get().getCash()));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        mBinding.lotteryForm.etRewardCount.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The count only rejects a leading zero and has no upper bound here; it is
                        // parsed later in startDrawLottery.
                        if (TextUtils.isEmpty(s)) return;
                        if (String.valueOf(s).startsWith("0")) {
                            mBinding.lotteryForm.etRewardCount.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

    }

    private void onMaskClick(View view) {
        hideGiftPanels();
    }

    private void onPanelCloseClick(View view) {
        hideGiftPanels();
    }

    /**
     * Only the panels are hidden here, each one only if it is currently shown; the container's
     * visibility is left as it is.
     */
    private void hideGiftPanels() {
        GiftPanel giftPanel = (GiftPanel) mBinding.sendGiftPanel;
        GiftPanel otherGiftPanel = (GiftPanel) mBinding.fiveHundredGiftPanel;
        if (giftPanel.isShown()) {
            giftPanel.setVisibility(View.GONE);
        }

        if (otherGiftPanel.isShown()) {
            otherGiftPanel.setVisibility(View.GONE);
        }

    }

    public void hideKeyboard(View view) {
        // The token of the view that was passed in is used, so the keyboard closes for the window
        // that view belongs to.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder token = view.getWindowToken();
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * 初始化送礼抽奖的礼物面板
     */
    private void initSendGiftPanel() {
        GiftPanel giftPanel = (GiftPanel) mBinding.sendGiftPanel;
        giftPanel.initViewsForSend(false);


        giftPanel.setOnGiftListener(new GiftPanel.GiftPanelListener() {
            @Override
            public void onGiftPanelHidden(Gift gift) {
                mBinding.giftPanelContainer.setVisibility(View.GONE);
            }

            @Override
            public void onGiftSelected(Gift gift) {
                if (gift != null) {
                    sendGiftLotteryFragment.setSelectedGift(gift.getName(), gift);
                }
            }

            @Override
            public void onExtraAction() {

            }
        });

    }

    /***
     * 获取当前房间信息及抽奖参数
     */
    private void loadRoomInfo() {
        // The room is looked up by the user's idx, resolveRoom chains the parameter request for
        // that room, and the result is delivered on the main thread and tied to the activity's
        // lifecycle through RxLife.
        LiveApi.checkRoomExists(User.get().getIdx())
                .flatMap(this::resolveRoom)
                .to(RxLife.toMain(this))
                .subscribe(this::onParamsLoaded, new DrawLotteryErrorHandler(this));

    }

    /**
     * The room ids are stored as a side effect before the parameter request is returned; until
     * this runs, roomId and roomIdx stay 0, and startDrawLottery and sendIfSameFamily would read
     * those zeros.
     */
    private ObservableSource<LotteryParamsModel> resolveRoom(CheckRoom checkRoom) throws Throwable {
        roomId = checkRoom.getRoomId();
        roomIdx = checkRoom.getId();
        return LiveApi.getLotteryParams(checkRoom.getRoomId());
    }

    private void onParamsLoaded(LotteryParamsModel lotteryParamsModel) throws Throwable {
        lotteryParams = lotteryParamsModel;
    }

    /**
     * Only an error whose localized message is exactly "102" shows the no-permission toast and
     * closes the screen; the method returns false in every case.
     */
    public boolean handleNoPermission(Throwable throwable) {
        if ("102".equals(throwable.getLocalizedMessage())) {
            ToastUtils.showText("没有抽奖权限");
            finish();
        }
        return false;
    }


    /**
     * Selects the coin reward and unchecks the cash option by hand, since the two buttons are not
     * grouped.
     */
    private void onMiaoTypeClick(View view) {
        rewardType = TYPE_MIAO;
        mBinding.lotteryForm.miaoOption.rbOption.setChecked(true);
        mBinding.lotteryForm.moneyOption.rbOption.setChecked(false);
    }

    private void onMoneyTypeClick(View view) {
        rewardType = TYPE_MONEY;
        mBinding.lotteryForm.miaoOption.rbOption.setChecked(false);
        mBinding.lotteryForm.moneyOption.rbOption.setChecked(true);
    }

    /**
     * On a lottery event, a success toast is shown, and 800 ms later, posted on the root view and
     * so on the main thread, the result is returned to the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLotteryMsg lotteryMsg) {
        ToastUtils.showText("发起成功");
        mBinding.getRoot().postDelayed(() -> {
            returnLotteryDetail();
        }, 800L);

    }

    /**
     * Codes 205 and 206 open BeginLotteryFailDF with the message under "tips"; every other code
     * only shows the message as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventErrorMsg errorMsg) {
        if (errorMsg.getCode() == 205 || errorMsg.getCode() == 206) {
            Bundle bundle = new Bundle();
            bundle.putString("tips", errorMsg.getMsg());
            BeginLotteryFailDF failDF = new BeginLotteryFailDF();
            failDF.setArguments(bundle);
            failDF.show(getSupportFragmentManager(), "BeginLotteryFailDF");
        } else {
            ToastUtils.showText(errorMsg.getMsg());
        }
    }

    /**
     * Every item is reported as handled, including unknown ones, because the method always returns
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_lottery_history: {
                Intent intent = new Intent(this, LotteryInfoActivity.class);
                startActivity(intent);
                break;
            }
        }
        return true;
    }


    /**
     * Checks run in order and stop at the first failure: a non-empty name, amount and count, then
     * the tab-specific rules; only then is the form copied into drawLottery and sent.
     */
    public void startDrawLottery(DrawLottery drawLottery) {
        String tag = mBinding.lotteryForm.etLotteryName.getText().toString().trim();
        if (TextUtils.isEmpty(tag)) {
            ToastUtils.showText("请填写抽奖名字");
            return;
        }


        String priceInt = mBinding.lotteryForm.etRewardAmount.getText().toString().trim();
        if (TextUtils.isEmpty(priceInt)) {
            ToastUtils.showText("请填写抽奖价格");
            return;
        }


        String countStr = mBinding.lotteryForm.etRewardCount.getText().toString().trim();
        if (TextUtils.isEmpty(countStr)) {
            ToastUtils.showText("请填写抽奖数量");
            return;
        }
        int rewardCount = 1;
        // When nMode is 1 the count field must still be filled in, but its value is ignored and
        // one share is used.
        if (drawLottery.getnMode() != 1) {
            try {
                rewardCount = Integer.parseInt(countStr);
            } catch (NumberFormatException e) {
                ToastUtils.showText("请填写抽奖数量");
                return;
            }
        }

        // Type 1 needs a gift with a nonzero id, type 2 also needs giftNum above 0, type 3 checks
        // chat content only when condition is 1, and any other type skips these checks.
        switch (drawLottery.type) {
            case 1:
                if (drawLottery.getCurrentGift() == null || drawLottery.getCurrentGift().getGiftId() == 0) {
                    ToastUtils.showText("请选择礼物");
                    return;
                }
                break;
            case 2:
                if (drawLottery.getCurrentGift() == null || drawLottery.getCurrentGift().getGiftId() == 0) {
                    ToastUtils.showText("请选择礼物");
                    return;
                }
                if (drawLottery.getGiftNum() <= 0) {
                    ToastUtils.showText("请指定数量");
                    return;
                }
                break;
            case 3:
                if (drawLottery.getCondition() == 1 && TextUtils.isEmpty(drawLottery.getChatContent())) {
                    ToastUtils.showText("请填写公聊内容");
                    return;
                }

                // The content must be at most 40 characters and under 64 bytes in the platform's
                // default charset, matching the 64 passed to ChatMessage; for example, 22 CJK
                // characters pass the character limit but are 66 bytes in UTF-8 and get rejected.
                if (drawLottery.getCondition() == 1 && drawLottery.getChatContent().length() > 40
                        || drawLottery.getCondition() == 1 && drawLottery.getChatContent().getBytes().length >= 64) {
                    ToastUtils.showText(getResources().getString(R.string.public_length_max));
                    return;
                }
                break;

        }


        // Nothing is written into drawLottery until every check has passed, so a rejected form
        // leaves the object unchanged.
        drawLottery.setLotteryRange(lotteryRange);
        drawLottery.setLotteryName(tag);
        drawLottery.setRewardCount(rewardCount);
        drawLottery.setRewardAmount(Integer.parseInt(priceInt));
        drawLottery.setRewardType(rewardType);
        // When no gift is selected, the gift id is sent as 0.
        drawLottery.setGiftId(drawLottery.getCurrentGift() == null ? 0 : drawLottery.getCurrentGift().getGiftId());

        // The lottery is stored so that returnLotteryDetail can build its result once the success
        // event arrives.
        this.lottery = drawLottery;

        int targetRoomId = roomId;
        int targetRoomIdx = roomIdx;

        //全站抽奖不指定房间
        if (lotteryRange == LOTTERANGE_ALL) {
            // An all-site lottery sends room ids of 0, while a room lottery uses the ids stored by
            // resolveRoom.
            targetRoomId = 0;
            targetRoomIdx = 0;
        }


        //不搭配主播直接发起
        if (drawLottery.getAnchorIdx() == 0) {
            // An anchor idx of 0 means no anchor is paired, so no online check is made.
            sendLotteryRequest(drawLottery, targetRoomId, targetRoomIdx);
        } else {
            //搭配主播时先校验主播
            checkAnchorAndSend(drawLottery.getAnchorIdx(), drawLottery, targetRoomId, targetRoomIdx);
        }


    }


    /**
     * This sends a single socket message, type 90001, with its fields in a fixed order; the name
     * and the chat content are each wrapped in a ChatMessage of length 64, and the method does not
     * wait for any reply.
     */
    private void sendLotteryRequest(DrawLottery drawLottery, int targetRoomId, int targetRoomIdx) {

        BaseSocket.getInstance().sendMsg(90001, lotteryRange, User.get().getIdx(), targetRoomId, targetRoomIdx,
                drawLottery.getRewardType(), drawLottery.getCondition(), drawLottery.getSubCondition(), drawLottery.getRewardCount(),
                drawLottery.getRewardAmount(), drawLottery.getGiftId(), drawLottery.getGiftNum(), drawLottery.getAnchorIdx(), drawLottery.getDepositCoin(), drawLottery.getLotteryDuration(),
                new ChatMessage(drawLottery.getLotteryName(), 64), new ChatMessage(drawLottery.getChatContent(), 64)
                , drawLottery.getnMode());
    }


    /**
     * 搭配主播发起抽奖时，需要经过如下逻辑
     * 1：检查主播是否在线
     * 2：验证主播是否是本家族的
     *
     * @param anchorIdx 主播IDX
     */
    private void checkAnchorAndSend(int anchorIdx, DrawLottery drawLottery, int targetRoomId, int targetRoomIdx) {
        // Any error from the online lookup shows the toast and sends nothing; the subscription is
        // registered through addDisposable.
        addDisposable(LiveApi.getOnlineInfoByUser(anchorIdx).subscribe(online -> sendIfSameFamily(drawLottery, targetRoomId, targetRoomIdx, online), error -> {
            ToastUtils.showText("主播不在线或主播IDX输入有误，请重新指定");
        }));
    }

    /**
     * The anchor's room is compared with the activity's own roomId, not the target id, so an
     * all-site lottery with a target of 0 is still checked against the loaded room.
     */
    private void sendIfSameFamily(DrawLottery drawLottery, int targetRoomId, int targetRoomIdx, Online online) throws Throwable {
        if (online.getRoomId() == roomId) {
            sendLotteryRequest(drawLottery, targetRoomId, targetRoomIdx);
        } else {
            ToastUtils.showText("主播不是本家族的，请重新指定");
        }
    }

    private void returnLotteryDetail() {
        Intent intent = getIntent();
        // If no lottery was stored, the screen closes without setting a result.
        if (lottery == null) {
            finish();
            return;
        }

        String lotConditon = null;

        // Condition 2 with subCondition 4 is labelled as gift sending, and any other subCondition
        // as the 500-times prize; 1 is public chat, 3 is coin recharge, and any other condition
        // leaves the label null.
        switch (lottery.getCondition()) {
            case 2:
                lotConditon = lottery.getSubCondition() == 4 ? "送礼" : "送礼中500倍以上大奖";
                break;

            case 1:
                lotConditon = "公聊发言";
                break;

            case 3:
                lotConditon = "充值喵币";
                break;
        }

        // The end time is now plus the duration in seconds, formatted as hours and minutes; a
        // duration of 300 gives a time five minutes from now.
        String time = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis() + lottery.getLotteryDuration() * 1000);


        // The start-time text is fixed to "刚刚", and a missing gift gives an empty gift name.
        LotteryDetailModel model = new LotteryDetailModel(lottery.getLotteryRange(), lottery.getRewardType(), lottery.getRewardAmount(),
                lottery.getRewardCount(), 0, lottery.getCondition(),
                lottery.getSubCondition(), lotConditon, lottery.getChatContent(), lottery.getGiftNum()
                , lottery.getCurrentGift() == null ? "" : lottery.getCurrentGift().getName(),
                0, 0, lottery.getLotteryName(), -1, "刚刚", time);
        // The launching intent is reused as the result intent, so its original extras go back to
        // the caller along with lotData.
        intent.putExtra("lotData", model);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
