/*
 * Binds each BeautyTitleResponse.Groups row to the effects_item_title layout. The row list and
 * click handling come from BaseEffectsAdapter; this class only fills the title.
 */
package syvavan.senseme.com.effects.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;

import syvavan.senseme.com.effects.entity.BeautyTitleResponse;

/** The group buttons under a beauty category; the selected group is highlighted. */
public class BaseBottomGroupAdapter extends BaseEffectsAdapter<BeautyTitleResponse.Groups> {

    public BaseBottomGroupAdapter() {
        // Starts with no rows; the groups arrive later through setNewInstance.
        super(R.layout.effects_item_title, null);
    }

    @Override
    protected void convert(@NonNull Holder holder, BeautyTitleResponse.Groups item, int position) {
        TextView title = holder.getView(R.id.tv_effects_title);
        title.setText(item.name);
        // The highlight follows the item's own selected flag, so any code that changes the chosen
        // group must set these flags and then refresh the adapter.
        title.setSelected(item.selected);
    }
}
