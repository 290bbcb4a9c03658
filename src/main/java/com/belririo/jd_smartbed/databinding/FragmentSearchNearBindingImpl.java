/*
 * Concrete binding for fragment_search_near that has no observable fields and binds no
 * expressions. It places the views, binds the included toolbar, and its binding pass only clears
 * the dirty flags. setFragment stores the marker without setting a dirty bit or requesting a
 * rebind, so no view changes in response to it.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.jd_smartbed.app.util.ui.SpreadView;
import com.belririo.jd_smartbed.ui.fragment.bed.ble.NearFragment;

public class FragmentSearchNearBindingImpl extends FragmentSearchNearBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slots 2 to 9 of the bindings array to views found by these ids; slots 0 and 1
        // are not listed here.
        sViewsWithIds.put(2131362094, 2);
        sViewsWithIds.put(2131361981, 3);
        sViewsWithIds.put(2131362275, 4);
        sViewsWithIds.put(2131362209, 5);
        sViewsWithIds.put(2131362746, 6);
        sViewsWithIds.put(2131362753, 7);
        sViewsWithIds.put(2131362466, 8);
        sViewsWithIds.put(2131362160, 9);
    }
    @Nullable
    private final IncludeToolbarBinding mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public FragmentSearchNearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, enough for the highest slot index used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchNearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this binding registers no observables.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (View) bindings[2]
            , (SpreadView) bindings[9]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // The included toolbar is bound from slot 1 only when a view is there, otherwise it stays
        // null.
        this.mboundView0 = bindings[1] != null ? IncludeToolbarBinding.bind((View) bindings[1]) : null;
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag set; both the -1L start and this value keep
                // hasPendingBindings true until executeBindings resets the flags to 0.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((NearFragment.Marker) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable NearFragment.Marker Fragment) {
        // Only stores the value: no dirty bit, no property notification and no rebind request.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to refresh, a pass just clears the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
