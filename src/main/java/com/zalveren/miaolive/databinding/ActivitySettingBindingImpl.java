/*
 * Wires the settings screen's views to one outer click listener. The constructor gets a 29-slot
 * view array from mapBindings. It passes 25 views to the superclass, keeps four itself, and
 * creates 19 ItemClickListener objects with ids 1 to 19. The dirty flags decide what a rebind
 * does: invalidateAll sets bit 0x2, and executeBindings then attaches each listener to its view,
 * while setClickListener sets bit 0x1 and stores the outer listener. onItemClick takes one of
 * those ids and the clicked view and passes the view to whatever outer listener is set at that
 * moment, so the listener can be set or replaced after binding without rewiring any view.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.listener.click.ItemClickListener;

/**
 * Implements ItemClickCallback so that one onItemClick method serves all nineteen listeners, which
 * are told apart by the int each was created with.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each key to a slot in the bindings array, which mapBindings uses to place these views
     * in slots 20 to 28, after the root at 0 and the nineteen clickable views at 1 to 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The slots here are distinct and run from 20 to 28. Every slot must stay below the 29
        // passed to mapBindings, or it would fall outside the array.
        sViewsWithIds.put(2131297047, 20);
        sViewsWithIds.put(2131296566, 21);
        sViewsWithIds.put(2131297048, 22);
        sViewsWithIds.put(2131298390, 23);
        sViewsWithIds.put(2131297049, 24);
        sViewsWithIds.put(2131297774, 25);
        sViewsWithIds.put(2131296414, 26);
        sViewsWithIds.put(2131298999, 27);
        sViewsWithIds.put(2131297674, 28);
    }

    /**
     * Bit 0x1 marks a changed click listener and bit 0x2 marks a full rebind. Starting at -1 sets
     * every bit, so hasPendingBindings reports true even before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * These three text views sit in slots 11, 3 and 9, and executeBindings gives them the
     * listeners with the same ids: 11, 3 and 9.
     */
    @NonNull
    private final android.widget.TextView firstTextView;
    @NonNull
    private final android.widget.TextView secondTextView;
    @NonNull
    private final android.widget.TextView thirdTextView;
    /**
     * Each listener is created once in the constructor and never replaced. The number in its name
     * is the id it was built with, which onItemClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener16;
    @Nullable
    private final android.view.View.OnClickListener clickListener14;
    @Nullable
    private final android.view.View.OnClickListener clickListener12;
    @Nullable
    private final android.view.View.OnClickListener clickListener10;
    @Nullable
    private final android.view.View.OnClickListener clickListener18;
    @Nullable
    private final android.view.View.OnClickListener clickListener7;
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener19;
    @Nullable
    private final android.view.View.OnClickListener clickListener15;
    @Nullable
    private final android.view.View.OnClickListener clickListener13;
    @Nullable
    private final android.view.View.OnClickListener clickListener11;
    @Nullable
    private final android.view.View.OnClickListener clickListener9;
    @Nullable
    private final android.view.View.OnClickListener clickListener8;
    @Nullable
    private final android.view.View.OnClickListener clickListener17;
    @Nullable
    private final android.view.View.OnClickListener clickListener6;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    /**
     * mapBindings walks the root and fills a 29-element array, with the root in slot 0.
     */
    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order must match the superclass constructor's parameter order. Each cast
     * assumes the view type the layout has in that slot, so a mismatch fails here with
     * ClassCastException.
     */
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says there are no observable local fields, which is why onFieldChange has nothing
        // to handle. The 25 views follow; this class keeps slots 0, 3, 9 and 11 itself.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[26]
                , (androidx.appcompat.widget.SwitchCompat) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[24]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.TextView) bindings[19]
                , (androidx.appcompat.widget.SwitchCompat) bindings[25]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (androidx.appcompat.widget.SwitchCompat) bindings[23]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[27]
                , (android.widget.TextView) bindings[13]
        );
        // Clearing each tag removes the marker mapBindings read to find the view, which leaves the
        // tag free for other use.
        this.textView17.setTag(null);
        this.textView1.setTag(null);
        this.textView14.setTag(null);
        this.textView12.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView19.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstTextView = (android.widget.TextView) bindings[11];
        this.firstTextView.setTag(null);
        this.secondTextView = (android.widget.TextView) bindings[3];
        this.secondTextView.setTag(null);
        this.thirdTextView = (android.widget.TextView) bindings[9];
        this.thirdTextView.setTag(null);
        this.rowLayout10.setTag(null);
        this.rowLayout6.setTag(null);
        this.rowLayout8.setTag(null);
        this.rowLayout2.setTag(null);
        this.rowLayout7.setTag(null);
        this.textView16.setTag(null);
        this.textView15.setTag(null);
        this.textView18.setTag(null);
        this.textView13.setTag(null);
        // Tags the root so the binding can later be found from its root view.
        setRootTag(root);
        // Listeners
        this.clickListener16 = new ItemClickListener(this, 16);
        this.clickListener14 = new ItemClickListener(this, 14);
        this.clickListener12 = new ItemClickListener(this, 12);
        this.clickListener10 = new ItemClickListener(this, 10);
        this.clickListener18 = new ItemClickListener(this, 18);
        this.clickListener7 = new ItemClickListener(this, 7);
        this.clickListener5 = new ItemClickListener(this, 5);
        this.clickListener3 = new ItemClickListener(this, 3);
        this.clickListener1 = new ItemClickListener(this, 1);
        this.clickListener19 = new ItemClickListener(this, 19);
        this.clickListener15 = new ItemClickListener(this, 15);
        this.clickListener13 = new ItemClickListener(this, 13);
        this.clickListener11 = new ItemClickListener(this, 11);
        this.clickListener9 = new ItemClickListener(this, 9);
        this.clickListener8 = new ItemClickListener(this, 8);
        this.clickListener17 = new ItemClickListener(this, 17);
        this.clickListener6 = new ItemClickListener(this, 6);
        this.clickListener4 = new ItemClickListener(this, 4);
        this.clickListener2 = new ItemClickListener(this, 2);
        // This must come after the listeners exist, because the rebind it requests is what
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them, so a pending 0x1 is dropped; nothing is
     * lost, because executeBindings ignores 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, and executeBindings is what clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is recognised, and it is routed to setClickListener. Any other id returns
     * false and the value is ignored. A value of another type throws ClassCastException at the
     * cast, while null is accepted and clears the listener.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the field first, then sets 0x1 under the lock. notifyPropertyChanged(4) tells
     * registered callbacks that variable 4 changed. No view is rewired, because clicks read
     * mClickListener only when they happen.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Always false: this binding registered no observable fields, so there is no change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind requested by invalidateAll or setClickListener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a flag set while the views are being
        // updated survives to the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 does any work. After construction the flags are 0x2, so all 19 views get
        // their listeners; a later setClickListener on its own leaves 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textView17.setOnClickListener(clickListener17);
            this.textView1.setOnClickListener(clickListener1);
            this.textView14.setOnClickListener(clickListener14);
            this.textView12.setOnClickListener(clickListener12);
            this.textView4.setOnClickListener(clickListener4);
            this.textView5.setOnClickListener(clickListener5);
            this.textView19.setOnClickListener(clickListener19);
            this.rowLayout10.setOnClickListener(clickListener10);
            this.rowLayout6.setOnClickListener(clickListener6);
            this.rowLayout8.setOnClickListener(clickListener8);
            this.rowLayout2.setOnClickListener(clickListener2);
            this.rowLayout7.setOnClickListener(clickListener7);
            this.textView16.setOnClickListener(clickListener16);
            this.textView15.setOnClickListener(clickListener15);
            this.textView18.setOnClickListener(clickListener18);
            this.textView13.setOnClickListener(clickListener13);
            // These three views are fields of this class; the other sixteen come from the
            // superclass.
            this.firstTextView.setOnClickListener(clickListener11);
            this.secondTextView.setOnClickListener(clickListener3);
            this.thirdTextView.setOnClickListener(clickListener9);
        }
    }

    /**
     * Reads mClickListener once into a local, so the null check and the call see the same value
     * even if setClickListener runs in between.
     */
    @Override
    public final void onItemClick(int id, View view) {
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;


        // Every case from 1 to 19 does the same thing: it calls the outer listener with the
        // clicked view if one is set, and otherwise drops the click. An id outside 1 to 19 matches
        // no case and does nothing. The outer listener receives the view, not the id, so it has to
        // tell the views apart itself.
        switch (id) {
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 3: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 4: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 5: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 6: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 7: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 8: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 9: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 10: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 11: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 12: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 13: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 14: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 15: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 16: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 17: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 18: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            // Id 19 is the highest one created; it belongs to the listener that executeBindings
            // attaches to textView19.
            case 19: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }

}
