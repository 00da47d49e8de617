/*
 * Shows a slide-in panel with two modes: gifts grouped into tabs, and a package grid of props the
 * user owns. After inflation it binds its views, builds the tab pages from GiftCache, or from
 * RoomApi.getGiftList when the cache is empty, and requests the package list. Each tab becomes an
 * inner ViewPager of four-column grids of up to eight items, placed inside gift_viewpager, which
 * TabLayout mirrors; two RadioGroups act as page dots. Tapping a cell selects it and cycles its
 * count through the GIFT_NUM switch list. The send button passes the gift or prop chosen in the
 * current mode to GiftPanelListener, and the shared tabIndex, pageIndex and propPageIndex map a
 * grid position back to a list entry.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.prop.PropGift;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.ui.adapter.GiftAdapter;
import com.zalveren.miaolive.ui.adapter.GiftPagerAdapter;
import com.zalveren.miaolive.ui.adapter.GiftSelectAdapter;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ImageLoader;
import com.zalveren.miaolive.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GiftPanelView extends ConstraintLayout implements View.OnClickListener, ItemClickListener {

    /**
     * Items per grid page. Every page count here is the ceiling of list size over this value, e.g.
     * 17 items give 2 full pages plus 1 partial, so 3 pages; with 4 columns a full page is two
     * rows.
     */
    public static final int ONE_PAGER_MAX_COUNT = 8;
    private Context context;
    private GiftPanelListener listener;
    /**
     * Set true when the show animation starts and false as soon as hide is called; read by
     * isShowing and updatePropItem.
     */
    private boolean showing;

    private List<HomeTab> tabs;
    /**
     * Every lookup goes through tabs.get(i), so the order of tabs fixes the page order; the list
     * for tab 0 is edited in place by onGiftSend.
     */
    private LinkedHashMap<HomeTab, List<Gift>> giftsByTab;
    /**
     * One inner ViewPager per tab, in the same order as tabs, used as the pages of gift_viewpager.
     */
    private List<ViewGroup> tabPages = new ArrayList<>();
    private List<Gift> gifts;
    /**
     * Adapters of the package pages now on screen; refreshPropPages clears and refills it so
     * refreshGridAdapters reaches only live pages.
     */
    private List<GiftSelectAdapter> gridAdapters = new ArrayList<>();

    private TextView billCount, addCurrency1, addCurrency2, giftToText, giftInfoText, propInfoText, giftTab, packageTab;
    private RoomUser sendUser;
    private ViewPager giftViewPager;

    private RadioGroup mainRadioGroup;
    private RadioGroup packageRadioGroup;
    /**
     * Grid cell last tapped in each mode; it is put back to the unselected look when a different
     * cell is tapped.
     */
    private View lastGiftView, lastPropView;
    private Gift selectedGift, selectedPropGift;
    private AnimationSet cashAnimations[];
    private TabLayout tabLayout;
    /**
     * currencyIndex alternates 0 and 1 between the two "+N" labels; giftCountIndex and
     * propCountIndex are 1-based positions in the GIFT_NUM list, with 0 meaning the next tap
     * starts over; tabIndex and pageIndex locate the visible gift page, propPageIndex the visible
     * package page.
     */
    private int currencyIndex, giftCountIndex, propCountIndex, tabIndex, pageIndex, propPageIndex;
    private LinearLayout giftContainer, packageContainer;
    private List<Gift> propGifts = new ArrayList<>();
    private long cash;
    private ImageView propRemindIcon;
    /**
     * True while the package tab is shown; decides which selection the send button uses.
     */
    private boolean packageMode;
    private Disposable fallbackDisposable;
    /**
     * When PropManager.initGiftData last ran; fetchGiftList calls it again only after 1800000 ms,
     * i.e. 30 minutes.
     */
    private long lastInitTime;
    private Disposable giftListDisposable;
    /**
     * Gifts with this id are skipped by onGiftSend.
     */
    private int excludedGiftId;

    public GiftPanelView(Context context) {
        this(context, null);
    }

    public GiftPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run first because populateTabs reads mainRadioGroup and tabLayout;
        // fetchGiftList fills the package pager on its own path.
        initViews();
        loadGiftData();
        fetchGiftList();
    }

    private void loadGiftData() {
        GiftCache giftCache = GiftCache.getInstance(context);
        tabs = giftCache.getTabs(true);
        giftsByTab = giftCache.getGiftMap();
        gifts = giftCache.getGifts();
        // With an empty cache, populateTabs runs later from applyGiftList; the return stops it
        // reading tabs.get(0) on an empty list now.
        if (giftsByTab == null || giftsByTab.size() == 0 || tabs == null || tabs.size() == 0) {
            // 缓存为空，请求礼物列表
            loadGiftListFallback();
            return;
        }
        populateTabs();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops ancestors from intercepting for the rest of this gesture, so swipes in the
            // nested pagers stay inside the panel; super's decision is returned unchanged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        giftInfoText = findViewById(R.id.tv_gift_info);
        propInfoText = findViewById(R.id.tv_prop_info);

        billCount = findViewById(R.id.bill_count);
        // Balance snapshot used as the baseline for the "+N" delta in updateCash.
        cash = User.get().getCash();
        billCount.setText(String.valueOf(cash));

        addCurrency1 = findViewById(R.id.add_currency1);
        addCurrency2 = findViewById(R.id.add_currency2);
        giftToText = findViewById(R.id.gift_to);
        giftContainer = findViewById(R.id.gift_container);
        packageContainer = findViewById(R.id.package_container);

        giftTab = findViewById(R.id.tv_gift);
        packageTab = findViewById(R.id.tv_package);
        propRemindIcon = findViewById(R.id.iv_prop_remind);
        findViewById(R.id.tv_gift).setOnClickListener(this);
        findViewById(R.id.tv_package).setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.gift_send).setOnClickListener(this);

        mainRadioGroup = findViewById(R.id.radioGroup_main);
        packageRadioGroup = findViewById(R.id.package_rg);

        // The remind icon starts visible only while PropManager.update is set; hiding it also
        // calls notifyPropClick when a listener is set.
        propVisibility(PropManager.update);
    }

    /**
     * 初始化礼物标签页
     */
    private void populateTabs() {
        // 指示点
        updateIndicators(mainRadioGroup, giftsByTab.get(tabs.get(0)), 0);
        // 遍历tabs, 生成礼物列表, 适应tablayout
        for (int i = 0; i < giftsByTab.size(); i++) {
            // The loop is bounded by giftsByTab but indexes tabs, so tabs must have at least as
            // many entries as the map.
            List<Gift> tabGifts = giftsByTab.get(tabs.get(i));
            // 第二个标签的首个礼物默认选中
            if (i == 1) {
                // The list for tab 1 must exist and be non-empty here; its first gift is flagged
                // to match the pager opening on tab 1.
                tabGifts.get(0).setAutoSelect(true);
            }
            // Appended in tab order, so tabPages index i matches tabs index i.
            addGiftPage(tabGifts, false);
        }
        setupViewPager();
    }

    /**
     * 请求背包礼物列表，更新道具
     */
    private void fetchGiftList() {
        // Keeps only entries whose count is non-zero and marks each as a package gift. The
        // auto-select check runs once, for entry 0 of the raw list, even if that entry was
        // filtered out.
        giftListDisposable = RoomApi.getPackageGiftList().map((Function<GiftList, List<Gift>>) giftList -> {
            List<Gift> list = new ArrayList<>();
            for (int i = 0; i < giftList.getGiftList().size(); i++) {
                if (giftList.getGiftList().get(i).getNum() != 0) {
                    Gift gift = giftList.getGiftList().get(i);
                    gift.setPackageGift(true);
                    list.add(gift);
                }
                // Id 99 is the entry that prop clicks hand to listener.hot1v1Card rather than
                // counting, so it is never auto-selected.
                if (i == 0 && giftList.getGiftList().get(0).getGiftId() != 99) {
                    giftList.getGiftList().get(0).setAutoSelect(true);
                }
            }
            return list;
        }).subscribe(giftList -> {
            //礼物List 用来更新数据！
            propGifts = giftList;
            // 道具
            if ((System.currentTimeMillis() - lastInitTime > 1800000L)) {
                PropManager.getPropManager(context).initGiftData();
                lastInitTime = System.currentTimeMillis();
            }
            // 道具标签页
            refreshPropPages();
        });
    }

    /**
     * 添加礼物标签页的方法
     */
    private void addGiftPage(List<Gift> giftList, boolean toFront) {
        if (giftList == null) {
            return;
        }
        ViewPager viewPager = new ViewPager(context);
        List<ViewGroup> vpList = new ArrayList<>();
        // Ceiling of size over 8, e.g. 8 gifts give 1 page and 9 give 2.
        int pageSize = giftList.size() / ONE_PAGER_MAX_COUNT;
        if ((giftList.size() % ONE_PAGER_MAX_COUNT) != 0) {
            pageSize += 1;
        }
        for (int i = 0; i < pageSize; i++) {
            // Each grid gets the whole list plus its page index; onClick later turns the in-page
            // position back into a list index.
            vpList.add(createGiftPageView(i, giftList));
        }
        GiftPagerAdapter vpAdapter = new GiftPagerAdapter(vpList, null);
        viewPager.setAdapter(vpAdapter);
        // Every tab's inner pager drives the same mainRadioGroup dots.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightMainIndicator(position);
            }
        });
        if (toFront) {
            tabPages.add(0, viewPager);
        } else {
            tabPages.add(viewPager);
        }
    }

    /**
     * 翻页时Pager指示器激活状态更新
     */
    private void highlightMainIndicator(int position) {
        // Widens the dot for the new page to 10dp and shrinks the one at pageIndex to 5dp;
        // leftMargin is in raw pixels. The group must already hold a dot at position, which
        // updateIndicators ensures for the current tab.
        RadioButton radioButton = (RadioButton) mainRadioGroup.getChildAt(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
        params.width = DensityUtil.dp2px(10f);
        params.leftMargin = 10;
        radioButton.setLayoutParams(params);
        // When the same page is selected again, only the widen step runs, so the dot is not shrunk
        // right after.
        if (pageIndex != position) {
            RadioButton previousButton = (RadioButton) mainRadioGroup.getChildAt(pageIndex);
            LinearLayout.LayoutParams previousParams = (LinearLayout.LayoutParams) previousButton.getLayoutParams();
            previousParams.width = DensityUtil.dp2px(5f);
            previousParams.leftMargin = 10;
            previousButton.setLayoutParams(previousParams);
        }
        radioButton.setChecked(true);
        // pageIndex is shared by every tab's pager; it is also reset by the outer pager listener
        // on a tab change.
        pageIndex = position;
    }

    /**
     * 设置道具Pager的具体实现方法
     */
    private void refreshPropPages() {
        if (propGifts == null) {
            return;
        }
        // 绘页面指示点
        updateIndicators(packageRadioGroup, propGifts, 0);
        // Cleared first because createPropPageView adds each new adapter to this list.
        gridAdapters.clear();
        ViewPager viewPager = findViewById(R.id.package_viewpager);
        List<ViewGroup> views = new ArrayList<>();
        int pageSize = propGifts.size() / ONE_PAGER_MAX_COUNT;
        if ((propGifts.size() % ONE_PAGER_MAX_COUNT) != 0) {
            pageSize += 1;
        }
        for (int i = 0; i < pageSize; i++) {
            views.add(createPropPageView(i, propGifts));
        }
        GiftPagerAdapter vpAdapter = new GiftPagerAdapter(views, null);
        viewPager.setAdapter(vpAdapter);
        // The new adapter starts on page 0. Dropping the old listeners keeps earlier ones from
        // running with stale page indices.
        propPageIndex = 0;
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = (RadioButton) packageRadioGroup.getChildAt(position);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                params.width = DensityUtil.dp2px(10f);
                params.leftMargin = 10;
                radioButton.setLayoutParams(params);
                RadioButton previousButton = (RadioButton) packageRadioGroup.getChildAt(propPageIndex);
                LinearLayout.LayoutParams previousParams = (LinearLayout.LayoutParams) previousButton.getLayoutParams();
                previousParams.width = DensityUtil.dp2px(5f);
                previousParams.leftMargin = 10;
                previousButton.setLayoutParams(previousParams);
                radioButton.setChecked(true);
                propPageIndex = position;
            }
        });
    }

    private RecyclerView createGiftPageView(int index, List<Gift> gifts) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Four columns; clicks reach onClick(View, int) below, the same path used by
        // clickItemInPage.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setVerticalScrollBarEnabled(false);

        GiftAdapter adapter = new GiftAdapter(context, gifts, index);
        adapter.setHasStableIds(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(GiftPanelView.this);
        return recyclerView;
    }

    private RecyclerView createPropPageView(int index, List<Gift> giftList) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setVerticalScrollBarEnabled(false);
        GiftSelectAdapter adapter = new GiftSelectAdapter(context, giftList, index);
        recyclerView.setAdapter(adapter);
        gridAdapters.add(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // Restores the previous cell before selectedPropGift is reassigned further down, so
            // the hot icon loaded here is still the previous prop's.
            if (lastPropView != null && lastPropView != view) {
                lastPropView.findViewById(R.id.tv_giftNum).setVisibility(INVISIBLE);
                lastPropView.findViewById(R.id.iv_select).setVisibility(INVISIBLE);
                propCountIndex = 0;
                SimpleDraweeView gridItemImg = lastPropView.findViewById(R.id.grid_item_img);
                ViewGroup.LayoutParams gridParams = gridItemImg.getLayoutParams();
                gridParams.width = DensityUtil.dp2px(55f);
                gridParams.height = DensityUtil.dp2px(55f);
                gridItemImg.setLayoutParams(gridParams);
                ImageLoader.loadImage(selectedPropGift.getHotIcon(), gridItemImg);
                lastPropView.findViewById(R.id.grid_item_price).setVisibility(GONE);
            }
            TextView tvGiftNum = view.findViewById(R.id.tv_giftNum);
            ImageView selectImg = view.findViewById(R.id.iv_select);
            selectImg.setVisibility(VISIBLE);
            selectImg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_big));

            // Turns the in-page position into a list index, e.g. page 1, position 3 gives 8 + 3 =
            // 11.
            int selectedIndex = propPageIndex * ONE_PAGER_MAX_COUNT + position;
            Gift gift = propGifts.get(selectedIndex);
            // Tapping the selected prop again skips the enlarge and animated icon but still
            // advances the count below.
            if (selectedPropGift != gift) {
                gift.setSelect(true);
                if (selectedPropGift != null) {
                    selectedPropGift.setSelect(false);
                }
                selectedPropGift = gift;
                view.findViewById(R.id.grid_item_price).setVisibility(VISIBLE);
                SimpleDraweeView gridItemImg = view.findViewById(R.id.grid_item_img);
                // The animated webp icon is used only when its URI is non-empty; the image grows
                // from 55dp to 70dp either way.
                if (ListUtils.isNotEmpty(selectedPropGift.getWebpIcon()))
                    gridItemImg.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(selectedPropGift.getWebpIcon())
                            .setAutoPlayAnimations(true)
                            .setOldController(gridItemImg.getController())
                            .build());
                ViewGroup.LayoutParams gridParams = gridItemImg.getLayoutParams();
                gridParams.width = DensityUtil.dp2px(70f);
                gridParams.height = DensityUtil.dp2px(70f);
                gridItemImg.setLayoutParams(gridParams);

            }
            lastPropView = view;
            // The id 99 entry goes to the listener and returns before the count logic, so its
            // count and info text are left unchanged.
            if (propGifts.get(propPageIndex * ONE_PAGER_MAX_COUNT + position).getGiftId() == 99) {
                if (listener != null)
                    listener.hot1v1Card();
                return;
            }
            // Each tap steps propCountIndex through the comma-separated GIFT_NUM list and wraps to
            // 1 after the end; e.g. with "1,10,66" taps give 1, 10, 66, 1. A non-numeric entry
            // makes Integer.valueOf throw NumberFormatException.
            String[] numArray = ConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM).split(",");
            propCountIndex++;
            if (propCountIndex > numArray.length) {
                propCountIndex = 1;
            }
            int count = Integer.valueOf(numArray[propCountIndex - 1]);
            // Caps the count at the amount owned and resets the cycle; e.g. owning 5 with
            // "1,10,66", taps give 1, then 5 (10 capped), then 1 again.
            if (count >= selectedPropGift.getNum()) {
                count = selectedPropGift.getNum();
                propCountIndex = 0;
            }
            tvGiftNum.setVisibility(VISIBLE);
            tvGiftNum.setText("X" + count);
            gift.setCount(count);
            propInfoText.setVisibility(VISIBLE);
            propInfoText.setText(gift.getContent());
        });

        return recyclerView;
    }

    /**
     * 礼物标签页，tablayout适配
     */
    private void setupViewPager() {
        giftViewPager = findViewById(R.id.gift_viewpager);
        // Linked before setAdapter; the custom tab views are applied after it, once the tabs
        // exist.
        tabLayout.setupWithViewPager(giftViewPager);
        GiftPagerAdapter adapter = new GiftPagerAdapter(tabPages, tabs);
        // Keeps up to five tab pages on each side alive, so inner pagers keep their current page
        // across tab switches.
        giftViewPager.setOffscreenPageLimit(5);
        giftViewPager.setAdapter(adapter);
        giftViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On a tab change, reads that tab's inner page into pageIndex and rebuilds the
                // dots for that tab's page count.
                ViewPager viewPager = (ViewPager) tabPages.get(position);
                pageIndex = viewPager.getCurrentItem();
                updateIndicators(mainRadioGroup, giftsByTab.get(tabs.get(position)), pageIndex);
                tabIndex = position;
            }
        });
        // Opens on tab 1, the tab whose first gift populateTabs flags for auto-select.
        giftViewPager.setCurrentItem(1);

        for (int i = 0; i < tabs.size(); i++) {
            String url = tabs.get(i).getTabIcon();
            // Only tabs with an icon URL get the view_tab layout as their custom view.
            if (!TextUtils.isEmpty(url)) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.view_tab, null);
                    tab.setCustomView(view);
                    SimpleDraweeView arrow = view.findViewById(R.id.arrow);
                    arrow.setImageURI(url);
                }
            }
        }
    }

    public void show() {
        // Slides in by animating bottomMargin from -290dp to 0 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(-DensityUtil.dp2px(290), 0);
        animator.setDuration(200);
        animator.addUpdateListener(this::onShowAnimationUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set when the animation starts, so the panel is visible while it slides in.
                showing = true;
                setVisibility(VISIBLE);
            }
        });
        animator.start();
        // A set PropManager.update shows the remind icon and reloads the package list on each
        // show.
        if (PropManager.update) {
            propVisibility(true);
            fetchGiftList();
        }
        if (packageMode) {
            // If the package tab is already open, the icon is hidden after 800 ms, which clears
            // the flag and notifies the listener.
            propRemindIcon.postDelayed(this::hidePropRemind, 800);
        }
    }

    private void onShowAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        setBottomMargin(value);
    }

    private void hidePropRemind() {
        // Clearing the static flag stops later shows from reloading the package list.
        PropManager.update = false;
        propVisibility(false);
    }

    private void notifyPropClick() {
        if (listener != null)
            listener.onPropClick();
    }

    public void hide() {
        // Cleared at once rather than when the animation ends; the view is set GONE at the end and
        // the listener gets selectedGift, which is null if nothing was chosen.
        showing = false;
        ValueAnimator animator = ValueAnimator.ofInt(0, -DensityUtil.dp2px(290));
        animator.setDuration(200);
        animator.addUpdateListener(this::onHideAnimationUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                if (listener != null) {
                    listener.onGiftPanelViewHide(selectedGift);
                }
            }
        });
        animator.start();
    }

    private void onHideAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        setBottomMargin(value);
    }

    private void setBottomMargin(int margin) {
        // The parent must give this view MarginLayoutParams, or the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.bottomMargin = margin;
        setLayoutParams(params);
    }

    /**
     * 指示点的初始化设置
     */
    private void updateIndicators(RadioGroup radioGroup, List<Gift> gifts, int selectIndex) {
        // A null or empty list leaves the existing dots as they are.
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        int page = gifts.size() / ONE_PAGER_MAX_COUNT;
        if ((gifts.size() % ONE_PAGER_MAX_COUNT) != 0) {
            page += 1;
        }

        // Makes the number of dots equal the page count, e.g. 5 dots for 2 pages removes three,
        // and 1 dot for 3 pages adds two new 10dp dots.
        int count = radioGroup.getChildCount();
        int finalCount = page;
        if (count > page) {
            for (int i = page; i < count; i++) {
                // Removes at the same index each time because later children shift down after each
                // removal.
                radioGroup.removeViewAt(finalCount);
            }
        } else if (count < page) {
            for (int i = count; i < page; i++) {
                AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(10f), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                radioButton.setLayoutParams(params);
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                radioGroup.addView(radioButton, i);
            }
        }
        // The selected dot is 10dp wide and all others 5dp; selectIndex must be below the page
        // count or the setChecked lookup gets null.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) radioGroup.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            if (selectIndex == i) {
                params.width = DensityUtil.dp2px(10f);
            } else {
                params.width = DensityUtil.dp2px(5f);
            }
            params.leftMargin = 10;
            button.setLayoutParams(params);
        }
        ((RadioButton) radioGroup.getChildAt(selectIndex)).setChecked(true);
    }

    private void loadGiftListFallback() {
        // 请求礼物列表
        fallbackDisposable = RoomApi.getGiftList().subscribe(this::applyGiftList);
    }

    private void applyGiftList(GiftList giftList) {
        // Replaces gifts and tabs, regroups them through GiftCache, then builds the pages;
        // populateTabs appends to tabPages.
        gifts = giftList.getGiftList();
        tabs = giftList.getTabList();
        giftsByTab = GiftCache.getInstance(context).groupByTab(tabs, gifts);
        populateTabs();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both request subscriptions are released when the view leaves the window, so their
        // callbacks do not update a detached panel.
        ListUtils.dispose(fallbackDisposable);
        ListUtils.dispose(giftListDisposable);
    }

    public void updateSendUser(RoomUser user) {
        // A null user is ignored; the first non-null user also marks giftToText selected, and any
        // pending "+N" labels are cleared.
        if (user == null) {
            return;
        }
        if (sendUser == null) {
            giftToText.setSelected(true);
        }
        sendUser = user;
        giftToText.setText(sendUser.getNickname());
        clearCashTexts();
    }

    public void updateGift(Gift gift) {
        // Finds the gift by tab id, then by gift id, switches to its tab and simulates a tap on
        // it; e.g. j = 10 gives page 1 and slot 2. Any exception is printed and the search stops.
        for (int i = 0; i < tabs.size(); i++) {
            HomeTab tab = tabs.get(i);
            if (gift.getTabid() == tab.getTabid()) {
                tabIndex = i;
                List<Gift> tabGifts = giftsByTab.get(tab);
                // A matching tab without a list is skipped and the search continues.
                if (null == tabGifts) {
                    continue;
                }
                for (int j = 0; j < tabGifts.size(); j++) {
                    if (gift.getGiftId() == tabGifts.get(j).getGiftId()) {
                        try {
                            giftViewPager.setCurrentItem(tabIndex);
                            // Sets pageIndex as a side effect, which the inner pager and adapter
                            // lookup below then use.
                            highlightMainIndicator(j / ONE_PAGER_MAX_COUNT);
                            final int area = j % ONE_PAGER_MAX_COUNT;
                            ViewPager viewPager = (ViewPager) tabPages.get(i);
                            viewPager.setCurrentItem(pageIndex);
                            GiftPagerAdapter adapter = (GiftPagerAdapter) viewPager.getAdapter();
                            ViewGroup viewGroup = adapter.getViews().get(pageIndex);
                            // The tap is posted 100 ms later so the pager switch can settle before
                            // the cell is looked up.
                            postDelayed(() -> clickItemInPage(viewGroup, area), 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }
    }

    private void clickItemInPage(ViewGroup viewGroup, int position) {
        // Picks the RecyclerView's attached child at that index and runs it through the normal
        // cell click path.
        onClick(viewGroup.getChildAt(position), position);
    }

    public void updateCash(long currentCash) {
        billCount.setText(String.valueOf(currentCash));
        // A "+N" label appears only when the balance grows, e.g. 100 to 150 shows "+50"; a
        // decrease just updates the number.
        if (currentCash > cash) {
            if (currencyIndex == 0) {
                addCurrency1.setText("+" + (currentCash - cash));
                addCurrency1.startAnimation(getCashAnimation());
            } else {
                addCurrency2.setText("+" + (currentCash - cash));
                addCurrency2.startAnimation(getCashAnimation());
            }
            currencyIndex++;
            // Alternates between the two labels, so two gains in a row each get their own
            // animation.
            currencyIndex = currencyIndex % 2;
        }
        cash = currentCash;
    }

    public void updatePropItem(PropGift.PropModel propModel) {
        // A known prop has the incoming number added to its count; an unknown id makes
        // fetchGiftList reload the whole list instead.
        boolean isExit = false;
        if (propGifts != null) {
            for (Gift gift : propGifts) {
                if (gift.getGiftId() == propModel.getId()) {
                    int count = gift.getNum() + propModel.getNumber();
                    gift.setNum(count);
                    isExit = true;
                    break;
                }
            }
        }
        // The remind icon shows unless the panel is open on the package tab; passing false also
        // notifies the listener.
        propVisibility(!showing || !packageMode);
        if (!isExit)
            fetchGiftList();
        else
            refreshGridAdapters();
    }

    private void refreshGridAdapters() {
        // Pushes the whole prop list into every live page adapter.
        for (GiftSelectAdapter adapter : gridAdapters) {
            adapter.setData(propGifts);
        }
    }

    private void refreshSelectedCount() {
        // Re-applies the current count cycle after the prop list changes, capped at the amount
        // owned.
        if (lastPropView == null || selectedPropGift == null) {
            return;
        }
        String[] numArray = ConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM).split(",");
        // Math.max maps index 0 to the first entry, e.g. propCountIndex 0 reads numArray[0].
        int count = Integer.valueOf(numArray[Math.max(propCountIndex, 1) - 1]);
        if (count >= selectedPropGift.getNum()) {
            count = selectedPropGift.getNum();
            propCountIndex = 0;
        }
        TextView tvPropNum = lastPropView.findViewById(R.id.tv_giftNum);
        tvPropNum.setVisibility(VISIBLE);
        tvPropNum.setText("X" + count);
        selectedPropGift.setCount(count);
    }

    public void updatePropNum(UpdateProp updateProp) {
        // A null or empty update keeps only an owned id 99 entry and drops every other prop.
        if (null == updateProp || null == updateProp.getPropItemModels() || updateProp.getPropItemModels().size() == 0) {
            Gift cardGift = null;
            for (int i = 0; i < propGifts.size(); i++) {
                if (propGifts.get(i).getGiftId() == 99 && propGifts.get(i).getNum() > 0) {
                    cardGift = propGifts.get(i);
                    break;
                }
            }
            propInfoText.setVisibility(GONE);
            propGifts.clear();
            if (null != cardGift) {
                propGifts.add(cardGift);
            }
            refreshGridAdapters();
            return;
        }
        // Rebuilds the list in its current order: an owned id 99 entry is kept; each other prop
        // takes its number from the matching update entry and stays only if that number is
        // non-zero; props missing from the update are dropped.
        List<Gift> list = new ArrayList<>();
        if (propGifts != null) {
            for (int i = 0; i < propGifts.size(); i++) {
                Gift gift = propGifts.get(i);

                if (gift.getGiftId() == 99 && gift.getNum() > 0) {
                    list.add(gift);
                } else {
                    for (int j = 0; j < updateProp.getPropItemModels().size(); j++) {
                        if (gift.getGiftId() == updateProp.getPropItemModels().get(j).getId() && gift.getGiftId() != 99) {
                            gift.setNum(updateProp.getPropItemModels().get(j).getNum());
                            if (gift.getNum() != 0) {
                                list.add(gift);
                            }
                            break;
                        }
                    }
                }
            }
        }
        int oldSize = propGifts.size();
        propGifts.clear();
        propGifts.addAll(list);
        // When the size changed and the first entry is not id 99, that entry is flagged selected
        // and the count cycle restarts.
        if (oldSize != propGifts.size() && !propGifts.isEmpty() && propGifts.get(0).getGiftId() != 99) {
            propGifts.get(0).setAutoSelect(true);
            propGifts.get(0).setSelect(true);
            propCountIndex = 0;
        }
        refreshGridAdapters();
        refreshSelectedCount();
    }

    @Override
    public void onClick(View v) {
        // With no listener every click is ignored, including the tab switches below.
        if (listener == null) {
            return;
        }
        // Sends the selection for the current mode; nothing is sent when that mode has no
        // selection. The analytics event fires only in gift mode.
        if (v.getId() == R.id.gift_send) {
            // 送礼/赠送
            if (packageMode) {
                if (selectedPropGift != null) {
                    listener.sendGift(selectedPropGift);
                }
            } else {
                MobclickAgent.onEvent(getContext(), "room_giveGift_click");
                if (selectedGift != null) {
                    listener.sendGift(selectedGift);
                }
            }
        } else if (v.getId() == R.id.tv_recharge) {
            // 充值
            MobclickAgent.onEvent(context, "room_giftPanel_recharge_click");
            listener.showChargeActivity();
        } else if (v.getId() == R.id.tv_gift) {
            // 礼物tab
            giftContainer.setVisibility(VISIBLE);
            packageContainer.setVisibility(GONE);
            // The current tab's label is disabled and the other enabled, so the labels show which
            // tab is active.
            giftTab.setEnabled(false);
            packageTab.setEnabled(true);
            giftInfoText.setVisibility(VISIBLE);
            propInfoText.setVisibility(GONE);
            packageMode = false;
        } else if (v.getId() == R.id.tv_package) {
            // 道具tab
            packageMode = true;
            propInfoText.setVisibility(VISIBLE);
            giftInfoText.setVisibility(GONE);
            giftContainer.setVisibility(GONE);
            packageContainer.setVisibility(VISIBLE);
            giftTab.setEnabled(true);
            packageTab.setEnabled(false);
            // Opening the package tab hides the remind icon, which notifies the listener, and
            // clears the static flag.
            propVisibility(false);
            PropManager.update = false;
            // With no props, the info text stays hidden.
            if (propGifts == null || propGifts.size() == 0) {
                propInfoText.setVisibility(GONE);
            }
        }
    }

    public void setOnGiftListener(GiftPanelListener giftListener) {
        this.listener = giftListener;
    }

    private AnimationSet getCashAnimation() {
        // Builds two sets on first use, one per "+N" label, each fading from 1 to 0 and rising 1.5
        // times the label's height over 1500 ms with a decelerate factor of 2. fillAfter leaves
        // the label faded after it ends.
        if (cashAnimations == null) {
            cashAnimations = new AnimationSet[2];
            for (int i = 0; i < cashAnimations.length; i++) {
                cashAnimations[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(1500);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1.5f);
                translateAnimation.setDuration(1500);
                DecelerateInterpolator interpolator = new DecelerateInterpolator(2f);
                cashAnimations[i].addAnimation(alphaAnimation);
                cashAnimations[i].addAnimation(translateAnimation);
                cashAnimations[i].setInterpolator(interpolator);
                cashAnimations[i].setFillAfter(true);
            }
        }
        // Indexed by currencyIndex, so updateCash calls this before it advances the index.
        return cashAnimations[currencyIndex];
    }

    private void clearCashTexts() {
        // Guards calls made before initViews has bound the labels.
        if (addCurrency1 != null) {
            addCurrency1.setText("");
            addCurrency2.setText("");
        }
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onClick(View view, int position) {
        // Restores the previous cell while selectedGift still refers to the previous gift, since
        // it is reassigned below.
        if (lastGiftView != null && lastGiftView != view) {
            lastGiftView.findViewById(R.id.tv_giftNum).setVisibility(INVISIBLE);
            lastGiftView.findViewById(R.id.iv_select).setVisibility(INVISIBLE);
            giftCountIndex = 0;
            SimpleDraweeView gridItemImg = lastGiftView.findViewById(R.id.grid_item_img);
            ViewGroup.LayoutParams gridParams = gridItemImg.getLayoutParams();
            gridParams.width = DensityUtil.dp2px(55f);
            gridParams.height = DensityUtil.dp2px(55f);
            gridItemImg.setLayoutParams(gridParams);
            ImageLoader.loadImage(selectedGift.getHotIcon(), gridItemImg);
            lastGiftView.findViewById(R.id.tv_gift_name).setVisibility(GONE);
        }
        TextView tvGiftNum = view.findViewById(R.id.tv_giftNum);
        ImageView selectImg = view.findViewById(R.id.iv_select);
        selectImg.setVisibility(VISIBLE);
        selectImg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_big));
        // Maps the tap through the shared indexes, e.g. tabIndex 2, pageIndex 1, position 5 gives
        // entry 13 of tab 2's list.
        Gift gift = giftsByTab.get(tabs.get(tabIndex)).get(pageIndex * ONE_PAGER_MAX_COUNT + position);
        if (selectedGift != gift) {
            selectedGift = gift;
            SimpleDraweeView gridItemImg = view.findViewById(R.id.grid_item_img);
            if (ListUtils.isNotEmpty(selectedGift.getWebpIcon()))
                gridItemImg.setController(Fresco.newDraweeControllerBuilder()
                        .setUri(selectedGift.getWebpIcon())
                        .setAutoPlayAnimations(true)
                        .setOldController(gridItemImg.getController())
                        .build());
            ViewGroup.LayoutParams gridParams = gridItemImg.getLayoutParams();
            gridParams.width = DensityUtil.dp2px(70f);
            gridParams.height = DensityUtil.dp2px(70f);
            gridItemImg.setLayoutParams(gridParams);

        }
        // The name stays hidden for gift type 5.
        view.findViewById(R.id.tv_gift_name).setVisibility(selectedGift.getGiftType() != 5 ? VISIBLE : INVISIBLE);

        // Counts cycle through GIFT_NUM as for props, with no cap by amount owned. Only types
        // below 2 use the list; others are fixed at 1, though the index still advances.
        String[] numArray = ConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM).split(",");
        giftCountIndex++;
        if (giftCountIndex > numArray.length) {
            giftCountIndex = 1;
        }
        int count;
        if (gift.getGiftType() < 2) {
            count = Integer.valueOf(numArray[giftCountIndex - 1]);
        } else {
            count = 1;
        }
        tvGiftNum.setVisibility(VISIBLE);
        tvGiftNum.setText("X" + count);
        gift.setCount(count);
        giftInfoText.setVisibility(VISIBLE);
        giftInfoText.setText(gift.getContent());
        lastGiftView = view;
    }

    protected void propVisibility(boolean visibility) {
        // Hiding the icon also tells the listener through onPropClick.
        propRemindIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (!visibility) {
            notifyPropClick();
        }

    }

    public void onGiftSend(Gift gift) {
            int id = gift.getGiftId();
            // Gifts already carrying tab id -100 and excludedGiftId are skipped. A clone tagged
            // -100 moves to the front of tab 0's list, replacing an equal entry; nothing happens
            // if that list is null.
            if (gift.getTabid() != -100 && id != excludedGiftId) {
                Gift temp = gift.clone();
                temp.setTabid(-100);
                List<Gift> tempGifts = giftsByTab.get(tabs.get(0));
                if (tempGifts == null) {
                    return;
                }
                if (tempGifts.size() == 0) {
                    tempGifts.add(temp);
                } else {
                    if (tempGifts.contains(temp)) {
                        tempGifts.remove(temp);
                    }
                    tempGifts.add(0, temp);
                    // Keeps at most eight entries, e.g. a ninth insert drops the entry left at
                    // index 8.
                    if (tempGifts.size() > ONE_PAGER_MAX_COUNT) {
                        tempGifts.remove(ONE_PAGER_MAX_COUNT);
                    }
                }
                // While the first tab is on screen, its page grids are only notified of the
                // changed list, so its pages are not rebuilt under the user. They are rebuilt
                // only when another tab is selected.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    for (ViewGroup page : ((GiftPagerAdapter) ((ViewPager) tabPages.get(0)).getAdapter()).getViews()) {
                        ((RecyclerView) page).getAdapter().notifyDataSetChanged();
                    }
                    return;
                }
                // The tab 0 pager is rebuilt with fresh pages for the changed list.
                refreshTabPages((ViewPager) tabPages.get(0), tempGifts);
            }
    }

    private void refreshTabPages(ViewPager viewPager, List<Gift> tempGifts) {
        // Rebuilds pages like addGiftPage but on the existing pager. Its replacement listener
        // always shrinks the dot at pageIndex, even when the same page is selected again.
        List<ViewGroup> views = new ArrayList<>();
        int pageSize = tempGifts.size() / ONE_PAGER_MAX_COUNT;
        if ((tempGifts.size() % ONE_PAGER_MAX_COUNT) != 0) {
            pageSize += 1;
        }
        for (int i = 0; i < pageSize; i++) {
            views.add(createGiftPageView(i, tempGifts));
        }
        GiftPagerAdapter vpAdapter = new GiftPagerAdapter(views, null);
        viewPager.setAdapter(vpAdapter);
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = (RadioButton) mainRadioGroup.getChildAt(position);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                params.width = DensityUtil.dp2px(10f);
                params.leftMargin = 10;
                radioButton.setLayoutParams(params);
                RadioButton previousButton = (RadioButton) mainRadioGroup.getChildAt(pageIndex);
                LinearLayout.LayoutParams previousParams = (LinearLayout.LayoutParams) previousButton.getLayoutParams();
                previousParams.width = DensityUtil.dp2px(5f);
                previousParams.leftMargin = 10;
                previousButton.setLayoutParams(previousParams);
                radioButton.setChecked(true);
                pageIndex = position;
            }
        });
    }

    /**
     * Callbacks for hiding with the selected gift, sending a gift or prop, opening recharge,
     * tapping the id 99 prop, and the remind icon being hidden.
     */
    public interface GiftPanelListener {

        void onGiftPanelViewHide(Gift gift);

        void sendGift(Gift gift);

        void showChargeActivity();

        void hot1v1Card();

        void onPropClick();
    }

}
