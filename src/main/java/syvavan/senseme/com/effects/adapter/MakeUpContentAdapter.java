/*
 * Built on the BaseQuickAdapter library, unlike the beauty adapters, so the row list and clicks
 * come from that library. This class tracks only which position is picked and binds each row's
 * name and icon.
 */
package syvavan.senseme.com.effects.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;

import syvavan.senseme.com.effects.entity.MakeupItemEntity;

/** The items of one makeup category; item 0 is "none". The picked item is highlighted. */
public class MakeUpContentAdapter extends BaseQuickAdapter<MakeupItemEntity, BaseViewHolder> {

    /**
     * Starts at 0, the none item, so that item is highlighted before any pick.
     */
    private int selectedPosition = 0;

    public MakeUpContentAdapter() {
        super(R.layout.effects_item_content);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows, so both the old and the new picked row change their look.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MakeupItemEntity item) {
        // The item is looked up in the data to find its index, which is compared with the picked
        // position.
        boolean picked = getItemPosition(item) == selectedPosition;
        TextView name = holder.getView(R.id.tv_effects_name);
        name.setText(item.name);
        name.setSelected(picked);
        ImageView icon = holder.getView(R.id.iv_effects_icon);
        icon.setSelected(picked);
        // Only a PhotoView icon loads the image from iconUrl; in every other case the icon's image
        // is left as it was.
        if (icon instanceof PhotoView && item.iconUrl != null) {
            ((PhotoView) icon).setImage(item.iconUrl);
        }
    }
}
