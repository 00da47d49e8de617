/*
 * Connects the evaluation row to its data. The constructor pulls four views out of the inflated
 * root. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind, and
 * executeBindings later consumes those bits. Only the evaluate value, or a full invalidation,
 * reaches a view, by loading the evaluator's small picture into the head image; list and position
 * are kept but bound to nothing here.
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

public class EvalutionItemBindingImpl extends EvalutionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slot numbers in the bindings array that mapBindings fills: tv_talk_time goes
        // to 1, tv_time to 2 and iv_head to 3, while slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_talk_time, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Bit 0x1 marks evaluate, 0x2 list, 0x4 position and 0x8 a full invalidation; the initial -1
     * sets every bit until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public EvalutionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EvalutionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0x9 mask of executeBindings, so a full invalidation reloads
                // the picture even if setEvaluate was never called, in which case a null URL is
                // passed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            // position is the only variable accepted by id, and safeUnbox turns a null Integer
            // into 0. Every other id returns false, so evaluate and list must go through their
            // typed setters.
            setPosition(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvaluate(@Nullable com.zalveren.miaolive.model.phone.AnchorEvaluate evaluate) {
        this.mEvaluate = evaluate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setList(@Nullable java.util.List list) {
        this.mList = list;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            // Reading and zeroing the mask under the same lock means a setter that runs during
            // this pass sets its bit for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        // Example: after only setList the flags are 0x2, and 0x2 & 0x9 is 0, so the image is not
        // reloaded.
        if ((dirtyFlags & 0x9L) != 0) {
            // the evaluating user's head picture
            com.zalveren.miaolive.model.phone.AnchorEvaluate evaluate = mEvaluate;
            java.lang.String evaluateSmallPic = null;
            if (evaluate != null) {
                evaluateSmallPic = evaluate.getSmallPic();
            }
            com.tg.base.view.ImageLoader.load(evaluateSmallPic, this.mboundView3);
        }
    }
}
