/*
 * Binds the snore-level setup screen by attaching five click listeners to four level views and the
 * title, so that each tap reaches the SnoreLevelHandler held in mHandler. The private constructor
 * resolves the views from the bindings array that mapBindings fills, creates one ClickHandler per
 * source id and calls invalidateAll. The 0x2 flag that invalidateAll sets makes the next
 * executeBindings attach those listeners. setHandler only swaps mHandler and raises flag 0x1, and
 * because each click reads mHandler at tap time, a new handler takes effect without reattaching
 * any listener. Dirty flags are read and written under the instance lock.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import v1.ClickHandler;

public class FragmentSnoreSetOneBindingImpl extends FragmentSnoreSetOneBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts are registered here, so the toolbar include is bound by hand from its
     * slot in the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Built from slot 7 only when that slot holds a view, and null otherwise.
     */
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding toolbarBinding;
    /**
     * Callbacks 1 to 4 end in onLevelSelected with levels 1 to 4, and callback 5 ends in
     * onNextClicked; _internalCallbackOnClick does the routing.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;

    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the 16-entry bindings array. Slots 0 to 7
        // have no entry and are located by mapBindings through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362095, 8);
        sViewsWithIds.put(2131362213, 9);
        sViewsWithIds.put(2131362753, 10);
        sViewsWithIds.put(2131362737, 11);
        sViewsWithIds.put(2131362738, 12);
        sViewsWithIds.put(2131362249, 13);
        sViewsWithIds.put(2131362749, 14);
        sViewsWithIds.put(2131361982, 15);
    }

    @NonNull
    private final android.widget.LinearLayout rootContainer;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before anything runs; the
     * constructor's invalidateAll then replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentSnoreSetOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, and slots 0 to 15 must match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Each ClickHandler calls this with the id it was built with. Ids 1 to 4 pass that same number
     * as the level, so tapping the view wired to callback 3 calls onLevelSelected(3), and id 5
     * calls onNextClicked. A null handler, or an id outside 1 to 5, makes the tap do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                // Copying the field into a local keeps the null check and the call on the same
                // handler even if setHandler runs in between.
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment.SnoreLevelHandler handler = mHandler;
                if (handler != null) {
                    handler.onLevelSelected(1);
                }
                break;
            }
            case 2: {
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment.SnoreLevelHandler handler = mHandler;
                if (handler != null) {
                    handler.onLevelSelected(2);
                }
                break;
            }
            case 3: {
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment.SnoreLevelHandler handler = mHandler;
                if (handler != null) {
                    handler.onLevelSelected(3);
                }
                break;
            }
            case 4: {
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment.SnoreLevelHandler handler = mHandler;
                if (handler != null) {
                    handler.onLevelSelected(4);
                }
                break;
            }
            case 5: {
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment.SnoreLevelHandler handler = mHandler;
                if (handler != null) {
                    handler.onNextClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter that runs while the
        // views update leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidateAll flag attaches listeners; flag 0x1 from setHandler is cleared here
        // without touching any view, because the listeners look up mHandler on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.level1.setOnClickListener(mCallback1);
            this.level2.setOnClickListener(mCallback2);
            this.level3.setOnClickListener(mCallback3);
            this.level4.setOnClickListener(mCallback4);
            // The title receives callback 5, the one that calls onNextClicked.
            this.title.setOnClickListener(mCallback5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment.SnoreLevelHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment.SnoreLevelHandler Handler) {
        // The reference is stored before the flag is raised, so the rebind that follows sees it.
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings acts
                // on 0x2 alone.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private FragmentSnoreSetOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. Slots 1 and 7 are not passed up and are
        // kept in this class as rootContainer and the toolbar include.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings needed these layout tags only to locate the views, so they are cleared once
        // the references are held.
        this.level1.setTag(null);
        this.level2.setTag(null);
        this.level3.setTag(null);
        this.level4.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[1];
        this.rootContainer.setTag(null);
        this.toolbarBinding = bindings[7] != null ? IncludeToolbarBinding.bind((View) bindings[7]) : null;
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 5);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
