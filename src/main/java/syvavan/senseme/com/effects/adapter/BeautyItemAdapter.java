/*
 * Rows are the BeautyItemEntity values given to the constructor. A row click goes through
 * onRowClick, which moves the highlight and then tells the Listener the position and the entity.
 * The base adapter's OnItemClickListener is called after that. The gan_skin switch changes only
 * what is shown, never the entity's progress.
 */
package syvavan.senseme.com.effects.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;

import java.util.List;

import syvavan.senseme.com.effects.entity.BeautyItemEntity;

/**
 * The items of one beauty list: icon, name and strength in percent. The picked item is
 * highlighted (-1: none). While a GAN skin look is picked, the gan_skin item shows 0.
 */
public class BeautyItemAdapter extends BaseEffectsAdapter<BeautyItemEntity> {

    public interface Listener {
        void onItemClick(int position, BeautyItemEntity entity);
    }

    private final Context context;
    /**
     * -1 matches no row, so nothing is highlighted until a click or setSelectedPosition.
     */
    private int selectedPosition = -1;
    private boolean shouldShowGanSkinAsZero;
    private Listener listener;

    public BeautyItemAdapter(Context context, List<BeautyItemEntity> items) {
        super(R.layout.effects_item_content, items);
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setShouldShowGanSkinAsZero(boolean shouldShowGanSkinAsZero) {
        // Does not redraw; the change shows at the next bind, for example after
        // setSelectedPosition or a notify call.
        this.shouldShowGanSkinAsZero = shouldShowGanSkinAsZero;
    }

    @Override
    protected void onRowClick(int position) {
        // The selection is set before the listener runs, so getSelectedPosition already returns
        // the clicked row.
        setSelectedPosition(position);
        if (listener != null) {
            listener.onItemClick(position, getItem(position));
        }
    }

    @Override
    protected void convert(@NonNull Holder holder, BeautyItemEntity item, int position) {
        boolean picked = position == selectedPosition;
        ImageView icon = holder.getView(R.id.iv_effects_icon);
        int iconRes = picked ? item.selectedIconRes : item.unselectedIconRes;
        // A resource id of 0 means no icon. The image is cleared so that a recycled row does not
        // keep an old icon.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setImageDrawable(null);
        }
        icon.setSelected(picked);
        // Progress is a fraction from 0 to 1 and is shown as a whole percent: 0.35 shows as 35,
        // and 0.004 rounds to 0.
        float progress = shouldShowGanSkinAsZero && "gan_skin".equals(item.uid) ? 0f : item.getProgress();
        TextView name = holder.getView(R.id.tv_effects_name);
        String text = item.getText() == null ? "" : item.getText();
        // Items with no_seekbar show only the name, with no number. A null text shows as empty, so
        // that row reads as just the number after a space.
        name.setText(item.no_seekbar ? text : text + " " + Math.round(progress * 100));
        name.setSelected(picked);
    }
}
