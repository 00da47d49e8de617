/*
 * Lists the makeup categories through the BaseQuickAdapter library, which owns the rows and
 * clicks. The title at selectedPosition is highlighted, and the first one is highlighted by
 * default.
 */
package syvavan.senseme.com.effects.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalveren.miaolive.R;

import syvavan.senseme.com.effects.entity.MakeupTitleEntity;

/** The makeup categories of the makeup panel; the selected one is highlighted. */
public class MakeUpTitleAdapter extends BaseQuickAdapter<MakeupTitleEntity, BaseViewHolder> {

    private int selectedPosition = 0;

    public MakeUpTitleAdapter() {
        super(R.layout.effects_item_title);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Refreshes all rows, so the title highlighted before is cleared as well.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MakeupTitleEntity item) {
        TextView title = holder.getView(R.id.tv_effects_title);
        title.setText(item.name);
        // The row's index is found with getItemPosition and compared with the selected position.
        title.setSelected(getItemPosition(item) == selectedPosition);
    }
}
