/*
 * Binds the settings screen layout to a SettingFragment.SettingActions listener. Three
 * ClickHandler objects, built with source ids 1, 2 and 3, send clicks on the second row, first row
 * and title view into _internalCallbackOnClick, which then calls the listener. The listener is
 * kept in a field and read only when a click happens, so executeBindings just attaches the click
 * handlers after invalidateAll. The setters and executeBindings share mDirtyFlags and guard it
 * with a lock on this object.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.me.SettingFragment;

import v1.ClickHandler;

public class FragmentSetBindingImpl extends FragmentSetBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final IncludeToolbarBinding mboundView01;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // variables
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Tells mapBindings to put the view with id layout_top at index 5 of the array it returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 5);
    }

    public FragmentSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are allocated, indices 0 to 5, and the private constructor reads every one of
        // them; slot 4 may be null, as the check below allows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private FragmentSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        // Slot 4 holds the root of the included toolbar; when it is absent, the nested binding
        // stays null instead of failing.
        this.mboundView01 = bindings[4] != null ? IncludeToolbarBinding.bind((View) bindings[4]) : null;
        this.thirdRow.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickHandler(this, 3);
        mCallback8 = new ClickHandler(this, 1);
        mCallback9 = new ClickHandler(this, 2);
        // Replaces the initial all-ones value of mDirtyFlags with bit 0x2 alone, so the first pass
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and any other id returns false; the cast throws if the
        // value is not a SettingActions.
        if (1 == variableId) {
            setListener((SettingFragment.SettingActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable SettingFragment.SettingActions Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x1 marks the listener as changed, but executeBindings tests only bit 0x2. No
            // view needs updating because clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout registers no observable fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces every other bit, because 0x2 alone already stands for a full
            // rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setListener alone the flags are 0x1, and 0x1 & 0x2 is 0, so no listener
        // is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstRow.setOnClickListener(mCallback9);
            this.secondRow.setOnClickListener(mCallback8);
            this.titleView.setOnClickListener(mCallback10);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId: 1 = second row, 2 = first row, 3 = title
        switch (sourceId) {
            case 1: {
                // A null listener turns the click into a no-op, and each case below repeats this
                // check.
                final boolean Listener1 = listener != null;
                if (Listener1) {

                    listener.navigateToAlternate();
                }
                break;
            }
            case 2: {
                final boolean Listener1 = listener != null;
                if (Listener1) {

                    listener.navigateToSettings();
                }
                break;
            }
            case 3: {
                final boolean Listener1 = listener != null;
                if (Listener1) {

                    listener.onLogoutClick();
                }
                break;
            }
        }

    }
}
