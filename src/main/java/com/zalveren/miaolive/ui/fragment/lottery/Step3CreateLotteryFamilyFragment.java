/*
 * Third step of lottery creation, where the user picks a participation condition: text (1), gift
 * (2) or coin (3). Gift has two sub-types: count (2), which needs a quantity and a gift from the
 * bag panel, and free (5), which picks from the all-gifts panel. The host activity's config
 * decides which condition layouts appear and sets their labels and the gift-count cap. submit
 * validates the chosen condition, then either calls the listener with 4 directly or first checks
 * the entered anchor. That check uses RoomApi to confirm the anchor is online and in the
 * activity's room. Results are read through the getters.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentCreateLotteryStep3FamilyBinding;
import com.zalveren.miaolive.listener.TextWatcherListener;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.ui.activity.CreateLotteryActivity;
import com.zalveren.miaolive.ui.view.GiftPanel;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.ToastUtil;

import java.util.List;

public class Step3CreateLotteryFamilyFragment extends BaseFragment implements View.OnClickListener {

    FragmentCreateLotteryStep3FamilyBinding binding;
    //1=文字，2=礼物，3=喵币
    static int CONDITION_TEXT = 1;
    static int CONDITION_GIFT = 2;
    static int CONDITION_COIN = 3;

    /**
     * Gift sub-types stored in conditionSubType.
     */
    static int SUB_GIFT_COUNT = 2;
    static int SUB_GIFT_FREE = 5;

    /**
     * Gifts whose tab id is this are limited to a quantity of 1 under the count sub-type.
     */
    static int LUXURY_TAB = 9;
    /**
     * Defaults to 0 and marks "nothing chosen" for both conditionType and conditionSubType.
     */
    static int CONDITION_NONE;

    int conditionType = CONDITION_NONE;
    int conditionSubType = CONDITION_NONE;
    /**
     * anchorIndex, giftQuantity, giftId, giftName and customPrize are written only in submit, and
     * only for their own condition.
     */
    int anchorIndex;
    int giftQuantity;
    int giftId;
    String giftName;
    /**
     * Set by either gift panel's callbacks and cleared whenever the gift sub-type changes.
     */
    Gift selectedGift;
    /**
     * Tab of the last gift selected; it is not reset when selectedGift is cleared.
     */
    int giftTabId;
    String customPrize;
    /**
     * Room id captured just before the anchor request, then compared in verifyAnchorRoom.
     */
    int familyRoomId;
    LotteryStepListener navigator;
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        user = User.get();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_lottery_step3_family, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Config is applied before listeners are bound.
        loadLotteryConfig();
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on each resume because the anchor layout can depend on step 1's current
        // range type.
        updateGiftVisibility();
    }

    private void bindViews() {
        binding.getRoot().setOnClickListener(null);
        // The layout routes its declared clicks to onClick through this binding variable.
        binding.setClickListener(this);
        setupGiftPanel();
        setupBagPanel();
    }

    /**
     * isShown is true only when the panel and all its ancestors are visible, so only a panel
     * actually on screen is hidden.
     */
    private void hideGiftPanels() {
        GiftPanel bagPanel=(GiftPanel)binding.giftPanelBag;
        GiftPanel allPanel=(GiftPanel)binding.giftPanelAll;
        if (bagPanel.isShown()) {
            bagPanel.setVisibility(View.GONE);
        }
        if (allPanel.isShown()) {
            allPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Panel used for the none and count sub-types. A selection and a hide both record the gift;
     * hiding also closes the gift container.
     */
    private void setupBagPanel() {
        GiftPanel bagPanel=(GiftPanel)binding.giftPanelBag;
        bagPanel.initViewsForSend(false);
        bagPanel.setOnGiftListener(new GiftPanel.GiftPanelListener() {
            @Override
            public void onExtraAction() {
            }

            @Override
            public void onGiftSelected(Gift gift) {
                if (gift != null) {
                    binding.tvGiftName.setText(gift.getName());
                    selectedGift = gift;
                    giftTabId = selectedGift.getTabid();
                }
            }

            @Override
            public void onGiftPanelHidden(Gift gift) {
                if (gift != null) {
                    binding.tvGiftName.setText(gift.getName());
                    selectedGift = gift;
                    giftTabId = selectedGift.getTabid();
                }
                binding.giftLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Panel used for the free sub-type; it records gifts the same way as the bag panel.
     */
    private void setupGiftPanel() {

        GiftPanel allPanel=(GiftPanel)binding.giftPanelAll;
        allPanel.initViewsForSend(true);
        allPanel.setOnGiftListener(new GiftPanel.GiftPanelListener() {
            @Override
            public void onExtraAction() {
            }

            @Override
            public void onGiftSelected(Gift gift) {
                if (gift != null) {
                    binding.tvGiftName.setText(gift.getName());
                    selectedGift = gift;
                    giftTabId = selectedGift.getTabid();
                }
            }

            @Override
            public void onGiftPanelHidden(Gift gift) {

                if (gift != null) {
                    binding.tvGiftName.setText(gift.getName());
                    selectedGift = gift;
                    giftTabId = selectedGift.getTabid();
                }
                binding.giftLayout.setVisibility(View.GONE);
            }
        });
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * With no params model, the config is skipped and every condition layout keeps its layout-file
     * visibility.
     */
    private void loadLotteryConfig() {
        LotteryParamsModel lotteryParamsModel = ((CreateLotteryActivity) getActivity()).getLotteryParamsModel();
        if (lotteryParamsModel != null) {
            applyConfig(lotteryParamsModel.getConfig());
        }
        if (selectedGift != null) {
            binding.tvGiftName.setText(selectedGift.getName());
        }
    }

    /**
     * Lot range 1 always shows the anchor field and 2 always hides it. Other values follow step
     * 1's range type, and only when hosted by CreateLotteryActivity.
     */
    private void updateGiftVisibility() {
        if (User.get().getLotRange() == 1) {
            binding.anchorLayout.setVisibility(View.VISIBLE);
        } else if (User.get().getLotRange() == 2) {
            binding.anchorLayout.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof CreateLotteryActivity) {
                if (((CreateLotteryActivity) getActivity()).getStep1CreateLotteryFragment().getRangeType() == 1) {
                    binding.anchorLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.anchorLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Config id 1 shows the text condition, 2 the gift condition, and any other id the coin
     * condition. Within gift, option 2 labels the count sub-type and can cap the count, option 3
     * labels a text view, and option 5 labels the free sub-type.
     */
    private void applyConfig(List<LotteryParamsModel.ConfigModel> config) {
        for (LotteryParamsModel.ConfigModel model : config) {
            if (model.getCId() == CONDITION_TEXT) {
                binding.textConditionLayout.setVisibility(View.VISIBLE);
                binding.tvTextTitle.setText(model.getCTitle());
            } else if (model.getCId() == CONDITION_GIFT) {
                binding.giftConditionLayout.setVisibility(View.VISIBLE);
                binding.tvGiftTitle.setText(model.getCTitle());
                for (LotteryParamsModel.ConfigModel.OptionsModel i : model.getOptions()) {
                    if (i.getOptionId() == 2) {
                        binding.childCheck1.setText(i.getLabelName());
                        // Only a positive cap installs the watcher. With cap 99, typing 150
                        // becomes 99, and the rewritten value no longer exceeds the cap.
                        if (parseLongSafe(i.getLabelContent()) > 0) {
                            binding.etGiftCount.addTextChangedListener((TextWatcherListener) s -> {

                                if (parseLongSafe(binding.etGiftCount.getText().toString()) > parseLongSafe(i.getLabelContent())) {
                                    binding.etGiftCount.setText(parseLongSafe(i.getLabelContent()) + "");
                                    binding.etGiftCount.setSelection(String.valueOf(parseLongSafe(i.getLabelContent())).length());
                                }
                            });
                        }

                    } else if (i.getOptionId() == 3) {
                        binding.tvOption3Label.setText(i.getLabelName());
                    } else if (i.getOptionId() == 5) {
                        binding.childCheck2.setText(i.getLabelName());
                    }
                }
            } else {
                binding.coinConditionLayout.setVisibility(View.VISIBLE);
                binding.tvCoinTitle.setText(model.getCTitle());
                if (model.getOptions() != null && model.getOptions().size() > 0)
                    binding.tvCoinTitle.setText(model.getCTitle());

            }
        }
    }

    public void setStepListener(LotteryStepListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pops back to step 1 or 2 and keeps this step's box checked.
            case R.id.ck1:
                navigator.pop(1);
                binding.ck1.setChecked(true);
                break;
            case R.id.ck2:
                navigator.pop(2);
                binding.ck2.setChecked(true);
                break;
            case R.id.text1:
            case R.id.check1:
                // The text condition clears the gift sub-type and leaves only the content field
                // editable.
                conditionType = CONDITION_TEXT;
                conditionSubType = CONDITION_NONE;

                binding.check1.setChecked(true);
                binding.check2.setChecked(false);
                binding.check3.setChecked(false);
                binding.childCheck1.setChecked(false);
                binding.childCheck2.setChecked(false);

                setFieldEnabled(binding.etContent, true);
                setFieldEnabled(binding.etGiftCount, false);
                setFieldEnabled(binding.etAnchorIdx, false);
                break;
            case R.id.text2:
            case R.id.check2:
                conditionType = CONDITION_GIFT;
                // A gift picked under the free sub-type came from the all-gifts panel, so it is
                // dropped when the count sub-type is restored.
                if (conditionSubType == SUB_GIFT_FREE) {
                    selectedGift = null;
                    binding.tvGiftName.setText(R.string.choose);
                }
                conditionSubType = SUB_GIFT_COUNT;

                binding.check2.setChecked(true);
                binding.check1.setChecked(false);
                binding.check3.setChecked(false);
                binding.childCheck1.setChecked(true);
                binding.childCheck2.setChecked(false);

                // Each enable requests focus, so the last enabled field, the gift count, ends up
                // focused with the keyboard.
                setFieldEnabled(binding.etAnchorIdx, true);
                setFieldEnabled(binding.etGiftCount, true);
                setFieldEnabled(binding.etContent, false);
                break;
            case R.id.tv_coin_title:
            case R.id.check3:
                // Coin needs no input, so all three fields are disabled.
                conditionType = CONDITION_COIN;
                conditionSubType = CONDITION_NONE;
                binding.check1.setChecked(false);
                binding.check2.setChecked(false);
                binding.check3.setChecked(true);
                binding.childCheck1.setChecked(false);
                binding.childCheck2.setChecked(false);

                setFieldEnabled(binding.etContent, false);
                setFieldEnabled(binding.etGiftCount, false);
                setFieldEnabled(binding.etAnchorIdx, false);
                break;
            // Choosing a sub-type always drops the current gift, since each sub-type picks from a
            // different panel.
            case R.id.child_check1:
                conditionType = CONDITION_GIFT;
                conditionSubType = SUB_GIFT_COUNT;
                binding.check1.setChecked(false);
                binding.check2.setChecked(true);
                binding.check3.setChecked(false);
                binding.childCheck1.setChecked(true);
                binding.childCheck2.setChecked(false);

                setFieldEnabled(binding.etAnchorIdx, true);
                setFieldEnabled(binding.etGiftCount, true);
                setFieldEnabled(binding.etContent, false);

                selectedGift = null;
                binding.tvGiftName.setText(R.string.choose);
                break;
            case R.id.child_check2:
                conditionType = CONDITION_GIFT;
                conditionSubType = SUB_GIFT_FREE;
                binding.check1.setChecked(false);
                binding.check2.setChecked(true);
                binding.check3.setChecked(false);
                binding.childCheck1.setChecked(false);
                binding.childCheck2.setChecked(true);

                // The free sub-type takes no quantity; the anchor field is enabled last, so it
                // gets the focus.
                setFieldEnabled(binding.etGiftCount, false);
                setFieldEnabled(binding.etAnchorIdx, true);
                setFieldEnabled(binding.etContent, false);

                selectedGift = null;
                binding.tvGiftName.setText(R.string.choose);
                break;
            case R.id.btn_next:

                submit();

                break;
            case R.id.confirm_bg:
                hideGiftPanels();
                break;
            case R.id.tv_gift_name:
                hideKeyboard(v);
                binding.giftLayout.setVisibility(View.VISIBLE);
                // None and count open the bag panel; free opens the all-gifts panel.
                if (conditionSubType == CONDITION_NONE || conditionSubType == SUB_GIFT_COUNT) {
                    ((GiftPanel)binding.giftPanelBag).setVisibility(View.VISIBLE);
                } else {
                    ((GiftPanel)binding.giftPanelAll).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.confirm_gift:
                hideGiftPanels();
                break;


        }
    }

    /**
     * Checks run in order: a condition is chosen, then its fields, then the luxury limit, then the
     * anchor. The first failure shows a toast and stops.
     */
    private void submit() {
        KeyboardUtil.hideKeyboard(getActivity());
        //0=未选择，1=文字，2=礼物，3=喵币
        if (conditionType == CONDITION_NONE) {
            ToastUtil.show("请选择条件");
            return;
        }
        if (conditionType == CONDITION_TEXT) {
            String temp = binding.etContent.getText().toString();
            if (TextUtils.isEmpty(temp)) {
                ToastUtil.show(R.string.chat_hint);
                return;
            }
            customPrize = temp;
        } else if (conditionType == CONDITION_GIFT) {
            if (conditionSubType == SUB_GIFT_COUNT) {
                String temp = binding.etGiftCount.getText().toString();
                if (parseLongSafe(temp) <= 0) {
                    ToastUtil.show("请输入礼物数量");
                    return;
                }
                // Set only for the count sub-type; otherwise giftQuantity keeps whatever it held
                // before.
                giftQuantity = (int) parseLongSafe(temp);
            }
            if (selectedGift == null) {
                ToastUtil.show("请选择礼物");
                return;
            }
            giftId = selectedGift.getGiftId();
            giftName = selectedGift.getName();
            // An empty anchor field parses as 0.
            anchorIndex = (int) parseLongSafe(binding.etAnchorIdx.getText().toString());
        }
        // Only the count sub-type reads a quantity, so only it is limited, using the tab of the last gift selected.
        if (giftTabId == LUXURY_TAB && conditionType == CONDITION_GIFT && conditionSubType == SUB_GIFT_COUNT && giftQuantity > 1) {//奢侈品控制条件
            ToastUtil.show("奢侈礼物数量最大为1");
            return ;
        }
        //如果主播idx为空，就跳过验证，主播idx不能为0
        if (TextUtils.isEmpty(binding.etAnchorIdx.getText().toString())) {

            proceedNext();

        } else {
            long star = parseLongSafe(binding.etAnchorIdx.getText().toString());
            if (star == 0) {
                ToastUtil.show("请输入有效主播IDX");
            } else {
                checkAnchor((int) star);
            }
        }

    }

    private void proceedNext() {
        navigator.handle(4);
    }

    private void checkAnchor(int index) {
        // Captured before the request so the callback compares against the same room.
        familyRoomId = ((CreateLotteryActivity) getActivity()).getRoomId();
        // RoomApi answers on RxJava 2; the fragment keeps RxJava 3 disposables.
        io.reactivex.disposables.Disposable request = RoomApi.getAnchorOnline(index)
                .subscribe(this::verifyAnchorRoom, Step3CreateLotteryFamilyFragment::onAnchorError);
        // Wrapping the RxJava 2 disposable lets the fragment's disposal cancel the pending
        // request.
        addDisposable(io.reactivex.rxjava3.disposables.Disposable.fromAction(request::dispose));
    }

    private void verifyAnchorRoom(Online online) throws Exception {
        // An online anchor in a different room is rejected; a matching room advances to step 4.
        if (online.getRoomId() != familyRoomId) {
            ToastUtil.show("主播不是本家族的，请重新指定");
        } else {
            proceedNext();
        }
    }

    /**
     * Every request error maps to one message covering both offline and unknown anchors.
     */
    private static void onAnchorError(Throwable e) throws Exception {
        ToastUtil.show("主播不在线或主播IDX输入有误，请重新指定");
    }


    /**
     * Empty or non-numeric text gives 0. That is why submit tests the anchor text for emptiness
     * before treating 0 as invalid.
     */
    private long parseLongSafe(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Enabling focuses the field, clicks it and shows the keyboard. Disabling removes focusability
     * and any click listener, so the field ignores taps.
     */
    private void setFieldEnabled(EditText editText, boolean enable) {
        editText.setEnabled(enable);
        if (enable) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
            editText.performClick();
            KeyboardUtil.showKeyboard(editText);
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setOnClickListener(null);
        }
    }

    public int getConditionType() {
        return conditionType;
    }

    public int getConditionSubType() {
        return conditionSubType;
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    /**
     * 0 until a count-sub-type submit sets it.
     */
    public int getGiftQuantity() {
        return giftQuantity;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getCustomPrize() {
        return customPrize;
    }

    public String getGiftName() {
        return giftName;
    }
}
