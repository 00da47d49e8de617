/*
 * Builds a gift picker panel: one page per tab, each holding a horizontal ViewPager of 4-column
 * grids with 8 gifts per page, plus a row of radio-button indicators for the pages of the current
 * tab. initViewsForSend binds the views and takes the tab and gift maps from the GiftManager
 * cache, or loads them through LiveApi. populateTabs then builds one inner pager per gift list and
 * wires the outer pager to the TabLayout. Tapping a grid item resolves the gift from currentTab
 * and currentPage, highlights it and reports it through GiftPanelListener. show and hide slide the
 * panel by animating its bottom margin, and hiding to GONE reports the last selected gift.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tg.base.model.HomeTab;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.ItemGiftBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.gift.GiftGridViewAdapter;
import com.zalveren.miaolive.ui.gift.GiftViewPagerAdapter;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GiftPanel extends RelativeLayout implements View.OnClickListener, ItemClickListener {

    /**
     * With the 4-column grid, each page holds two rows.
     */
    public static final int ONE_PAGER_MAX_COUNT = 8;
    /**
     * Index into tabs for the outer pager's current page.
     */
    private int currentTab = 0;
    /**
     * Grid item view that is currently highlighted; onClick restores it when another item is
     * tapped.
     */
    private View lastSelectedView;
    private TabLayout tabLayout;
    private RadioGroup indicatorGroup;

    private List<HomeTab> tabs;
    private LinkedHashMap<HomeTab, List<Gift>> giftsByTab;
    /**
     * One inner pager per gift list, in tab order; the outer pager adapter and its listener index
     * it by tab position.
     */
    private List<ViewGroup> pagers = new ArrayList<>();
    private Disposable loadDisposable;
    /**
     * Page within the current tab's inner pager. It is shared across tabs and resynced when the
     * tab changes.
     */
    private int currentPage = 0;
    private GiftPanelListener giftListener;
    private boolean showing;
    private Gift selectedGift;
    private Context context;

    public GiftPanel(Context context) {
        this(context, null);
    }

    public GiftPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The page count is rounded up; for example, 17 gifts give 17 / 8 = 2 plus 1 for the
     * remainder, so 3 pages. An empty list still adds a pager with no pages, but a null list adds
     * nothing.
     */
    private void addPagerForGifts(final List<Gift> gifts) {
        if (gifts == null) {
            return;
        }
        ViewPager viewPager = new ViewPager(context);
        List<ViewGroup> views = new ArrayList<>();
        int pagerCount = (gifts.size() / ONE_PAGER_MAX_COUNT);
        if (gifts.size() % ONE_PAGER_MAX_COUNT != 0) {
            ++pagerCount;
        }

        for (int index = 0; index < pagerCount; index++) {
            views.add(createGiftGrid(index, gifts));
        }

        GiftViewPagerAdapter viewPagerAdapter = new GiftViewPagerAdapter(views, null);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // indicatorGroup reflects only the current tab, so a page change widens the new
                // indicator to 10dp.
                RadioButton selectedIndicator = (RadioButton) indicatorGroup.getChildAt(position);
                if (selectedIndicator != null) {
                    LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) selectedIndicator.getLayoutParams());
                    layoutParams.width = (DensityUtil.dp2px(10.0F));
                    layoutParams.leftMargin = (10);
                    selectedIndicator.setLayoutParams(layoutParams);
                    selectedIndicator.setChecked(true);
                }

                // currentPage still holds the previous page here, so that indicator is shrunk back
                // to 5dp before currentPage is updated.
                RadioButton indicator = (RadioButton) indicatorGroup.getChildAt(currentPage);
                if (indicator != null) {
                    LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) indicator.getLayoutParams());
                    layoutParams.width = (DensityUtil.dp2px(5.0F));
                    layoutParams.leftMargin = (10);
                    indicator.setLayoutParams(layoutParams);
                }
                currentPage = position;
            }
        });
        pagers.add(viewPager);
    }

    private void updateIndicators(List<Gift> gifts, int index) {
        // A null or empty list returns early and leaves the previous indicators as they were.
        if (gifts == null || gifts.size() == 0) {
            return;
        }

        int currentPagerCount = (gifts.size() / ONE_PAGER_MAX_COUNT);
        if (gifts.size() % ONE_PAGER_MAX_COUNT != 0) {
            ++currentPagerCount;
        }

        int indicatorCount = indicatorGroup.getChildCount();
        if (indicatorCount > currentPagerCount) {
            for (int j = currentPagerCount; j < indicatorCount; j++) {
                // Removal stays at index currentPagerCount because each removal shifts the next
                // child down. For example, with 5 indicators and 3 pages, index 3 is removed
                // twice.
                indicatorGroup.removeViewAt(currentPagerCount);
            }
        } else if (indicatorCount < currentPagerCount) {
            for (int j = indicatorCount; j < currentPagerCount; j++) {
                RadioButton radioButton = new AppCompatRadioButton(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(10.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (10);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setButtonDrawable(R.drawable.gift_page_indicator);
                indicatorGroup.addView(radioButton, j);
            }
        }

        // Every indicator is resized: the one at index is 10dp wide and the rest are 5dp.
        for (int j = 0; j < indicatorGroup.getChildCount(); j++) {
            RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(j);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            if (index == j) {
                layoutParams.width = (DensityUtil.dp2px(10.0F));
            } else {
                layoutParams.width = (DensityUtil.dp2px(5.0F));
            }
            layoutParams.leftMargin = (10);
            radioButton.setLayoutParams(layoutParams);
        }

        if (indicatorGroup.getChildAt(index) != null) {
            ((RadioButton) indicatorGroup.getChildAt(index)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v, int position) {

        // selectedGift still refers to the previously chosen gift at this point, so the old item
        // goes back to its hot icon at 55dp.
        if (lastSelectedView != null && lastSelectedView != v) {
            lastSelectedView.findViewById(R.id.layer).setVisibility(INVISIBLE);
            lastSelectedView.findViewById(R.id.ivSelect).setVisibility(INVISIBLE);
            PhotoView ivIcon = lastSelectedView.findViewById(R.id.ivGift);
            final ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(55.0F);
            layoutParams.height = DensityUtil.dp2px(55.0F);
            ivIcon.setLayoutParams(layoutParams);
            if (selectedGift != null) {
                ivIcon.setImage(selectedGift.getHotIcon());
            }

            lastSelectedView.findViewById(R.id.tgFlagView).setVisibility(GONE);
        }

        ImageView lastSelect = v.findViewById(R.id.ivSelect);
        lastSelect.setVisibility(VISIBLE);
        Animation selectAnim = AnimationUtils.loadAnimation(context, R.anim.can_select);
        lastSelect.startAnimation(selectAnim);

        List<Gift> gifts = giftsByTab.get(tabs.get(currentTab));
        Gift gift = null;
        if (CommonUtil.isListNotEmpty(gifts)) {
            // The grid position is treated as the slot within the current page. For example, page
            // 1, slot 2 gives index 1 * 8 + 2 = 10.
            int index = currentPage * ONE_PAGER_MAX_COUNT + position;
            gift = gifts.get(index);
        }

        if (gift != null) {
            // Tapping the same gift again skips the enlarge step, but the listener below is still
            // notified.
            if (selectedGift != gift) {
                selectedGift = gift;

                v.findViewById(R.id.tgFlagView).setVisibility(VISIBLE);

                PhotoView ivIcon = v.findViewById(R.id.ivGift);
                if (CommonUtil.isAnyNotEmpty(selectedGift.getWebpIcon())) {
                    ivIcon.setImage(selectedGift.getWebpIcon());
                }
                final ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
                layoutParams.width = DensityUtil.dp2px(70.0F);
                layoutParams.height = DensityUtil.dp2px(70.0F);
                ivIcon.setLayoutParams(layoutParams);
            }
        }

        if (giftListener != null) {
            // This may pass null if no gift has been selected yet.
            giftListener.onGiftSelected(selectedGift);
        }
        lastSelectedView = v;
    }

    private void setupTabs() {
        ViewPager viewPager = findViewById(R.id.vpGift);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new GiftViewPagerAdapter(pagers, tabs));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On a tab change, currentPage is restored from that tab's inner pager and the
                // indicators are rebuilt for its list.
                ViewPager pager = (ViewPager) pagers.get(position);
                currentPage = pager.getCurrentItem();
                updateIndicators(giftsByTab.get(tabs.get(position)), currentPage);
                currentTab = position;
            }
        });

        for (int index = 0; index < tabs.size(); index++) {
            String tabIcon = tabs.get(index).getTabIcon();
            // Tabs without an icon keep the TabLayout's default view.
            if (TextUtils.isEmpty(tabIcon)) {
                continue;
            }

            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                View customView = LayoutInflater.from(context).inflate(R.layout.item_tab_gift, null);
                tab.setCustomView(customView);
                PhotoView iconView = customView.findViewById(R.id.pv_tab_icon);
                iconView.setImage(tabIcon);
            }
        }
    }

    private RecyclerView createGiftGrid(final int index, final List<Gift> gifts) {
        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        // The page index is passed so the adapter can pick this page's gifts out of the full list;
        // item taps come back to onClick(View, int).
        BaseAdapter<Gift, ItemGiftBinding> gridViewAdapter = new GiftGridViewAdapter(context, gifts, index);
        recyclerView.setAdapter(gridViewAdapter);
        gridViewAdapter.setOnItemClickListener(this);
        return recyclerView;
    }

    private void populateTabs() {
        // tabs must have at least as many entries as giftsByTab, because both are read by the same
        // index; this line needs tabs to be non-empty.
        updateIndicators(giftsByTab.get(tabs.get(0)), 0);
        for (int index = 0; index < giftsByTab.size(); index++) {
            final List<Gift> gifts = giftsByTab.get(tabs.get(index));
            if (index == 0) {
                if (CommonUtil.isListNotEmpty(gifts)) {
                    // Only the first gift of the first tab is flagged for auto-select.
                    gifts.get(0).setAutoSelect(true);
                }
            }
            addPagerForGifts(gifts);
        }
        setupTabs();
    }

    private void bindViews() {
        // These views must be bound before populateTabs or updateIndicators runs; initViewsForSend
        // calls this first.
        tabLayout = findViewById(R.id.tabLayout);
        indicatorGroup = findViewById(R.id.radio_group);
    }

    private void onHideAnimUpdate(ValueAnimator valueAnimator) {
        setBottomMargin((Integer) valueAnimator.getAnimatedValue());
    }

    private void onGiftListLoaded(boolean city, GiftList giftList) throws Throwable {
        List<Gift> gifts = giftList.getGiftList();
        // The gift list carries the tabs as model.HomeTab; this panel works with the base HomeTab,
        // which has the same JSON fields.
        tabs = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(giftList.getTabList()),
                new com.google.gson.reflect.TypeToken<List<HomeTab>>() { }.getType());

        // The city flag chooses the grouping, just as it chooses the cached map in
        // initViewsForSend.
        if (city) {
            giftsByTab = GiftManager.groupCityGifts(tabs, gifts);
        } else {
            giftsByTab = GiftManager.groupGifts(tabs, gifts);
        }

        populateTabs();
    }

    private void onShowAnimUpdate(ValueAnimator valueAnimator) {
        setBottomMargin((Integer) valueAnimator.getAnimatedValue());
    }

    private void setBottomMargin(int margin) {
        // The parent must supply margin-capable layout params, or this cast fails.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.bottomMargin = margin;
        setLayoutParams(layoutParams);
    }

    public void hide() {
        // showing turns false at once, before the slide-out finishes.
        showing = false;
        // The panel slides from a bottom margin of 0 down to -290dp over 200 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -DensityUtil.dp2px(290.0F));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(this::onHideAnimUpdate);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This goes through the setVisibility override, which sends onGiftPanelHidden.
                setVisibility(GONE);
            }
        });
        valueAnimator.start();
    }

    /**
     * Entry point for this panel: it uses the GiftManager cache when both the tabs and the map are
     * non-empty, and otherwise loads them.
     */
    public void initViewsForSend(boolean city) {
        bindViews();

        GiftManager giftManager = GiftManager.getInstance();
        tabs = giftManager.getTabList();
        if (city) {
            giftsByTab = giftManager.getCityGiftMap();
        } else {
            giftsByTab = giftManager.getGiftMap();
        }

        if (giftsByTab == null || giftsByTab.size() == 0 || tabs == null || tabs.size() == 0) {
            loadGifts(city);
        } else {
            populateTabs();
        }


    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onClick(View view) {
        if (giftListener == null) return;
        // The send button reports the current selection again; nothing is sent when no gift is
        // selected.
        if (view.getId() == R.id.tvSend) {
            if (selectedGift != null) {
                giftListener.onGiftSelected(selectedGift);
            }
        } else if (view.getId() == R.id.tvRecharge) {
            giftListener.onExtraAction();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the load subscription stops onGiftListLoaded from running on a panel that has
        // been detached.
        CommonUtil.disposeAll(loadDisposable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On each ACTION_DOWN, ancestors are asked not to intercept the rest of the gesture,
            // so they do not take over the pagers' horizontal swipes.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    private void loadGifts(final boolean city) {
        // Errors are only printed, so a failed load leaves the panel without pages.
        loadDisposable = LiveApi.getGiftCenter()
                .subscribe((GiftList data) -> onGiftListLoaded(city, data), Throwable::printStackTrace);
    }

    public void setOnGiftListener(GiftPanelListener giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE sends the hidden callback; INVISIBLE does not.
        if (visibility == GONE) {
            if (giftListener != null) {
                giftListener.onGiftPanelHidden(selectedGift);
            }
        }
    }

    public void show() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(-DensityUtil.dp2px(290.0F), 0);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(this::onShowAnimUpdate);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // showing and VISIBLE are set when the animation starts, so the panel becomes
                // visible at the -290dp position and then slides up to 0.
                showing = true;
                setVisibility(VISIBLE);
            }
        });
        valueAnimator.start();
    }

    public interface GiftPanelListener {
        void onGiftPanelHidden(Gift gift);

        void onExtraAction();

        void onGiftSelected(Gift gift);
    }
}
