/*
 * Builds a beauty-and-filter control panel. On construction it reads saved beauty values from
 * shared preferences and turns them into slider positions for four item groups: base, face shape,
 * micro-shaping and adjust. It also loads four filter lists, of which only the portrait one is
 * shown. Tapping an option swaps the item adapter in one RecyclerView, and tapping an item records
 * it in selectedItemMap, moves the shared slider to that item's cached progress and sets
 * mCurrBeautyType. User drags, filter picks and filter strength all reach BeautyParamController,
 * and they are dropped until setSenceBeautyCallBack supplies one.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.BeautyParamController;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.ui.adapter.BeautyItemAdapter;
import com.zalveren.miaolive.ui.adapter.BeautyOptionsAdapter;
import com.zalveren.miaolive.ui.adapter.FilterAdapter;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvavan.senseme.com.effects.utils.FileUtils;
import syvavan.senseme.com.effects.utils.STUtils;
import syvavan.senseme.com.effects.view.BeautyItem;
import syvavan.senseme.com.effects.view.BeautyOptionsItem;
import syvavan.senseme.com.effects.view.FilterItem;
import syvavan.senseme.com.effects.view.widget.BeautyView.BeautyItemDecoration;

public class BeautyFilterSettingView extends RelativeLayout implements View.OnClickListener {

    /**
     * Context given to the constructor; used to inflate the layout, decode item icons and load
     * filter files.
     */
    private Context mContext;

    /**
     * Panel holding the shared slider and item list; hidden when the filter option opens, and
     * shown again by show().
     */
    private LinearLayout rl_root;

    /**
     * Single slider shared by every beauty item; what it adjusts follows mCurrBeautyType and the
     * item selected for the current option.
     */
    private IndicatorSeekBar mSeekBar;

    /**
     * 当前美颜参数类型
     */
    private int mCurrBeautyType = 101;

    //美颜项RecyclerView
    private RecyclerView recycle_view;

    //滤镜 人像，风景，静物，美食
    private Map<String, FilterAdapter> filterMap = new HashMap<>();
    //滤镜 类型，人像，风景，静物，美食
    private Map<String, ArrayList<FilterItem>> combineFilterMap = new HashMap<>();

    /**
     * Container of the filter list; shown by showFilterView and hidden when another option is
     * picked or the back image is tapped.
     */
    private RelativeLayout contentLayout;

    /**
     * Filter strength panel; it is visible only while a filter other than the no-filter entry is
     * selected.
     */
    private RelativeLayout Lv_filter;

    /**
     * Layout toggled against the filter list: hidden when an option opens, made visible again by
     * the back image and by show() in filter mode.
     */
    private LinearLayout layoutHide;

    /**
     * Starts at -1 and becomes 0 once a portrait filter is picked or restored; showFilterView
     * reopens the strength panel only when it is 0.
     */
    private int mStyleChooseType = -1;

    /**
     * Index of the chosen filter in the portrait list; it is -1 for nothing chosen or for the
     * no-filter entry at index 0.
     */
    private int mFilterType = -1;

    /**
     * Back image of the filter list; showFilterView hides it.
     */
    private ImageView mFilterBackImg;

    private TextView mFilterNameText;

    /**
     * Shows filter strength as the raw seek progress, for example 75 rather than 0.75.
     */
    private TextView mFilterStrengthText;

    private RelativeLayout contentLayoutFilter;

    /**
     * Filter strength slider; its progress divided by 100 is the ratio sent to the controller.
     */
    private android.widget.SeekBar filterSeekbar;

    /**
     * Read only to seed micro-shaping items. Entries 10 to 25 seed items 0 to 15, and entry 28
     * seeds item 16. All of those entries are 0, so micro-shaping starts at 0 whatever was saved.
     */
    private float[] sence_default = {0.36f, 0.74f, 0.02f, 0.13f, 0.11f, 0.1f, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0};

    /**
     * Saved beauty values by slot: 0-3 for base items, 4-8 for face-shape items and 9-11 for
     * adjust items. initBeauty multiplies each by 100 for slider progress. Slot 3 is never filled
     * from saved data because no type code maps to it.
     */
    private float[] anchor_beautyparams = new float[12];

    /**
     * Receiver of every beauty, filter and strength change; it is null until
     * setSenceBeautyCallBack, and while null those changes are discarded, not queued.
     */
    private BeautyParamController mBeautyParamController;

    /**
     * Saved filter strength times 100 and truncated; it seeds filterSeekbar and its label.
     */
    private int filter_strength_value;
    /**
     * Saved filter name; when empty, the portrait filter named babypink is selected by default.
     */
    private String filterName;

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public BeautyFilterSettingView(Context context) {
        this(context, null);
    }

    /**
     * Delegates to the full constructor with a default style attribute of 0.
     */
    public BeautyFilterSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters here: initBeautyParams must fill anchor_beautyparams and the filter fields
     * before initview builds the item lists and sliders from them.
     */
    public BeautyFilterSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // If parsing the stored preference yields null, initBeautyParams falls back to a fresh
        // AnchorBeautyType.
        AnchorBeautyType anchorBeautyType = GsonUtil.fromJson2(SpUtil.getString("beauty_params", ""), AnchorBeautyType.class);
        initBeautyParams(anchorBeautyType);
        initview();
    }

    /**
     * 获取美颜参数类型在anchor_beautyparams中对应的角标
     *
     * @param beauty
     * @return
     */
    private int getIndexByBeauty(int beauty) {
        // Each listed code maps to one slot; for example, 202 gives 5 and 320 gives 21.
        switch (beauty) {
            case 101:
                return 0;
            case 102:
                return 1;
            case 103:
                return 2;
            case 201:
                return 4;
            case 202:
                return 5;
            case 203:
                return 6;
            case 204:
                return 7;
            case 205:
                return 8;
            case 301:
                return 16;
            case 302:
                return 18;
            case 303:
                return 19;
            case 304:
                return 20;
            case 305:
                return 22;
            case 306:
                return 23;
            case 307:
                return 24;
            case 308:
                return 25;
            case 309:
                return 26;
            case 310:
                return 27;
            case 311:
                return 28;
            case 312:
                return 29;
            case 313:
                return 30;
            case 314:
                return 31;
            case 315:
                return 32;
            case 316:
                return 33;
            case 317:
                return 34;
            case 318:
                return 35;
            case 319:
                return 36;
            case 320:
                return 21;
            case 325:
                return 17;
            case 402:
                return 12;
            case 403:
                return 13;
            case 404:
                return 15;
            case 408:
                return 14;
            case 601:
                return 9;
            case 602:
                return 10;
            case 603:
                return 11;
        }
        // Any code not listed, including 0, lands on slot 0, the first base value.
        return 0;
    }

    /**
     * 根据选项和其中的子项确定当前美颜参数类型
     */
    private void updateCurrBeautyType(int beautyType, int position) {
        // Option numbers follow mBeautyType: 0 base, 1 shape, 2 micro-shaping, 3 makeup, 5 adjust.
        // Option 4 (filter) has no branch. A position with no case leaves mCurrBeautyType
        // unchanged, and base positions 2 and 3 both give 103.
        if (beautyType == 0) {
            if (position == 0) {
                mCurrBeautyType = 101;
            } else if (position == 1) {
                mCurrBeautyType = 102;
            } else if (position == 2 || position == 3) {
                mCurrBeautyType = 103;
            }
        } else if (beautyType == 1) {
            if (position == 0) {
                mCurrBeautyType = 201;
            } else if (position == 1) {
                mCurrBeautyType = 202;
            } else if (position == 2) {
                mCurrBeautyType = 203;
            } else if (position == 3) {
                mCurrBeautyType = 204;
            } else if (position == 4) {
                mCurrBeautyType = 205;
            }
        } else if (beautyType == 2) {
            // Micro-shaping positions are not in code order: position 1 gives 325 and position 5
            // gives 320, while the others step through 301 to 319.
            switch (position) {
                case 0:
                    mCurrBeautyType = 301;
                    break;
                case 1:
                    mCurrBeautyType = 325;
                    break;
                case 2:
                    mCurrBeautyType = 302;
                    break;
                case 3:
                    mCurrBeautyType = 303;
                    break;
                case 4:
                    mCurrBeautyType = 304;
                    break;
                case 5:
                    mCurrBeautyType = 320;
                    break;
                case 6:
                    mCurrBeautyType = 305;
                    break;
                case 7:
                    mCurrBeautyType = 306;
                    break;
                case 8:
                    mCurrBeautyType = 307;
                    break;
                case 9:
                    mCurrBeautyType = 308;
                    break;
                case 10:
                    mCurrBeautyType = 309;
                    break;
                case 11:
                    mCurrBeautyType = 310;
                    break;
                case 12:
                    mCurrBeautyType = 311;
                    break;
                case 13:
                    mCurrBeautyType = 312;
                    break;
                case 14:
                    mCurrBeautyType = 313;
                    break;
                case 15:
                    mCurrBeautyType = 314;
                    break;
                case 16:
                    mCurrBeautyType = 315;
                    break;
                case 17:
                    mCurrBeautyType = 316;
                    break;
                case 18:
                    mCurrBeautyType = 317;
                    break;
                case 19:
                    mCurrBeautyType = 318;
                    break;
                case 20:
                    mCurrBeautyType = 319;
                    break;
                default:
                    break;
            }
        } else if (beautyType == 3) {
            // Makeup positions 3, 4 and 5 share code 402.
            if (position == 0) {
                mCurrBeautyType = 403;
            } else if (position == 1) {
                mCurrBeautyType = 408;
            } else if (position == 2) {
                mCurrBeautyType = 404;
            } else if (position == 3 || position == 4 || position == 5) {
                mCurrBeautyType = 402;
            }
        } else if (beautyType == 5) {
            // Adjust items 0-2 give 601-603, which getIndexByBeauty maps to slots 9-11, the same
            // slots initBeauty reads for the adjust list.
            if (position == 0) {
                mCurrBeautyType = 601;
            } else if (position == 1) {
                mCurrBeautyType = 602;
            } else if (position == 2) {
                mCurrBeautyType = 603;
            }
        }
    }

    /**
     * 微整形中的部分子项需要在进度条和显示值之间转换
     */
    private boolean isNeedConvert() {
        // Reads the selected item of the current option, so selectedItemMap must already hold an
        // entry for mBeautyType. The result is true only for option 2 with item 1, 2, 5, 7, 8, 9
        // or 10; for example, item 5 converts and item 6 does not.
        int index = selectedItemMap.get(mBeautyType);
        return index != 0 && index != 4 && index != 6 && index != 11 && index != 12 && index != 13
                && index != 14 && index != 15 && index != 3 && index != 16 && 2 == mBeautyType;
    }

    /**
     * Copies each saved value into its slot through getIndexByBeauty, storing a null value as 0.
     * Slots with no saved key keep the array's default of 0.
     */
    private void initBeautyParams(AnchorBeautyType anchorBeautyType) {
        if (anchorBeautyType == null) {
            anchorBeautyType = new AnchorBeautyType();
        }
        HashMap<Integer, Float> map = anchorBeautyType.getBeautyArray();
        for (int beautyType : map.keySet()) {
            if (map.get(beautyType) == null) {
                anchor_beautyparams[getIndexByBeauty(beautyType)]=0.00f;
            } else {
                anchor_beautyparams[getIndexByBeauty(beautyType)]=map.get(beautyType);
            }
        }
        // Scaled by 100 and truncated, so a saved 0.655 becomes 65.
        filter_strength_value =(int)(anchorBeautyType.getFilterValue()*100);
        filterName = anchorBeautyType.getFilterName();
    }

    /**
     * Inflates the layout into this view and then wires it up. initBeauty must run before
     * initListener because the listeners attach to adapters that initBeauty creates.
     * setDefaultBackground and setDefaultFilter also need the portrait adapter and Lv_filter that
     * initBeauty sets.
     */
    private void initview() {
        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.beauty_effects_layout, this);
        rl_root = findViewById(R.id.rl_root);

        // Setting even a null listener marks rl_root clickable, so taps on its empty area stop
        // here instead of reaching views beneath.
        rl_root.setOnClickListener(null);//只是用来占位的

        initBeauty();

        initListener();

        setDefaultBackground();

        setDefaultFilter();

        // Repeats the lookup setDefaultFilter just made. During construction
        // mBeautyParamController is still null, so setFilter here changes only what is shown as
        // selected.
        if (combineFilterMap.get("filter_portrait").size()>0){
            for (int i = 0; i < combineFilterMap.get("filter_portrait").size(); i++) {
                String filterName = combineFilterMap.get("filter_portrait").get(i).name;
                // An empty saved name falls back to babypink. The last matching entry wins, and
                // with no match mFilterType keeps its earlier value.
                if (filterName.equals((TextUtils.isEmpty(this.filterName)?"babypink":this.filterName))) {
                    mFilterType = i;
                }
            }
                // A match marks the portrait filter as chosen, selects it in the adapter and
                // highlights the filter button, but leaves the strength panel hidden.
                if (mFilterType >= 0) {
                    mStyleChooseType=0;
                    filterMap.get("filter_portrait").setSelectedPosition(mFilterType);
                    FilterItem filterItem = combineFilterMap.get("filter_portrait").get(mFilterType);
                    setFilter(filterItem.name, filterItem.model);
                    ((ImageView) findViewById(R.id.iv_filter_background)).setImageDrawable(getResources().getDrawable(R.drawable.livebtn_up_rect));
                    ((TextView) findViewById(R.id.tv_filter_name_text)).setTextColor(Color.parseColor("#c460e1"));
                    filterMap.get("filter_portrait").notifyDataSetChanged();
                }
        }
    }

    /**
     * Public so the saved filter can be applied again. Once a controller is set, this is the path
     * that sends the saved filter to it. It clears the highlight first, then selects the last
     * portrait entry whose name matches the saved one (babypink if empty).
     */
    public void setDefaultFilter() {
        setDefaultBackground();

        if (combineFilterMap.get("filter_portrait").size()>0){

            for (int i = 0; i < combineFilterMap.get("filter_portrait").size(); i++) {
                String filterName = combineFilterMap.get("filter_portrait").get(i).name;
                String filterModel = "name=" + filterName;
                // mFilterType is not reset before this loop, so when no entry matches, the
                // previously chosen index is selected again.
                if (filterName.equals((TextUtils.isEmpty(this.filterName)?"babypink":this.filterName))) {
                    mFilterType = i;
                }
            }
            if (mFilterType >= 0) {
                mStyleChooseType=0;
                filterMap.get("filter_portrait").setSelectedPosition(mFilterType);
                FilterItem filterItem = combineFilterMap.get("filter_portrait").get(mFilterType);
                setFilter(filterItem.name, filterItem.model);
                ((ImageView) findViewById(R.id.iv_filter_background)).setImageDrawable(getResources().getDrawable(R.drawable.livebtn_up_rect));
                ((TextView) findViewById(R.id.tv_filter_name_text)).setTextColor(Color.parseColor("#c460e1"));
                filterMap.get("filter_portrait").notifyDataSetChanged();
            }

        }
    }

    /**
     * Restores the unselected look: normal button drawable, white name text, no selection in the
     * portrait adapter and a hidden strength panel. Callers that pick a filter run this first and
     * then highlight again.
     */
    private void setDefaultBackground() {
        ((ImageView) findViewById(R.id.iv_filter_background)).setImageDrawable(getResources().getDrawable(R.drawable.livebtn_normal_s));
        ((TextView) findViewById(R.id.tv_filter_name_text)).setTextColor(Color.parseColor("#ffffff"));
        filterMap.get("filter_portrait").setSelectedPosition(-1);
        filterMap.get("filter_portrait").notifyDataSetChanged();
        Lv_filter.setVisibility(View.INVISIBLE);
    }

    /**
     * Attaches click handling to the options row, the portrait filter list and all four item
     * adapters. Each handler parses the clicked view's tag as an integer position.
     */
    private void initListener() {

        //参数选项的监听
        beautyOptionsAdapterecAdapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An index into the four shown options: base, shape, filter and adjust.
                int position = Integer.parseInt(view.getTag().toString());
                // Selection is set before the remap below because the options adapter indexes the
                // shown list of four.
                beautyOptionsAdapterecAdapter.setSelectedPosition(position);
                // Remaps shown indices to mBeautyOptionsList indices, which skip micro-shaping and
                // makeup. Tapping filter at shown index 2 gives 4, and adjust at shown index 3
                // gives 5.
                if (position == 2) {
                    position = 4;
                }
                if (position == 3) {
                    position = 5;
                }
                mBeautyType = position;
                layoutHide.setVisibility(INVISIBLE);
                rl_root.setVisibility(VISIBLE);
                // For options other than 3 and 4, the slider moves to the option's remembered item
                // and mCurrBeautyType is restored for it. After the remap, position equals
                // mBeautyType, so selectedItemMap.get(position) reads the same entry.
                if (mBeautyType != 3 && mBeautyType != 4) {
                    updateCurrBeautyType(mBeautyType, selectedItemMap.get(mBeautyType));
                    mSeekBar.setVisibility(VISIBLE);
                    // For option 2, items other than 0 and 3 pass through convertToData before
                    // becoming a seek position; the label always shows the cached progress
                    // unconverted.
                    if (mBeautyType == 2 && selectedItemMap.get(mBeautyType) != 0 && selectedItemMap.get(mBeautyType) != 3) {
                        mSeekBar.getSeekBar().setProgress(STUtils.convertToData((int) collections.get(adapterPosition.get(mBeautyType)).get(selectedItemMap.get(position)).getProgress()));
                    } else {
                        mSeekBar.getSeekBar().setProgress((int) collections.get(adapterPosition.get(mBeautyType)).get(selectedItemMap.get(position)).getProgress());
                    }
                    mSeekBar.updateTextview((int) collections.get(adapterPosition.get(mBeautyType)).get(selectedItemMap.get(position)).getProgress());
                } else {
                    mSeekBar.setVisibility(INVISIBLE);
                }
                contentLayout.setVisibility(INVISIBLE);
                Lv_filter.setVisibility(INVISIBLE);

                // Picks the item list for the option. Option 3 and the filter option hide the item
                // panel instead, and the filter option opens its list through showFilterView.
                if (0 == position) {
                    recycle_view.setAdapter(adapterMap.get("baseBeauty"));// 基础美颜
                } else if (1 == position) {
                    recycle_view.setAdapter(adapterMap.get("professionalBeauty"));// 美形
                } else if (2 == position) {

                    recycle_view.setAdapter(adapterMap.get("microBeauty"));// 微整形

                } else if (3 == position) {
                    rl_root.setVisibility(INVISIBLE);
                } else if (4 == position) {
                    //滤镜
                    showFilterView();
                    rl_root.setVisibility(INVISIBLE);
                } else if (5 == position) {
                    //调整
                    recycle_view.setAdapter(adapterMap.get("adjustBeauty"));
                }
                beautyOptionsAdapterecAdapter.notifyDataSetChanged();
            }
        });

        //滤镜列表的监听
        filterMap.get("filter_portrait").setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first resets the button and hides the strength panel, so only a real
                // filter below turns them back on.
                setDefaultBackground();
                int position = Integer.parseInt(view.getTag().toString());
                filterMap.get("filter_portrait").setSelectedPosition(position);
                mStyleChooseType=0;
                mFilterType = -1;
                // Index 0 is the no-filter entry: it sends the name original with an empty model,
                // leaves mFilterType at -1 and keeps the strength panel hidden.
                if (0 == position) {
                    //无滤镜
                    setFilter("original", "");
                } else {
                    FilterItem filterItem = combineFilterMap.get("filter_portrait").get(position);
                    String filterName = filterItem.name;
                    String filterModel = filterItem.model;
                    setFilter(filterName, filterModel);
                    // Remembered so that showFilterView reopens the strength panel for this
                    // filter.
                    mFilterType = position;
                    Lv_filter.setVisibility(VISIBLE);
                    ((ImageView) findViewById(R.id.iv_filter_background)).setImageDrawable(getResources().getDrawable(R.drawable.livebtn_up_rect));
                    ((TextView) findViewById(R.id.tv_filter_name_text)).setTextColor(Color.parseColor("#c460e1"));
                }
                filterMap.get("filter_portrait").notifyDataSetChanged();
            }
        });

        //各调节板子项的监听
        for (Map.Entry<String, BeautyItemAdapter> entry : adapterMap.entrySet()) {
            // One listener per item adapter. Only the current option's adapter is on screen, so
            // mBeautyType identifies which option the clicked item belongs to.
            final BeautyItemAdapter curAdapter = entry.getValue();

            curAdapter.setOnItemClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString());
                    curAdapter.setSelectedPosition(position);
                    //设置item内部的角标
                    selectedItemMap.put(mBeautyType, position);

                    // The selection was stored just above because isNeedConvert reads it from
                    // selectedItemMap.
                    if (isNeedConvert()) {
                        mSeekBar.getSeekBar().setProgress(STUtils.convertToData((int) (collections.get(adapterPosition.get(mBeautyType)).get(position).getProgress())));
                    } else {
                        mSeekBar.getSeekBar().setProgress((int) (collections.get(adapterPosition.get(mBeautyType)).get(position).getProgress()));
                    }
                    mSeekBar.updateTextview((int) (collections.get(adapterPosition.get(mBeautyType)).get(position).getProgress()));

                    // Runs after the slider update. The listener ignores that programmatic change,
                    // so only later drags are sent under the new mCurrBeautyType.
                    updateCurrBeautyType(mBeautyType, position);

                    curAdapter.notifyDataSetChanged();
                }
            });
        }

    }


    /**
     * 美颜调节板
     */
    private BeautyItemAdapter baseAdapter;
    /**
     * Item adapters, also kept in adapterMap under baseBeauty, professionalBeauty, microBeauty and
     * adjustBeauty.
     */
    private BeautyItemAdapter professionAdapter;
    private BeautyItemAdapter microAdapter;
    private BeautyItemAdapter adjustAdapter;
    /**
     * 当前选项：0 基础美颜，1 美形，2 微整形，4 滤镜，5 调整
     */
    private int mBeautyType = 0;
    /**
     * 选项的RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * 各选项的调节板adapter
     */
    private Map<String, BeautyItemAdapter> adapterMap = new HashMap<>();
    //单项选择联动调节器里的某一项
    private Map<String, List<BeautyItem>> collections = new HashMap<>();
    //选项对应的adapter名称
    private Map<Integer, String> adapterPosition = new HashMap<>();
    //选项中当前选中的子项
    private Map<Integer, Integer> selectedItemMap = new HashMap<>();
    /**
     * Adapter of the options row; it shows four of the six entries in mBeautyOptionsList.
     */
    private BeautyOptionsAdapter beautyOptionsAdapterecAdapter;
    /**
     * All six options, indexed by option number; entries 2 (micro-shaping) and 3 (makeup) are
     * built but not shown.
     */
    private List<BeautyOptionsItem> mBeautyOptionsList;

    /**
     * 绑定美颜seekbar的调节器
     */
    private void initBeauty() {

        //调节器
        mSeekBar = findViewById(R.id.progress_effect);
        // Drag handler: it converts micro-shaping positions where needed, sends progress/100 under
        // mCurrBeautyType and caches the value on the selected item.
        mSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean isFromUser) {
                // Only user drags change parameters, so setProgress calls made while switching
                // items do not resend values. Before any option or item is tapped, mCurrBeautyType
                // keeps its initial 101, matching the whitening item shown by default.
                if (isFromUser) {
                    // For converted items the seek position is first turned into a display value,
                    // and both the controller value and the cached progress use it; a display
                    // value of 40 is sent as 0.4.
                    if (isNeedConvert()) {
                        //调整为真实值
                        progress = STUtils.convertToDisplay(progress);
                        mSeekBar.updateTextview(progress);
                        float value = (float) progress / 100.0f;
                        setBeautyParam(mCurrBeautyType, value);
                        //在collections缓存一份progress
                        collections.get(adapterPosition.get(mBeautyType)).get(selectedItemMap.get(mBeautyType)).setProgress(progress);
                    } else {
                        mSeekBar.updateTextview(progress);
                        float value = (float) progress / 100.0f;
                        setBeautyParam(mCurrBeautyType, value);
                        //在collections缓存一份progress
                        collections.get(adapterPosition.get(mBeautyType)).get(selectedItemMap.get(mBeautyType)).setProgress((float) progress);
                    }
                    // Redraws only the selected item so its shown value follows the drag.
                    adapterMap.get(adapterPosition.get(mBeautyType)).notifyItemChanged(selectedItemMap.get(mBeautyType));
                }
            }


            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }
        });
        //基础美颜-美形-微整形-调整
        recycle_view = findViewById(R.id.recycle_view);
        // Horizontal list shared by the base, shape, micro-shaping and adjust adapters; the
        // options listener swaps which adapter it holds.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_view.setLayoutManager(manager);
        recycle_view.addItemDecoration(new BeautyItemDecoration(STUtils.dip2px(mContext, 15)));
        // Counter for option numbers: it gives 0 to base and 1 to shape, after which micro-shaping
        // and adjust are keyed 2 and 5 directly.
        int beautyType = 0;
        //基础美颜 美白 红润 磨皮 去高光 对应list角标 0123
        List<BeautyItem> list = new ArrayList<BeautyItem>();
        list.add(new BeautyItem("美白", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_brightness), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_brightness_d)));
        list.add(new BeautyItem("红润", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.red), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.red_d)));
        list.add(new BeautyItem("磨皮", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_abrasion), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.abrasion_d)));
        list.add(new BeautyItem("去高光", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.light), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.light_d)));

        //默认的美颜参数
        list.get(0).setProgress((int) (anchor_beautyparams[0] * 100));
        list.get(1).setProgress((int) (anchor_beautyparams[1] * 100));
        list.get(2).setProgress((int) (anchor_beautyparams[2] * 100));
        list.get(3).setProgress((int) (anchor_beautyparams[3] * 100));
        // Saved fractions become whole-number progress, truncated; a saved 0.36 becomes 36. The
        // slider starts on the first base item, matching the initial mCurrBeautyType of 101.
        mSeekBar.getSeekBar().setProgress((int) (anchor_beautyparams[0] *100));
        mSeekBar.updateTextview((int) (anchor_beautyparams[0] *100));

        collections.put("baseBeauty", list);
        baseAdapter = new BeautyItemAdapter(mContext, list);//基础美颜
        adapterMap.put("baseBeauty", baseAdapter);
        adapterPosition.put(beautyType++, "baseBeauty");
        // Base is the list shown first.
        recycle_view.setAdapter(baseAdapter);
        //美形 瘦脸 大眼 小脸 窄脸 圆眼 对应anchor_beautyparams角标 45678
        List<BeautyItem> list1 = new ArrayList<BeautyItem>();
        list1.add(new BeautyItem("瘦脸", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_slimface), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shenshou)));
        list1.add(new BeautyItem("大眼", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.eye), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.eye_d)));
        list1.add(new BeautyItem("小脸", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_littleface), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.little_d)));
        list1.add(new BeautyItem("窄脸", BitmapFactory.decodeResource(mContext.getResources(),R.drawable.ic_narrowface01),BitmapFactory.decodeResource(mContext.getResources(),R.drawable.narrowface_d)));

        list1.add(new BeautyItem("圆眼", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.yuanyan), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.yuanyan_d)));

        //默认值

        list1.get(0).setProgress((int) (anchor_beautyparams[4] * 100));
        // Shape items read slots 4 to 8, the slots that codes 201 to 205 map to.
        list1.get(1).setProgress((int) (anchor_beautyparams[5] * 100));
        list1.get(2).setProgress((int) (anchor_beautyparams[6] * 100));
        list1.get(3).setProgress((int) (anchor_beautyparams[7] * 100));
        list1.get(4).setProgress((int) (anchor_beautyparams[8] * 100));


        collections.put("professionalBeauty", list1);
        professionAdapter = new BeautyItemAdapter(mContext, list1);//美形
        adapterMap.put("professionalBeauty", professionAdapter);
        adapterPosition.put(beautyType++, "professionalBeauty");

        //微整形
        List<BeautyItem> list2 = new ArrayList<BeautyItem>();
        list2.add(new BeautyItem("瘦脸型", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shoulianxing), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shoulianxing_d)));
        list2.add(new BeautyItem("下巴", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.xiaba), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.xiaba_d)));
        list2.add(new BeautyItem("额头", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.btw_forehead), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.btw_forehead_d)));
        list2.add(new BeautyItem("苹果肌", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pingguoji), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pingguoji_d)));
        list2.add(new BeautyItem("瘦鼻翼", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_shrink_nose), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_shrink_nose_d)));

        list2.add(new BeautyItem("长鼻", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.longnose), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.longnose_d)));

        list2.add(new BeautyItem("侧脸隆鼻", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cemian), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cemian_d)));

        list2.add(new BeautyItem("嘴型", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zuixing), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zuixing_d)));

        list2.add(new BeautyItem("缩人中", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shrink_philtrum), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shrink_philtrum_d)));

        list2.add(new BeautyItem("眼距", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.yanju), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.yanju_d)));
        list2.add(new BeautyItem("眼睛角度", BitmapFactory.decodeResource(mContext.getResources(),R.drawable.angle),BitmapFactory.decodeResource(mContext.getResources(),R.drawable.angle_d)));
        list2.add(new BeautyItem("开眼角", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.open_canthus), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.open_canthus_d)));
        list2.add(new BeautyItem("亮眼", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.liangyan), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.liangyan_d)));
        list2.add(new BeautyItem("祛黑眼圈", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qyron), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qyron_d)));
        list2.add(new BeautyItem("祛法令纹", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.falvwen), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.falvwen_d)));
        list2.add(new BeautyItem("白牙", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.teethwhitening), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.teethwhitening_d)));

        list2.add(new BeautyItem("瘦颧骨", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shrink_cheekbone), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shrink_cheekbone_d)));

        // Micro-shaping defaults come from sence_default, not from saved values. Item i takes
        // entry i+10, so item 15 takes entry 25, and item 16 takes entry 28.
        for (int i = 0; i < 16; i++) {
            list2.get(i).setProgress((int) (sence_default[i + 10] * 100));
        }
        list2.get(16).setProgress((int) (sence_default[28] * 100));

        collections.put("microBeauty", list2);
        microAdapter = new BeautyItemAdapter(mContext, list2);//微整形
        adapterMap.put("microBeauty", microAdapter);
        // No increment here because micro-shaping is option 2; adjust is then keyed 5 to match the
        // remapped options index.
        adapterPosition.put(beautyType, "microBeauty");

        //调整 对比度 饱和度 锐化 对应anchor_beautyparams角标 9 10 11
        List<BeautyItem> list3 = new ArrayList<BeautyItem>();
        list3.add(new BeautyItem("对比度", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_contrast), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.contrasr_d)));
        list3.add(new BeautyItem("饱和度", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_saturation), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.saturation_d)));
        list3.add(new BeautyItem("锐化", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_sharpeness), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sharpeness_d)));

        // Adjust items read slots 9 to 11, matching codes 601 to 603.
        list3.get(0).setProgress((int)(anchor_beautyparams[9]*100));
        list3.get(1).setProgress((int)(anchor_beautyparams[10]*100));
        list3.get(2).setProgress((int)(anchor_beautyparams[11]*100));
        collections.put("adjustBeauty", list3);
        adjustAdapter = new BeautyItemAdapter(mContext, list3);//调整
        adapterMap.put("adjustBeauty", adjustAdapter);
        adapterPosition.put(5, "adjustBeauty");
        // Every option with an item list starts on item 0. Options 3 and 4 get no entry, so
        // nothing may read selectedItemMap for them.
        selectedItemMap.put(0, 0);
        selectedItemMap.put(1, 0);
        selectedItemMap.put(2, 0);
        selectedItemMap.put(5, 0);

        //滤镜
        recycle_filter_view = findViewById(R.id.recycle_filter_view);
        // Single horizontal row; showFilterView sets this layout manager and adapter again each
        // time it opens.
        recycle_filter_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recycle_filter_view.addItemDecoration(new SpaceItemDecoration(0));

        //选项的RecyclerView
        contentLayoutFilter = findViewById(R.id.rl_selectItem_content);
        // Options row, also a single horizontal row.
        recyclerView = findViewById(R.id.recyclerView_options);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0));
        mBeautyOptionsList = new ArrayList<>();
        mBeautyOptionsList.add(0, new BeautyOptionsItem("基础美颜"));
        mBeautyOptionsList.add(1, new BeautyOptionsItem("美形"));
        mBeautyOptionsList.add(2, new BeautyOptionsItem("微整形"));
        mBeautyOptionsList.add(3, new BeautyOptionsItem("美妆"));
        mBeautyOptionsList.add(4, new BeautyOptionsItem("滤镜"));
        mBeautyOptionsList.add(5, new BeautyOptionsItem("调整"));

        // Only base, shape, filter and adjust are shown, which is why the options listener remaps
        // shown indices 2 and 3 to 4 and 5.
        ArrayList<BeautyOptionsItem> beautyOptionsList = new ArrayList<>();
        beautyOptionsList.add(mBeautyOptionsList.get(0));
        beautyOptionsList.add(mBeautyOptionsList.get(1));
        beautyOptionsList.add(mBeautyOptionsList.get(4));
        beautyOptionsList.add(mBeautyOptionsList.get(5));

        beautyOptionsAdapterecAdapter = new BeautyOptionsAdapter(beautyOptionsList, mContext);
        recyclerView.setAdapter(beautyOptionsAdapterecAdapter);

        //滤镜
        combineFilterMap.put("filter_portrait", FileUtils.getFilterFiles(mContext, "filter_portrait"));
        // Four filter categories are loaded and wrapped in adapters, but only the portrait one is
        // attached to the list and searched for the saved filter.
        combineFilterMap.put("filter_scenery", FileUtils.getFilterFiles(mContext, "filter_scenery"));
        combineFilterMap.put("filter_still_life", FileUtils.getFilterFiles(mContext, "filter_still_life"));
        combineFilterMap.put("filter_food", FileUtils.getFilterFiles(mContext, "filter_food"));

        filterMap.put("filter_portrait", new FilterAdapter(combineFilterMap.get("filter_portrait"), mContext));
        filterMap.put("filter_scenery", new FilterAdapter(combineFilterMap.get("filter_scenery"), mContext));
        filterMap.put("filter_still_life", new FilterAdapter(combineFilterMap.get("filter_still_life"), mContext));
        filterMap.put("filter_food", new FilterAdapter(combineFilterMap.get("filter_food"), mContext));

        contentLayout = findViewById(R.id.cl_content);
        layoutHide = findViewById(R.id.layout_hide);
        black_effect_filter_bottom = findViewById(R.id.black_effect_filter_bottom);
        // An empty listener still makes this view clickable, so taps on it are consumed and do not
        // reach views below.
        black_effect_filter_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mFilterBackImg = findViewById(R.id.iv_filter_back);
        // Returns from the filter list to the layout toggled against it, and hides the strength
        // panel.
        mFilterBackImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutHide.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.INVISIBLE);
                Lv_filter.setVisibility(View.INVISIBLE);
            }
        });
        mFilterNameText = findViewById(R.id.tv_filter_name);
        //强度调节
        mFilterStrengthText = findViewById(R.id.tv_strength_value);
        Lv_filter = findViewById(R.id.rl_filter);
        filterSeekbar = (android.widget.SeekBar) findViewById(R.id.other_progress_effect);
        // Set before the listener is attached, so restoring the saved strength sends nothing to
        // the controller.
        filterSeekbar.setProgress(filter_strength_value);
        mFilterStrengthText.setText(String.valueOf(filter_strength_value));
        // Acts on every progress change while the filter option is active, programmatic ones
        // included; progress 75 is sent as 0.75 and shown as 75.
        filterSeekbar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {

                if (mBeautyType == 4) {
                    float filterStrengthValue = (float) progress / 100.0f;
                    setFilterStrength(filterStrengthValue);
                    mFilterStrengthText.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }
        });
        // The portrait adapter is the one displayed; setDefaultBackground and the filter click
        // listener both act on it.
        recycle_filter_view.setAdapter(filterMap.get("filter_portrait"));
    }

    /**
     * 滤镜
     */
    private RecyclerView recycle_filter_view;
    private LinearLayout black_effect_filter_bottom;
    /**
     * Opens the filter list and hides the toggled layout. The strength panel appears only when a
     * portrait filter other than no-filter was chosen, and the back image and filter name text are
     * hidden.
     */
    private void showFilterView() {
        layoutHide.setVisibility(INVISIBLE);
        contentLayout.setVisibility(VISIBLE);
        if (mStyleChooseType == 0 && mFilterType != -1) {
            Lv_filter.setVisibility(VISIBLE);
        }

        recycle_filter_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recycle_filter_view.setAdapter(filterMap.get("filter_portrait"));

        mFilterBackImg.setVisibility(View.GONE);
        mFilterNameText.setVisibility(View.GONE);
    }

    /**
     * Forwards one beauty value keyed by a type code such as 202; the value is discarded while no
     * controller is set.
     */
    private void setBeautyParam(int beautyParamKey, float value) {
        if (mBeautyParamController != null) {
            mBeautyParamController.setBeautyParam(beautyParamKey, value);
        }
    }

    /**
     * Forwards a filter choice; the no-filter entry sends the name original with an empty model.
     */
    private void setFilter(String filterName, String filterModel) {
        if (mBeautyParamController != null) {
            mBeautyParamController.setFilterStyle(filterName, filterModel);
        }
    }

    /**
     * Forwards filter strength as a ratio, which is the slider progress divided by 100.
     */
    private void setFilterStrength(float strengthRatio) {
        if (mBeautyParamController != null) {
            mBeautyParamController.setFilterStrength(strengthRatio);
        }
    }

    /**
     * Shows the item panel and slider. If the filter option was last active, it instead shows the
     * toggled layout and hides the item panel, filter list, strength panel and slider, so the
     * panel reopens from there.
     */
    public void show() {
        rl_root.setVisibility(View.VISIBLE);
        mSeekBar.setVisibility(View.VISIBLE);
        if (mBeautyType == 4) {
            rl_root.setVisibility(View.INVISIBLE);
            layoutHide.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            Lv_filter.setVisibility(View.INVISIBLE);
            mSeekBar.setVisibility(View.INVISIBLE);
        }
        // The container of the option list is made visible in both cases.
        contentLayoutFilter.setVisibility(View.VISIBLE);

    }

    /**
     * Only reads the clicked view's id and discards it, so clicks routed here have no effect.
     */
    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Until this is called, every beauty, filter and strength change is discarded. Calling
     * setDefaultFilter afterwards sends the saved filter to the new controller.
     */
    public void setSenceBeautyCallBack(BeautyParamController callBack) {
        mBeautyParamController = callBack;
    }



}
