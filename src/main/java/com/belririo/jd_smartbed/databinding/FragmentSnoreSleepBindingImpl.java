/*
 * Implements the sleep-screen binding. On a full invalidation it attaches three click listeners to
 * the level, toggle and intro buttons, and each tap goes through ClickHandler back to
 * _internalCallbackOnClick, which calls the SnoreSleepFragment.Click held in mActions. The
 * listeners are built once in the private constructor and attached only while flag 0x4 is pending,
 * which invalidateAll sets at the end of construction. setActions raises flag 0x1 and requests a
 * rebind, but the action is looked up on every tap, so replacing it needs no new listeners.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import v1.ClickHandler;

/**
 * Maps the three sleep-screen buttons to SnoreSleepFragment.Click: callback 1 shows the tip, 2 toggles
 * sleep, and 3 opens the level picker.
 */
public class FragmentSnoreSleepBindingImpl extends FragmentSnoreSleepBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits start set, so hasPendingBindings is true until the first pass; the constructor's
     * invalidateAll then narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Entries pair a view id with its slot among the 12 bindings. Slots 0 to 3 have no entry
        // and are located by mapBindings from their binding tags.
        sViewsWithIds.put(2131362095, 4);
        sViewsWithIds.put(2131362176, 5);
        sViewsWithIds.put(2131362214, 6);
        sViewsWithIds.put(2131362177, 7);
        sViewsWithIds.put(2131362651, 8);
        sViewsWithIds.put(2131362719, 9);
        sViewsWithIds.put(2131362259, 10);
        sViewsWithIds.put(2131362720, 11);
    }

    public FragmentSnoreSleepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * A null mActions, or an id outside 1 to 3, makes the tap do nothing. Reading mActions into a
     * local keeps the null check and the call on the same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSleepFragment.Click actions = mActions;
                if (actions != null) {
                    actions.showTip();
                }
                break;
            }
            case 2: {
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSleepFragment.Click actions = mActions;
                if (actions != null) {
                    actions.toggleSleep();
                }
                break;
            }
            case 3: {
                com.belririo.jd_smartbed.ui.fragment.snore.SnoreSleepFragment.Click actions = mActions;
                if (actions != null) {
                    actions.selectLevel();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter running during the
        // update leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 0x1 from setActions is cleared here with no view work; only a full invalidation
        // attaches the listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.levelButton.setOnClickListener(mCallback3);
            this.toggleButton.setOnClickListener(mCallback2);
            this.introButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActions((com.belririo.jd_smartbed.ui.fragment.snore.SnoreSleepFragment.Click) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.SnoreSleepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable com.belririo.jd_smartbed.ui.fragment.snore.SnoreSleepFragment.Click Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.SnoreSleepViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is raised and no rebind is requested, and
        // executeBindings reads no view-model value.
        this.mViewModel = ViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit; executeBindings acts on 0x4 alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private FragmentSnoreSleepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the LinearLayout passed up as bottomLayout. Slots 1 to 3 are the intro,
        // toggle and level buttons that receive the listeners, and each cast must match the view
        // at its slot.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextClock) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // These four views were found through their layout tags, which are cleared now that the
        // references are held.
        this.levelButton.setTag(null);
        this.toggleButton.setTag(null);
        this.introButton.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
