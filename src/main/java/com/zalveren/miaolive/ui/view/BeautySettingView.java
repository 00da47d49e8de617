/*
 * Provides a vertical panel with three pages (beauty, filter and makeup) that sits between the
 * effect widgets and the camera capture. At construction it inflates the layout, routes the tab
 * clicks and the widgets' listener callbacks to itself, and loads the filter and makeup lists off
 * the main thread, then restores saved choices after a short delay. Each slider or item callback
 * first records the choice through BeautySaveManager and then forwards it to the capture set by
 * setmCameraDisplay. That setter must therefore run before the user touches the filter, makeup or
 * reset controls. Saved beauty values reach the beauty page only when the owner calls
 * loadLocalParam.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.databinding.BeautySettingBinding;
import com.zalveren.miaolive.model.SaveBeautyParam;
import com.zalveren.miaolive.model.SaveMoreBeatuy;
import com.zalveren.miaolive.util.BeautySaveManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;
import syvavan.senseme.com.effects.display.BaseDisplayI;
import syvavan.senseme.com.effects.entity.BeautyItemEntity;
import syvavan.senseme.com.effects.entity.BeautyTitleResponse;
import syvavan.senseme.com.effects.entity.BeautyViewData;
import syvavan.senseme.com.effects.entity.FilterItemEntity;
import syvavan.senseme.com.effects.entity.FilterTitleEntity;
import syvavan.senseme.com.effects.entity.MakeupItemEntity;
import syvavan.senseme.com.effects.entity.MakeupTitleEntity;
import syvavan.senseme.com.effects.utils.LocalDataStore;
import syvavan.senseme.com.effects.view.widget.BeautyView;
import syvavan.senseme.com.effects.view.widget.FilterView;
import syvavan.senseme.com.effects.view.widget.MakeupView;

public class BeautySettingView extends LinearLayout
        implements BeautyView.Listener, MakeupView.Listener, FilterView.Listener {

    /**
     * Collects the subscription made by loadBeautyData.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Last filter chosen by a click. onFilterProgressChanged saves strength under its name and
     * skips the save while this is null, as after onFilterClear.
     */
    private FilterItemEntity filterItem;

    private BeautySettingBinding binding;
    /**
     * Last makeup item chosen by a click. onProgressChangedMakeUp saves strength under its name
     * and skips the save while this is null, as after onClickMakeUpClear.
     */
    private MakeupItemEntity makeupItem;
    /**
     * Capture that receives every effect change. It is set by setmCameraDisplay and stays null
     * until then.
     */
    private BaseCameraVideoCapture cameraCapture;
    /**
     * Run when the user closes the panel with the back key; hide() called by the owner does not run it.
     */
    private Runnable onCloseListener;


    public BeautySettingView(Context context) {
        this(context, null);
    }

    public BeautySettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The two shorter constructors funnel here, so initView runs on every construction path.
     */
    public BeautySettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with attach set to true, so the children become this panel's own. It
     * then sets vertical stacking, wires the listeners and starts the asynchronous data load.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = BeautySettingBinding.inflate(inflater, this, true);
        setOrientation(LinearLayout.VERTICAL);
        bindClickListeners();
        loadBeautyData();
    }

    private void loadBeautyData() {
        // Zip waits for one emission from each of the four LocalDataStore sources and combines
        // them, in order, into one BeautyViewData.
        compositeDisposable.add(Observable.zip(
                LocalDataStore.getInstance().getListFilterTitle(),
                LocalDataStore.getInstance().getListFilterItem(),
                LocalDataStore.getInstance().getListMakeUpTitle(),
                LocalDataStore.getInstance().getListMakeupItem(),
                (filterTitle, filterItem, makeupTitle, makeupItem) -> {
                    BeautyViewData beautyViewData = new BeautyViewData();
                    beautyViewData.setListFilterTitle(filterTitle);
                    beautyViewData.setListFilterContent(filterItem);
                    beautyViewData.setListMakeupTitle(makeupTitle);
                    beautyViewData.setListMakeupContent(makeupItem);
                    return beautyViewData;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beautyViewData -> {
                    binding.filterView.init(beautyViewData.getListFilterTitle(), beautyViewData.getListFilterContent());
                    binding.makeupView.init(beautyViewData.getListMakeupTitle(), beautyViewData.getListMakeupContent());
                    // Restoring runs only after both pages have received their lists.
                    restoreSavedValues();
                }));
    }


    private void bindClickListeners() {
        binding.beautyView.setListener(this);
        binding.filterView.setListener(this);
        binding.makeupView.setListener(this);
        binding.beautyTab.setOnClickListener(this::showBeautyPage);
        binding.filterTab.setOnClickListener(this::showFilterPage);
        binding.makeupTab.setOnClickListener(this::showMakeupPage);
    }

    /**
     * Each tab shows its own page and hides the other two, so exactly one page is visible after
     * any tab click.
     */
    private void showBeautyPage(View view) {
        binding.beautyView.setVisibility(VISIBLE);
        binding.filterView.setVisibility(GONE);
        binding.makeupView.setVisibility(GONE);
    }

    private void showFilterPage(View view) {
        binding.beautyView.setVisibility(GONE);
        binding.filterView.setVisibility(VISIBLE);
        binding.makeupView.setVisibility(GONE);
    }

    private void showMakeupPage(View view) {
        binding.beautyView.setVisibility(GONE);
        binding.filterView.setVisibility(GONE);
        binding.makeupView.setVisibility(VISIBLE);
    }

    /**
     * Reapplies the saved filter and makeup choices 300 ms later on the UI thread. Each map key is
     * passed as the first argument, and the entry's name and value fill the rest. A null map is
     * skipped.
     */
    private void restoreSavedValues() {
        postDelayed(new Runnable() {
            @Override
            public void run() {

                SaveBeautyParam group = BeautySaveManager.INSTANCE.loadParam();

                HashMap<String, SaveMoreBeatuy> fliter = group.saveFliterBeatuy;
                if (fliter != null) {
                    for (String s : fliter.keySet()) {
                        SaveMoreBeatuy sff = fliter.get(s);
                        binding.filterView.setInitValue(s, sff.name, sff.value);
                    }
                }
                HashMap<String, SaveMoreBeatuy> makeup = group.saveMakeUpBeatuy;
                if (makeup != null) {
                    for (String s : makeup.keySet()) {
                        SaveMoreBeatuy sff = makeup.get(s);
                        binding.makeupView.setInitValue(s, sff.name, sff.value);
                    }
                }
            }
        }, 300);
    }

    /**
     * Pushes saved beauty values into the beauty page. Three single entries (white, blur and face)
     * each go through setWhiten with their uid, type and value. Then each list in saveBasicBeatuy
     * goes through setBasicValue2, keyed by the map key. Null entries and null lists are skipped.
     */
    private void applyLocalParams() {

        SaveBeautyParam group = BeautySaveManager.INSTANCE.loadParam();
        SaveMoreBeatuy saveBeatuyWhite = group.saveBeatuyWhite;
        if (saveBeatuyWhite != null) {
            binding.beautyView.setWhiten(saveBeatuyWhite.uid, saveBeatuyWhite.type, saveBeatuyWhite.value);
        }
        SaveMoreBeatuy saveBeatuyBlur = group.saveBeatuyBlur;
        if (saveBeatuyBlur != null) {
            binding.beautyView.setWhiten(saveBeatuyBlur.uid, saveBeatuyBlur.type, saveBeatuyBlur.value);
        }
        SaveMoreBeatuy saveBeatuyface = group.saveBeatuyface;
        if (saveBeatuyface != null) {
            binding.beautyView.setWhiten(saveBeatuyface.uid, saveBeatuyface.type, saveBeatuyface.value);
        }
        HashMap<String, List<SaveMoreBeatuy>> saveBasicBeatuy = group.saveBasicBeatuy;
        if (saveBasicBeatuy != null) {
            for (String key : saveBasicBeatuy.keySet()) {
                List<SaveMoreBeatuy> list = saveBasicBeatuy.get(key);
                if (list != null) {
                    for (SaveMoreBeatuy saveMoreBeatuy : list) {
                        binding.beautyView.setBasicValue2(key, saveMoreBeatuy.type, saveMoreBeatuy.value);
                    }
                }
            }
        }
    }

    /**
     * Picks the saved slot for an item from its category uid and item uid prefix. For example, in
     * beauty_category_base an item whiten_x goes to saveWhite, smooth_x goes to saveBlur and
     * anything else goes to saveBasicBeauty. In beauty_category_plastic_micro, plastic_shrink
     * items go to saveFace, except plastic_shrink_face_back, which is not saved. Other categories,
     * and non-shrink micro items, fall to saveBasicBeauty. A null response saves nothing.
     */
    private void applyBeautyItem(BeautyTitleResponse response, BeautyItemEntity beautyItem) {
        if (response == null)
            return;
        if ("beauty_category_base".equals(response.uid) || "beauty_category_reshape".equals(response.uid)) {
            if (beautyItem.uid.startsWith("whiten") && !beautyItem.uid.contains("back")) {
                BeautySaveManager.INSTANCE.saveWhite(response, beautyItem);
            } else if (beautyItem.uid.startsWith("smooth") && !beautyItem.uid.contains("black")) {
                BeautySaveManager.INSTANCE.saveBlur(response, beautyItem);
            } else {
                BeautySaveManager.INSTANCE.saveBasicBeauty(response, beautyItem);
            }
        } else if ("beauty_category_plastic_micro".equals(response.uid) && beautyItem.uid.startsWith("plastic_shrink")) {
            if (!beautyItem.uid.equals("plastic_shrink_face_back")) {
                BeautySaveManager.INSTANCE.saveFace(response, beautyItem);
            }
        } else {
            BeautySaveManager.INSTANCE.saveBasicBeauty(response, beautyItem);
        }
    }

    /**
     * Public entry for the owner to reapply saved beauty values, which the constructor does not
     * restore, unlike filter and makeup.
     */
    public void loadLocalParam() {
        applyLocalParams();
    }

    public void setmCameraDisplay(BaseCameraVideoCapture cameraDisplay) {
        this.cameraCapture = cameraDisplay;
    }


    public void show() {
        setVisibility(VISIBLE);
        // Focus lets the back key reach this view while it is up.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Counts only VISIBLE, so INVISIBLE and GONE both read as not showing.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setOnCloseListener(Runnable onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * The back key closes a showing panel and then tells the owner.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            hide();
            if (onCloseListener != null) {
                onCloseListener.run();
            }
            // Returning true consumes the key so the host does not also act on back. When the
            // panel is hidden, the key falls through to the default handling.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Empty, so background-lock changes need no action here.
     */
    @Override
    public void onBackgroundLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onBeautyProgressChanged(@Nullable BeautyTitleResponse beautyTitleResponse, @NonNull BeautyItemEntity item, float progress, boolean fromUser) {
        // Saves before applying. Only the capture call is skipped when no capture is set, and a
        // null title response is still passed to the capture.
        applyBeautyItem(beautyTitleResponse, item);
        BaseDisplayI baseDisplayI = cameraCapture;
        if (baseDisplayI != null) {
            baseDisplayI.setBasicBeauty(beautyTitleResponse, item, progress);
        }
    }

    @Override
    public void onBeautyReset(@NonNull BeautyTitleResponse beautyTitleResponse, @NonNull ArrayList<BeautyItemEntity> list) {
        // Highlights each reset item first, then saves every item, then has the capture reset its
        // base effect for the whole list in one call.
        for (BeautyItemEntity beautyItemEntity : list) {
            binding.beautyView.setHighLightNew2(beautyItemEntity);
        }
        for (BeautyItemEntity beautyItemEntity : list) {
            applyBeautyItem(beautyTitleResponse, beautyItemEntity);
        }

        cameraCapture.resetBaseEffect(beautyTitleResponse, list);


    }

    /**
     * Empty, so a click alone changes nothing; values are saved and applied through the progress
     * callback.
     */
    @Override
    public void onBeautyItemClicked(@Nullable BeautyTitleResponse beautyTitleResponse, @NonNull BeautyItemEntity beautyItemEntity, int position) {

    }

    // 美妆清除
    @Override
    public void onClickMakeUpClear() {
        // Dropping makeupItem stops onProgressChangedMakeUp from saving strength until another
        // item is clicked, though the capture still gets strength updates.
        makeupItem = null;
        BeautySaveManager.INSTANCE.clearMakeup();
        cameraCapture.clearAllMakeup();
    }

    // 滤镜清除
    @Override
    public void onFilterClear() {
        // Dropping filterItem stops onFilterProgressChanged from saving strength until another
        // filter is clicked.
        filterItem = null;
        BeautySaveManager.INSTANCE.clearFilter();
        cameraCapture.clearFilter();
    }

    // 保存filter参数
    @Override
    public void onFilterItemClicked(int filterTitleIndex, @Nullable FilterTitleEntity filterTitleEntity, @NonNull FilterItemEntity filterItemEntity, boolean selected, float filterClick, @NonNull RecyclerView.Adapter<?> ada) {
        filterItem = filterItemEntity;
        // A click saves the title uid, item name, strength and model, while later slider moves
        // save with a null model.
        BeautySaveManager.INSTANCE.saveFilter(filterTitleEntity.uid, filterItemEntity.name, filterClick, filterItemEntity.model);

        cameraCapture.addFilter(filterItemEntity.model, filterClick);
    }

    // 改变滤镜参数
    @Override
    public void onFilterProgressChanged(@NonNull FilterTitleEntity filterTitleEntity, @Nullable SeekBar seekBar, float progress, boolean fromUser) {
        // Saves only when a filter item was clicked earlier, but the strength reaches the capture
        // either way.
        if (filterItem != null) {
            BeautySaveManager.INSTANCE.saveFilter(filterTitleEntity.uid, filterItem.name, progress, null);
        }
        cameraCapture.updateFilterStrength(progress);
    }

    // 保存美妆参数
    @Override
    public void onItemClickMakeUp(int makeupTitleIndex, @Nullable MakeupTitleEntity makeupTitleEntity, @NonNull MakeupItemEntity makeupItemEntity, boolean selected, float filterClick, @NonNull RecyclerView.Adapter<?> ada) {
        makeupItem = makeupItemEntity;
        // Both the save and the capture are keyed by the title's beauty_type, so each makeup type
        // keeps its own item and strength.
        BeautySaveManager.INSTANCE.saveMakeup(makeupTitleEntity.uid, makeupTitleEntity.beauty_type, makeupItemEntity.name, filterClick, makeupItemEntity.path);

        cameraCapture.addMakeup(makeupTitleEntity.beauty_type, makeupItemEntity.path, filterClick);

    }

    //改变美妆参数
    @Override
    public void onProgressChangedMakeUp(@NonNull MakeupTitleEntity makeupTitleEntity, @Nullable SeekBar seekBar, float progress, boolean fromUser) {
        if (makeupItem != null) {
            BeautySaveManager.INSTANCE.saveMakeup(makeupTitleEntity.uid, makeupTitleEntity.beauty_type, makeupItem.name, progress, null);
        }
        cameraCapture.updateMakeupStrength(makeupTitleEntity.beauty_type, progress);
    }


}
