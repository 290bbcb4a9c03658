/*
 * Implements the control screen's binding without any binding expressions. mapBindings locates the
 * views, the constructor hands them to FragmentCtrlBinding, and both variable setters only store
 * their argument. executeBindings does nothing but clear mDirtyFlags, so the bit 0x4 that
 * invalidateAll sets only makes hasPendingBindings return true until that pass runs.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCtrlBindingImpl extends FragmentCtrlBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The four views with ids go to indices 1 to 4 of the 5-slot array; index 0, the
        // container, is found without this table.
        sViewsWithIds.put(2131362094, 1);
        sViewsWithIds.put(2131362725, 2);
        sViewsWithIds.put(2131362609, 3);
        sViewsWithIds.put(2131362107, 4);
    }

    public FragmentCtrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCtrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setListener((com.belririo.jd_smartbed.ui.fragment.bed.CtrlFragment.BindingListener) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.belririo.jd_smartbed.ui.fragment.bed.CtrlFragment.BindingListener Listener) {
        // Stores the listener with no dirty bit, no notifyPropertyChanged and no rebind;
        // executeBindings never reads it, and other code reads it back through getListener.
        this.mListener = Listener;
    }
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel ViewModel) {
        // The view model is only stored here; executeBindings never reads it and no view is
        // updated from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and afterward hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
