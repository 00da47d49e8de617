/*
 * Builds its layout in code: a slider kept hidden until a filter is picked, a horizontal filter
 * list, and a bottom row with the clear button beside the category list. Picks live in the
 * FilterTitleEntity objects (selectedIndex and strength), and the filter list and slider are
 * redrawn from the open category's state. init must run first, because showTitle, pickItem and
 * setInitValue read the category data and the uid-keyed filter map that init fills. The listener
 * hears about picks, user slider moves and clears.
 */
package syvavan.senseme.com.effects.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvavan.senseme.com.effects.adapter.BaseEffectsAdapter;
import syvavan.senseme.com.effects.entity.FilterItemEntity;
import syvavan.senseme.com.effects.entity.FilterTitleEntity;

/**
 * Filter page of the beauty panel: the filter categories, the filters of the open category, a
 * strength slider (shown while a filter is picked) and a clear button. One filter is active at a
 * time; picking one in another category replaces it.
 */
public class FilterView extends LinearLayout {

    /**
     * None of these fire while no listener is set.
     */
    public interface Listener {
        /**
         * From this view, selected is always true and adapter is the filter list's adapter.
         */
        void onFilterItemClicked(int filterTitleIndex, @Nullable FilterTitleEntity filterTitleEntity,
                                 @NonNull FilterItemEntity filterItemEntity, boolean selected, float strength,
                                 @NonNull RecyclerView.Adapter<?> adapter);

        void onFilterProgressChanged(@NonNull FilterTitleEntity filterTitleEntity, @Nullable SeekBar seekBar,
                                     float progress, boolean fromUser);

        void onFilterClear();
    }

    /**
     * The strength every category gets back when the selection is cleared.
     */
    public static final float DEF_STRENGTH = 0.8f;

