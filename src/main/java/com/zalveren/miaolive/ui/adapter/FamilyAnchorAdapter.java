package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.zalveren.miaolive.model.FamilyAnchorInfo;

import java.util.List;

/**
 * The family page's list (FamilyAnchorFragment): one expandable card per family, drawn by
 * {@link FamilyAnchorNodeProvider} across the row. Tapping a card opens it to its online anchors
 * ({@link AnchorNodeProvider}, two to a row) and closes the others; tapping an anchor opens its room.
 */
public class FamilyAnchorAdapter extends BaseNodeAdapter {

    public FamilyAnchorAdapter() {
        addFullSpanNodeProvider(new FamilyAnchorNodeProvider());
        addNodeProvider(new AnchorNodeProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // A family card (FamilyAnchorNodeProvider) or one of its anchors (AnchorNodeProvider).
        return data.get(position) instanceof FamilyAnchorInfo ? 0 : 1;
    }
}
