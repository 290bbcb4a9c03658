/*
 * Concrete binding for the Wi-Fi search layout that only maps views. The constructor fills the
 * base fields from the bindings array, binds the included toolbar when it is present, and marks
 * one dirty bit. The layout has no bound expressions, so executeBindings only clears the flags,
 * and setPresenter stores its value without requesting a rebind.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchWifiBindingImpl extends FragmentSearchWifiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to indices 2 to 8; indices 0 and 1 come from the layout's binding
        // tags.
        sViewsWithIds.put(2131362094, 2);
        sViewsWithIds.put(2131361981, 3);
        sViewsWithIds.put(2131362275, 4);
        sViewsWithIds.put(2131362209, 5);
        sViewsWithIds.put(2131362746, 6);
        sViewsWithIds.put(2131362753, 7);
        sViewsWithIds.put(2131362466, 8);
    }
    // views
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding mboundView1;

    public FragmentSearchWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array length, covering indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The included toolbar gets its own binding only when its view was found; otherwise
        // mboundView1 stays null, so any use must check for null first.
        this.mboundView1 = (bindings[1] != null) ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.secondLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit keeps hasPendingBindings true until the next executeBindings pass
                // resets it.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the presenter; every other id returns false.
        if (1 == variableId) {
            setPresenter((com.belririo.jd_smartbed.ui.fragment.bed.wifi.SearchFragment.UnusedHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.belririo.jd_smartbed.ui.fragment.bed.wifi.SearchFragment.UnusedHolder Presenter) {
        // No dirty flag or property notification follows, so changing the presenter updates no
        // view.
        this.presenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on any flag, so the pass only resets them under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