    private final TextThumbSeekBar strengthSeekBar;
    private final TitleAdapter titleAdapter = new TitleAdapter();
    private final ItemAdapter itemAdapter = new ItemAdapter();
    /**
     * Filters keyed by category uid; init replaces the whole map.
     */
    private final HashMap<String, List<FilterItemEntity>> items = new HashMap<>();
    /**
     * The open category. It is null until a category is shown, and picks and slider moves are
     * ignored while it is null.
     */
    private FilterTitleEntity currentTitle;
    private Listener listener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        strengthSeekBar = new TextThumbSeekBar(context);
        // INVISIBLE rather than GONE keeps its height reserved, so the lists below do not jump
        // when the slider appears.
        strengthSeekBar.setVisibility(INVISIBLE);
        addView(strengthSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView itemRecycler = new RecyclerView(context);
        itemRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemRecycler.setAdapter(itemAdapter);
        addView(itemRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        DrawableTextView clear = new DrawableTextView(context);
        clear.setText(R.string.effects_clear);
        clear.setTextColor(Color.WHITE);
        clear.setPadding(24, 0, 24, 0);
        bottom.addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RecyclerView titleRecycler = new RecyclerView(context);
        titleRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        titleRecycler.setAdapter(titleAdapter);
        // Zero width with weight 1 lets the category list fill the rest of the row beside the
        // clear button.
        bottom.addView(titleRecycler, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleAdapter.setOnItemClickListener((adapter, view, position) -> showTitle(position));
        itemAdapter.setOnItemClickListener((adapter, view, position) -> pickItem(position));
        clear.setOnClickListener(v -> {
            // The view resets first, so the listener sees every category already cleared.
            clearSelection();
            if (listener != null) {
                listener.onFilterClear();
            }
        });
        strengthSeekBar.setListener(new TextThumbSeekBar.Listener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, float progress, boolean fromUser) {
                // Only user drags are stored on the open category and passed on.
                if (fromUser && currentTitle != null) {
                    currentTitle.strength = progress;
                    if (listener != null) {
                        listener.onFilterProgressChanged(currentTitle, seekBar, progress, true);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows these categories and their filters (by category uid); the first category opens. */
    public void init(ArrayList<FilterTitleEntity> titles, @Nullable HashMap<String, List<FilterItemEntity>> content) {
        // Old content is dropped; with null content, every category has no filters.
        items.clear();
        if (content != null) {
            items.putAll(content);
        }
        titleAdapter.setNewInstance(titles);
        // With no categories, nothing opens and currentTitle keeps its earlier value.
        if (titles != null && !titles.isEmpty()) {
            showTitle(0);
        }
    }

    /** Marks the filter of this name in category uid as picked, with this strength (a restored choice). */
    public void setInitValue(String uid, String name, float value) {
        // Looks only in the category with this uid. If no filter has a matching name, nothing
        // changes. The listener is not called in either case.
        List<FilterTitleEntity> titles = titleAdapter.getData();
        for (int t = 0; t < titles.size(); t++) {
            FilterTitleEntity title = titles.get(t);
            if (!title.uid.equals(uid)) {
                continue;
            }
            List<FilterItemEntity> list = items.get(uid);
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.get(i).name != null && list.get(i).name.equals(name)) {
                    // Clearing first drops earlier picks and strengths in every category, so only
                    // the restored pick remains. Example: uid "a" with name "warm" at index 2
                    // gives that category selectedIndex 2 and strength value, then opens it with
                    // the slider shown.
                    clearSelection();
                    title.selectedIndex = i;
                    title.strength = value;
                    showTitle(t);
                    return;
                }
            }
        }
    }

    private void showTitle(int position) {
        currentTitle = titleAdapter.getItem(position);
        // selected drives the title highlight; redrawing every title removes the old highlight.
        titleAdapter.selected = position;
        titleAdapter.notifyDataSetChanged();
        // A category with no entry in items passes null to the filter list.
        itemAdapter.setNewInstance(currentTitle == null ? null : items.get(currentTitle.uid));
        refreshSeekBar();
    }

    private void pickItem(int position) {
        FilterItemEntity item = itemAdapter.getItem(position);
        if (currentTitle == null || item == null) {
            return;
        }
        // Only one filter is active at a time: other categories lose their pick but keep their
        // strength. Example: category 0 had filter 3; picking filter 1 in category 2 sets category
        // 0 to -1 and category 2 to 1.
        for (FilterTitleEntity title : titleAdapter.getData()) {
            if (title != currentTitle) {
                title.selectedIndex = -1;
            }
        }
        currentTitle.selectedIndex = position;
        itemAdapter.notifyDataSetChanged();
        refreshSeekBar();
        if (listener != null) {
            // The index comes from the category data. The strength sent is the open category's
            // own, not a fresh default.
            listener.onFilterItemClicked(titleAdapter.getData().indexOf(currentTitle), currentTitle, item, true,
                    currentTitle.strength, itemAdapter);
        }
    }

    /**
     * Resets every category, not just the open one, and does not call the listener; the clear
     * button does that.
     */
    private void clearSelection() {
        for (FilterTitleEntity title : titleAdapter.getData()) {
            title.selectedIndex = -1;
            title.strength = DEF_STRENGTH;
        }
        itemAdapter.notifyDataSetChanged();
        refreshSeekBar();
    }

    private void refreshSeekBar() {
        // The slider shows only while the open category has a pick, and then takes that category's
        // strength.
        boolean picked = currentTitle != null && currentTitle.selectedIndex >= 0;
        strengthSeekBar.setVisibility(picked ? VISIBLE : INVISIBLE);
        if (picked) {
            strengthSeekBar.setValue(currentTitle.strength);
        }
    }

    /**
     * Static because it needs no outer state; selected is set by showTitle and starts at 0.
     */
    private static class TitleAdapter extends BaseEffectsAdapter<FilterTitleEntity> {
        int selected;

        TitleAdapter() {
            super(R.layout.effects_item_title, null);
        }

        @Override
        protected void convert(@NonNull Holder holder, FilterTitleEntity item, int position) {
            TextView title = holder.getView(R.id.tv_effects_title);
            title.setText(item.name);
            title.setSelected(position == selected);
        }
    }

    /**
     * An inner class because convert reads currentTitle to mark the picked filter.
     */
    private class ItemAdapter extends BaseEffectsAdapter<FilterItemEntity> {
        ItemAdapter() {
            super(R.layout.effects_item_content, null);
        }

        @Override
        protected void convert(@NonNull Holder holder, FilterItemEntity item, int position) {
            boolean picked = currentTitle != null && currentTitle.selectedIndex == position;
            TextView name = holder.getView(R.id.tv_effects_name);
            name.setText(item.name);
            name.setSelected(picked);
            PhotoView icon = holder.getView(R.id.iv_effects_icon);
            icon.setSelected(picked);
            // The icon is set only when the entity has a URL.
            if (item.iconUrl != null) {
                icon.setImage(item.iconUrl);
            }
        }
    }
}
