package syvavan.senseme.com.effects.utils;

import android.content.Context;

import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import syvavan.senseme.com.effects.entity.BeautyItemEntity;
import syvavan.senseme.com.effects.entity.BeautyTitleResponse;
import syvavan.senseme.com.effects.entity.FilterItemEntity;
import syvavan.senseme.com.effects.entity.FilterTitleEntity;
import syvavan.senseme.com.effects.entity.MakeupItemEntity;
import syvavan.senseme.com.effects.entity.MakeupTitleEntity;

/**
 * The beauty panel's data, read from json in assets: the beauty categories (BEAUTY_TITLE_JSON,
 * a list of BeautyTitleResponse) and, for each category, its item lists (the asset paths in
 * assets_path_sub_menus, each a list of BeautyItemEntity); the filter categories
 * (FILTER_TITLE_JSON) and the makeup categories (MAKEUP_TITLE_JSON), each category with the json
 * of its items (assets_path), keyed by the category uid. prepareAsync (at app start) reads the
 * categories in the background; getListBeautyTitle hands them out once read.
 */
public class LocalDataStore {

    public static final String BEAUTY_TITLE_JSON = "beauty/beauty_title.json";
    public static final String FILTER_TITLE_JSON = "beauty/filter_title.json";
    public static final String MAKEUP_TITLE_JSON = "beauty/makeup_title.json";
    private static final String TAG = "LocalDataStore";

    private static volatile LocalDataStore instance;

    private Context context;
    private Observable<List<BeautyTitleResponse>> listBeautyTitle;

    public static LocalDataStore getInstance() {
        if (instance == null) {
            synchronized (LocalDataStore.class) {
                if (instance == null) {
                    instance = new LocalDataStore();
                }
            }
        }
        return instance;
    }

    /** Starts reading the beauty categories in the background. */
    public synchronized void prepareAsync(Context context) {
        this.context = context.getApplicationContext();
        ContextHolder.initial(this.context);
        listBeautyTitle = Observable.fromCallable(this::readBeautyTitles)
                .subscribeOn(Schedulers.io())
                .cache();
        listBeautyTitle.subscribe(titles -> { }, e -> LogUtils.e(TAG, "prepareAsync", e));
    }

    /** The beauty categories; an empty list when they cannot be read. */
    public synchronized Observable<List<BeautyTitleResponse>> getListBeautyTitle() {
        if (listBeautyTitle == null) {
            if (context == null && ContextHolder.getContext() != null) {
                context = ContextHolder.getContext();
            }
            listBeautyTitle = Observable.fromCallable(this::readBeautyTitles).cache();
        }
        return listBeautyTitle;
    }

    /**
     * The items of one beauty list (asset json). The item at currentIndex is marked as the one in
     * use; items shown only for still images are left out unless imageMode.
     */
    public ArrayList<BeautyItemEntity> getListBaseItemByJson(String assetPath, int currentIndex, boolean imageMode) {
        ArrayList<BeautyItemEntity> items = new ArrayList<>();
        List<BeautyItemEntity> all = readList(assetPath, BeautyItemEntity.class);
        for (BeautyItemEntity item : all) {
            if (item.only_show_in_image_mode && !imageMode) {
                continue;
            }
            items.add(item);
        }
        if (currentIndex >= 0 && currentIndex < items.size()) {
            items.get(currentIndex).current_use = true;
        }
        return items;
    }

    public Observable<ArrayList<FilterTitleEntity>> getListFilterTitle() {
        return Observable.fromCallable(() -> new ArrayList<>(readList(FILTER_TITLE_JSON, FilterTitleEntity.class)));
    }

    /** The filters of every filter category, by category uid. */
    public Observable<HashMap<String, List<FilterItemEntity>>> getListFilterItem() {
        return Observable.fromCallable(() -> {
            HashMap<String, List<FilterItemEntity>> items = new HashMap<>();
            for (FilterTitleEntity title : readList(FILTER_TITLE_JSON, FilterTitleEntity.class)) {
                items.put(title.uid, readList(title.assets_path, FilterItemEntity.class));
            }
            return items;
        });
    }

    public Observable<ArrayList<MakeupTitleEntity>> getListMakeUpTitle() {
        return Observable.fromCallable(() -> new ArrayList<>(readList(MAKEUP_TITLE_JSON, MakeupTitleEntity.class)));
    }

    /** The makeup items of every makeup category, by category uid. */
    public Observable<HashMap<String, List<MakeupItemEntity>>> getListMakeupItem() {
        return Observable.fromCallable(() -> {
            HashMap<String, List<MakeupItemEntity>> items = new HashMap<>();
            for (MakeupTitleEntity title : readList(MAKEUP_TITLE_JSON, MakeupTitleEntity.class)) {
                items.put(title.uid, readList(title.assets_path, MakeupItemEntity.class));
            }
            return items;
        });
    }

    private List<BeautyTitleResponse> readBeautyTitles() {
        return new ArrayList<>(readList(BEAUTY_TITLE_JSON, BeautyTitleResponse.class));
    }

    private <T> List<T> readList(String assetPath, Class<T> type) {
        if (context == null || assetPath == null) {
            return new ArrayList<>();
        }
        byte[] bytes = FileUtils.readFileFromAssets(context, assetPath);
        if (bytes == null) {
            return new ArrayList<>();
        }
        try {
            List<T> list = GsonUtils.fromJson(new String(bytes, StandardCharsets.UTF_8), GsonUtils.getListType(type));
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            LogUtils.e(TAG, "readList: " + assetPath, e);
            return new ArrayList<>();
        }
    }
}
