package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The family page's list (FamilyAnchorFragment): one expandable card per family, drawn by
 * {@link FamilyAnchorNodeProvider}. Tapping a card opens it and closes the others.
 */
public class FamilyAnchorAdapter extends BaseNodeAdapter {

    public FamilyAnchorAdapter() {
        addNodeProvider(new FamilyAnchorNodeProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Every row is a family card (FamilyAnchorNodeProvider.getItemViewType).
        return 0;
    }
}
