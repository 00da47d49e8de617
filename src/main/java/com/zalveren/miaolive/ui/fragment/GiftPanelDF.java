/*
 * Shows a gift panel dialog in which gifts are grouped into tabs, each tab holding its own inner
 * ViewPager of 4-column grids with 8 gifts per page. Gift data comes from GiftCache or, when the
 * cache lacks tabs or gifts, from RoomApi; initTabs then builds the pages and setupViewPager wires
 * the outer pager. A single radio-group page indicator is rebuilt for whichever tab is visible,
 * and tabPosition with pagePosition turn a grid tap into an index in that tab's list. Tapping a
 * cell selects the gift and cycles its quantity, while a cash observer animates balance increases.
 * Recharge, send and recipient-toggle clicks do nothing until setPanelListener has been called,
 * and dismissal reports the selected gift to that listener.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.ui.adapter.GiftAdapter;
import com.zalveren.miaolive.ui.adapter.GiftPagerAdapter;
import com.zalveren.miaolive.ui.view.GiftPanelView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ImageLoader;
import com.zalveren.miaolive.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GiftPanelDF extends BaseDialogFragment implements View.OnClickListener, ItemClickListener {

    private TabLayout tabLayout;
    /**
     * Holds one inner ViewPager per tab, in tab order; the outer pager's adapter and its page
     * listener read from this list.
     */
    private List<ViewGroup> pageViews = new ArrayList<>();
    private TextView tvGiftInfo, billCount, tvGiftTo, addCurrency1, addCurrency2;
    private Context context;
    private RoomUser toUser;
    private Gift selectedGift;
    /**
     * Holds the recipient id attached to the selected gift; the gift_to click toggles it between
     * toUser and the current user.
     */
    private int toUserIdx;
    /**
     * Holds the last known balance; updateCash subtracts it from a new balance to get the "+N"
     * amount.
     */
    private long cash;
    /**
     * Counts taps on the current cell and serves as a 1-based index into the configured quantity
     * list; it goes back to 0 when a different cell is tapped.
     */
    private int clickCount = 0;
    /**
     * Holds the grid cell tapped last, which is restored to its unselected look when another cell
     * is tapped.
     */
    private View lastSelectedView;
    /**
     * Tracks the visible outer tab and the page of its inner pager; both the inner and outer page
     * listeners write pagePosition.
     */
    private int tabPosition = 0, pagePosition = 0;
    private GiftPanelView.GiftPanelListener panelListener;
    /**
     * Holds two lazily built animation sets, one for each "+N" label, chosen by animIndex.
     */
    private AnimationSet[] cashAnimations;
    /**
     * Alternates between 0 and 1 so that consecutive balance increases use the two labels in turn.
     */
    private int animIndex;

    private List<HomeTab> tabs;
    /**
     * Maps each tab to its gifts, and is read by index through tabs.
     */
    private LinkedHashMap<HomeTab, List<Gift>> giftsByTab;


    /**
     * A single indicator shared by all tabs; updatePageIndicator resizes it to the visible tab's
     * page count.
     */
    private RadioGroup pageIndicator;

    private boolean is1V1;

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, toUser stays null and is1V1 stays false.
        if (getArguments() == null) {
            return;
        }

        Bundle bundle = getArguments();
        toUser = bundle.getParcelable("user");
        cash = bundle.getLong("cash");
        is1V1 = bundle.getBoolean("is1V1");

    }

    /**
     * Stores its arguments under the keys that onCreate reads back.
     */
    public static GiftPanelDF newInstance(RoomUser user, long cash, boolean is1v1) {
        GiftPanelDF df = new GiftPanelDF();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        bundle.putLong("cash", cash);
        bundle.putBoolean("is1V1", is1v1);
        df.setArguments(bundle);
        return df;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_room_gift_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity serves as the context for every view and adapter this fragment creates.
        context = getActivity();

        // Views must exist before setToUser and the cash observer below touch tvGiftTo and
        // billCount.
        initViews(view);

        GiftCache giftCache = GiftCache.getInstance(context);
        tabs = giftCache.getTabList(false);
        giftsByTab = giftCache.getGiftsByTab();

        // Falls back to the network when either the tab list or the map is empty; otherwise pages
        // are built at once from the cache.
        if (giftsByTab == null || giftsByTab.size() == 0
                || tabs == null || tabs.size() == 0) {
            loadGifts(view);
        } else {
            initTabs(view);
        }

        // When toUser came from the arguments, the toUser == user check inside setToUser holds, so
        // the recipient label is marked selected.
        setToUser(toUser);

        // The observer is bound to this fragment's lifecycle, and every non-null balance goes
        // through updateCash.
        User.get().getCashLiveData().observe(this, this::onCashUpdated);

        // Reports selectedGift, which may be null, once the dialog is dismissed.
        setOnDismissListener(s -> notifyPanelHide(s));

    }

    private void onCashUpdated(Long cash) {
        if (cash != null) {
            updateCash(cash);
        }
    }

    private void notifyPanelHide(String s) {
        if (panelListener != null) {
            panelListener.onGiftPanelViewHide(selectedGift);
        }
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        tvGiftInfo = view.findViewById(R.id.tv_gift_info);
        billCount = view.findViewById(R.id.bill_count);
        // Replaces any cash value read from the arguments with the current balance, so the first
        // delta is measured from the balance shown here.
        cash = User.get().getCash();
        billCount.setText(String.valueOf(cash));
        addCurrency1 = view.findViewById(R.id.add_currency1);
        addCurrency2 = view.findViewById(R.id.add_currency2);
        tvGiftTo = view.findViewById(R.id.gift_to);
        view.findViewById(R.id.tv_recharge).setOnClickListener(this);
        view.findViewById(R.id.gift_send).setOnClickListener(this);
        // The recipient toggle is wired only for users whose isStar() returns true.
        if (User.get().isStar()) {
            tvGiftTo.setOnClickListener(this);
        }

        pageIndicator = view.findViewById(R.id.radioGroup_main);
    }

    private void initTabs(View view) {
        // The indicator starts on page 0 of the first tab, matching the starting pages of both
        // pagers.
        List<Gift> defaultGifts = giftsByTab.get(tabs.get(0));
        updatePageIndicator(defaultGifts, 0);

        // Loops as many times as the map has entries and reads each list through tabs, so the page
        // order follows tabs.
        for (int i = 0; i < giftsByTab.size(); i++) {

            List<Gift> gifts = giftsByTab.get(tabs.get(i));
            if (i == 0) {
                if (gifts != null) {
                    //设置默认选中的礼物
                    gifts.get(0).setAutoSelect(true);
                }
            }
            // A null list returns early and adds no page.
            addGiftPage(gifts);

        }

        setupViewPager(view);

    }


    private void addGiftPage(List<Gift> gifts) {
        if (gifts == null) {
            return;
        }

        ViewPager viewPager = new ViewPager(context);
        List<ViewGroup> viewGroups = new ArrayList<>();
        // Works out the page count as the ceiling of size / 8; for example, 19 gifts give 2 full
        // pages plus 1 page of 3, so 3 pages.
        int pages = gifts.size() / 8;
        if (gifts.size() % 8 != 0) {
            pages++;
        }
        for (int i = 0; i < pages; i++) {
            viewGroups.add(createGiftGrid(i, gifts));
        }
        // Passes null because inner pages carry no tab titles.
        viewPager.setAdapter(new GiftPagerAdapter(viewGroups, null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Widens the new page's dot to 10dp and shrinks the dot at the old pagePosition to
                // 5dp, then records the new page; the leftMargin of 10 is in pixels, not dp.
                RadioButton selectedRadioButton = (RadioButton) pageIndicator.getChildAt(position);
                LinearLayout.LayoutParams radioButtonImageViewParams = (LinearLayout.LayoutParams) selectedRadioButton.getLayoutParams();
                radioButtonImageViewParams.width = DensityUtil.dp(10.0F);
                radioButtonImageViewParams.leftMargin = 10;
                selectedRadioButton.setLayoutParams(radioButtonImageViewParams);

                RadioButton oldRadioButton = (RadioButton) pageIndicator.getChildAt(pagePosition);
                LinearLayout.LayoutParams oldRadioButtonImageViewParams = (LinearLayout.LayoutParams) oldRadioButton.getLayoutParams();
                oldRadioButtonImageViewParams.width = DensityUtil.dp(5.0F);
                oldRadioButtonImageViewParams.leftMargin = 10;
                oldRadioButton.setLayoutParams(oldRadioButtonImageViewParams);
                selectedRadioButton.setChecked(true);
                pagePosition = position;
            }
        });
        pageViews.add(viewPager);
    }

    /**
     * The fragment receives each cell's clicks, and onClick(View,int) treats the reported position
     * as an index within this page.
     */
    private RecyclerView createGiftGrid(int page, List<Gift> giftInfoList) {
        RecyclerView rgv = new RecyclerView(context);
        rgv.setLayoutManager(new GridLayoutManager(context, 4));
        rgv.setVerticalScrollBarEnabled(false);
        GiftAdapter adapter = new GiftAdapter(context, giftInfoList, page);
        rgv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        return rgv;
    }

    private void setupViewPager(View view) {
        ViewPager viewPager = view.findViewById(R.id.gift_viewpager);
        // The tabs fill in once the adapter is set on the next line, because setupWithViewPager
        // follows adapter changes.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new GiftPagerAdapter(pageViews, tabs));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On a tab change, reads the current page from that tab's inner pager so that
                // pagePosition and the indicator match the newly visible tab.
                ViewPager pager = (ViewPager) pageViews.get(position);
                pagePosition = pager.getCurrentItem();
                List<Gift> gifts = giftsByTab.get(tabs.get(position));
                updatePageIndicator(gifts, pagePosition);
                tabPosition = position;
            }
        });

        // Tabs with an icon URL get a custom view that loads the image; tabs without one keep
        // their default view.
        for (int i = 0; i < tabs.size(); i++) {
            HomeTab homeTab = tabs.get(i);
            String tabIconUrl = homeTab.getTabIcon();
            if (!TextUtils.isEmpty(tabIconUrl)) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = LayoutInflater.from(context).inflate(R.layout.view_tab, null);
                    tab.setCustomView(tabView);
                    SimpleDraweeView sdvIcon = tabView.findViewById(R.id.arrow);
                    sdvIcon.setImageURI(tabIconUrl);
                }
            }
        }
    }

    //更新指示器
    private void updatePageIndicator(List<Gift> gifts, int page4tab) {
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        // Uses the same ceiling page count as addGiftPage.
        int pages = gifts.size() / 8;
        if (gifts.size() % 8 != 0) {
            pages++;
        }
        int currentRadioButtonCount = pageIndicator.getChildCount();
        // Removes surplus dots from the end by deleting the child at index pages again and again
        // while later children shift down; for example, 5 dots and 3 pages remove index 3 twice.
        if (currentRadioButtonCount > pages) {
            for (int j = pages; j < currentRadioButtonCount; j++) {
                pageIndicator.removeViewAt(pages);
            }
        } else if (currentRadioButtonCount < pages) {
            // Adds any missing dots at 10dp width, to be resized in the loop below.
            for (int j = currentRadioButtonCount; j < pages; j++) {
                RadioButton radioButton = new AppCompatRadioButton(context);
                LinearLayout.LayoutParams radioButtonImageViewParams = new LinearLayout.LayoutParams(DensityUtil.dp(10.0F),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                radioButtonImageViewParams.leftMargin = 10;
                radioButton.setLayoutParams(radioButtonImageViewParams);
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                pageIndicator.addView(radioButton, j);
            }
        }

        // Makes the current page's dot 10dp wide and every other dot 5dp; page4tab must be below
        // the page count, or the checked-button lookup after this loop finds no child.
        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            RadioButton btn = (RadioButton) pageIndicator.getChildAt(i);
            LinearLayout.LayoutParams radioButtonImageViewParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
            if (page4tab == i) {
                radioButtonImageViewParams.width = DensityUtil.dp(10.0F);
            } else {
                radioButtonImageViewParams.width = DensityUtil.dp(5.0F);
            }
            radioButtonImageViewParams.leftMargin = 10;
            btn.setLayoutParams(radioButtonImageViewParams);
        }
        ((RadioButton) pageIndicator.getChildAt(page4tab)).setChecked(true);
    }


    private void loadGifts(final View view) {
        // The subscription is tied to this fragment's lifecycle through RxLife, and its result
        // rebuilds the tabs and the map before pages are created.
        RoomApi.getInstance()
                .as(RxLife.as(this))
                .subscribe(giftList -> {
                    List<Gift> gifts = giftList.getGiftList();
                    tabs = giftList.getTabList();
                    giftsByTab = GiftCache.buildGiftsByTab(tabs, gifts);

                    initTabs(view);


                });
    }


    public void setToUser(RoomUser user) {
        // A null user is ignored, and the current recipient stays.
        if (user == null) {
            return;
        }
        // The recipient text is marked selected when the first recipient is set, including one
        // passed in the arguments.
        if (toUser == null || toUser == user) {
            tvGiftTo.setSelected(true);
        }
        this.toUser = user;
        tvGiftTo.setText(toUser.getNickname());
        // Setting a user resets any earlier toggle back to that user.
        toUserIdx = toUser.getIdx();
        // Clears any leftover "+N" text.
        resetCashText();
    }

    public void updateCash(long cash) {
        // The balance label always shows the new value, but only increases animate; for example,
        // going from 100 to 150 shows "+50" on addCurrency1 when animIndex is 0, and the next
        // increase uses addCurrency2.
        billCount.setText(String.valueOf(cash));
        if (cash > this.cash) {
            if (animIndex == 0) {
                addCurrency1.setText("+" + (cash - this.cash));
                addCurrency1.startAnimation(getCashAnimation());
            } else {
                addCurrency2.setText("+" + (cash - this.cash));
                addCurrency2.startAnimation(getCashAnimation());
            }
            this.animIndex = (this.animIndex + 1) % 2;
        }
        // The balance is stored even when it drops, so the next delta is measured from it.
        this.cash = cash;

    }

    @Override
    public void onClick(View v) {
        // Every button is ignored until a listener is set.
        if (panelListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.gift_to:
                // If the gift currently goes to the current user, it switches back to toUser;
                // otherwise it switches to the current user.
                if (toUserIdx == User.get().getIdx()) {
                    tvGiftTo.setText(toUser.getNickname());
                    toUserIdx = toUser.getIdx();
                } else {
                    tvGiftTo.setText(User.get().getNickname());
                    toUserIdx = User.get().getIdx();
                }
                if (selectedGift != null) {
                    // Updates the already selected gift so that its recipient matches the label.
                    selectedGift.setToUserIdx(toUserIdx);
                }
                break;
            case R.id.tv_recharge:
                MobclickAgent.onEvent(context, "room_giftPanel_recharge_click");
                panelListener.showChargeActivity();
                break;
            case R.id.gift_send:
                //礼物友盟统计（发送礼物，点击）
                MobclickAgent.onEvent(getContext(), "room_giveGift_click");
                if (null != selectedGift) {
                    panelListener.sendGift(selectedGift);
                }
                break;
        }
    }


    public void setPanelListener(GiftPanelView.GiftPanelListener listener) {
        this.panelListener = listener;
    }


    /**
     * Builds two identical sets on first use: each fades from 1 to 0 and rises 1.5 times its own
     * height over 1500 ms, decelerating with factor 2. fillAfter keeps the labels hidden after the
     * animation ends, and each label gets its own instance.
     */
    private AnimationSet getCashAnimation() {
        if (cashAnimations == null) {
            cashAnimations = new AnimationSet[2];
            AlphaAnimation alphaAnimation;//初始化Alpha动画
            TranslateAnimation translateAnimation;//初始化平移动画
            for (int i = 0; i < 2; i++) {
                cashAnimations[i] = new AnimationSet(true);
                alphaAnimation = new AlphaAnimation(1, 0);//从不透明变为透明
                alphaAnimation.setDuration(1500);//设置动画持续时间
                //初始化平移动画
                translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.5f);
                translateAnimation.setDuration(1500);//设置动画持续时间
                //初始化Interpolator
                DecelerateInterpolator delInt = new DecelerateInterpolator(2);
                cashAnimations[i].addAnimation(alphaAnimation);//添加AlphaAnimation
                cashAnimations[i].addAnimation(translateAnimation);//添加TranslateAnimation
                cashAnimations[i].setInterpolator(delInt);//设置为减速器
                cashAnimations[i].setFillAfter(true);//设置调用后停留在最后一帧
            }
        }

        return cashAnimations[animIndex];
    }

    private void resetCashText() {
        // Checks only addCurrency1, because initViews assigns both labels together.
        if (addCurrency1 != null) {
            addCurrency1.setText("");
            addCurrency2.setText("");
        }
    }

    @Override
    public boolean canClick() {
        // Adapter clicks are accepted only while the fragment is attached and the interface's
        // default check also passes.
        return isAdded() && ItemClickListener.super.canClick();
    }


    @Override
    public void onClick(View view, int position) {
        // Restores the previously tapped cell to 55dp and reloads its static icon; this relies on
        // selectedGift still holding the old gift, so it has to run before selectedGift is
        // reassigned below.
        if (lastSelectedView != null) {
            if (lastSelectedView != view) {
                TextView tvGiftNum = lastSelectedView.findViewById(R.id.tv_giftNum);
                tvGiftNum.setVisibility(View.INVISIBLE);
                ImageView mImageView = lastSelectedView.findViewById(R.id.iv_select);
                mImageView.setVisibility(View.INVISIBLE);
                clickCount = 0;
                SimpleDraweeView draweeView = lastSelectedView.findViewById(R.id.grid_item_img);
                ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                layoutParams.width = DensityUtil.dp(55);
                layoutParams.height = DensityUtil.dp(55);
                draweeView.setLayoutParams(layoutParams);
                ImageLoader.load(selectedGift.getHotIcon(), draweeView);

                lastSelectedView.findViewById(R.id.tv_gift_name).setVisibility(View.GONE);

            }
        }

        TextView tvGiftNum = view.findViewById(R.id.tv_giftNum);
        ImageView mImageView = view.findViewById(R.id.iv_select);
        // Every tap, including a repeat tap on the same cell, shows the check mark and replays the
        // scale animation.
        mImageView.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_big);
        mImageView.startAnimation(animation);

        // Maps a tap to an index as page × 8 + position; for example, page 1, position 3 gives
        // index 11 in the current tab's list.
        Gift gift = giftsByTab.get(tabs.get(tabPosition)).get(pagePosition * 8 + position);
        // Only a newly chosen gift gets the recipient id, the name label, the animated webp icon
        // if it has one, and the 70dp size; repeat taps skip this block.
        if (selectedGift != gift) {
            //礼物不同
            selectedGift = gift;
            this.selectedGift.setToUserIdx(toUserIdx);
            view.findViewById(R.id.tv_gift_name).setVisibility(View.VISIBLE);
            SimpleDraweeView giftDraweeView = view.findViewById(R.id.grid_item_img);
            if (ListUtils.hasText(selectedGift.getWebpIcon())) {
                DraweeController draweeController =
                        Fresco.newDraweeControllerBuilder()
                                .setUri(selectedGift.getWebpIcon())//设置uri
                                .setAutoPlayAnimations(true)//设置加载图片完成后是否直接进行播放
                                .setOldController(giftDraweeView.getController())//设置旧数据
                                .build();
                giftDraweeView.setController(draweeController);
            }
            ViewGroup.LayoutParams layoutParams = giftDraweeView.getLayoutParams();
            layoutParams.width = DensityUtil.dp(70.0F);
            layoutParams.height = DensityUtil.dp(70.0F);
            giftDraweeView.setLayoutParams(layoutParams);
        }


        // Reads the quantity options from a comma-separated config string, and clickCount cycles
        // through them; with 4 options, a fifth tap wraps back to the first.
        String[] giftNumArray = ConfigManager.getInstance().getString(SwitchId.GIFT_NUM).split(",");
        clickCount++;
        if (clickCount > giftNumArray.length) {
            clickCount = 1;
        }
        // Gifts of type 0 or 1 take the configured quantity, and all other types always take 1; an
        // entry that is not a number makes Integer.valueOf throw.
        int giftNum = gift.getGiftType() < 2 ? Integer.valueOf(giftNumArray[clickCount - 1]) : 1;
        tvGiftNum.setVisibility(View.VISIBLE);
        tvGiftNum.setText("X" + giftNum);
        // Stores the quantity on the shared Gift object, which is what sendGift later receives.
        gift.setCount(giftNum);
        tvGiftInfo.setVisibility(View.VISIBLE);
        tvGiftInfo.setText(gift.getContent());
        lastSelectedView = view;
    }
}
