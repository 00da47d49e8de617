/*
 * Shows the beauty categories and highlights the one at selectedPosition. setSelectedPosition also
 * writes the selected flag into every title entity, so code that reads the entities sees the same
 * choice.
 */
package syvavan.senseme.com.effects.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;

import java.util.List;

import syvavan.senseme.com.effects.entity.BeautyTitleResponse;

/** The beauty categories (titles) of the beauty panel; the selected one is highlighted. */
public class BasicBeautyTitleAdapter extends BaseEffectsAdapter<BeautyTitleResponse> {

    /**
     * Starts at the first title and is kept when refreshData swaps the list.
     */
    private int selectedPosition = 0;

    public BasicBeautyTitleAdapter() {
        super(R.layout.effects_item_title, null);
    }

    /** Shows these titles (none when null). */
    public void refreshData(@Nullable List<BeautyTitleResponse> titles) {
        setNewInstance(titles);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Example: position 2 on four titles sets the flags to false, false, true, false. A
        // position outside the list clears every flag.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull Holder holder, BeautyTitleResponse item, int position) {
        TextView title = holder.getView(R.id.tv_effects_title);
        title.setText(item.name);
        // The highlight here comes from the position field, not from the entity's flag.
        title.setSelected(position == selectedPosition);
    }
}
