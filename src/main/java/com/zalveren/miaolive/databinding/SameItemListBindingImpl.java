/*
 * Binds same_item_list, the one layout here with an include. mapBindings fills fourteen slots: the
 * root at 0, the included anchor preview binding at 1 and twelve views at 2 to 13. The constructor
 * passes slots 1 to 13 up as fields. This binding then acts as parent of anchorInfo, so
 * invalidation, pending checks, the lifecycle owner and executeBindings each cascade to it. The
 * layout has no variables of its own, so its dirty flag only records that a rebind is due.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;
import com.zalveren.miaolive.R;

public class SameItemListBindingImpl extends SameItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same fourteen slots as mapBindings. setIncludes registers, under the view
        // in slot 0, the include tagged public_anchor_preview_view, to be bound as layout
        // public_anchor_preview_view into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"public_anchor_preview_view"},
            new int[] {1},
            new int[] {R.layout.public_anchor_preview_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRankCover, 2);
        sViewsWithIds.put(R.id.ivRankFlag, 3);
        sViewsWithIds.put(R.id.ivRankGame, 4);
        sViewsWithIds.put(R.id.ivRankLabel, 5);
        sViewsWithIds.put(R.id.ivRankMark, 6);
        sViewsWithIds.put(R.id.ivRankNew, 7);
        sViewsWithIds.put(R.id.layoutRank, 8);
        sViewsWithIds.put(R.id.layoutRankArea, 9);
        sViewsWithIds.put(R.id.tvRankCount, 10);
        sViewsWithIds.put(R.id.tvRankDistance, 11);
        sViewsWithIds.put(R.id.tvRankFamily, 12);
        // The snake_case id tv_rank_name still feeds the field tvRankName, because fields are
        // filled by slot number through the constructor, not matched by id name.
        sViewsWithIds.put(R.id.tv_rank_name, 13);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public SameItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SameItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PublicAnchorPreviewViewBinding) bindings[1]
            , (com.tg.base.view.PhotoView) bindings[2]
            , (com.tg.base.view.PhotoView) bindings[3]
            , (com.tg.base.view.PhotoView) bindings[4]
            , (com.tg.base.view.PhotoView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Makes this binding the parent of anchorInfo, so the child's rebind requests go through
        // this binding instead of being scheduled separately.
        setContainedBinding(this.anchorInfo);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the child dirty too, so one rebind pass refreshes both bindings.
        anchorInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included binding is dirty, even if this binding's own
        // flags are 0.
        if (anchorInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        anchorInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(anchorInfo);
    }
}
