/*
 * Implements the type-tip binding, which has no variables and no listeners. It resolves the root
 * layout and the divider from three binding slots, binds the included toolbar by hand and marks
 * itself dirty once. executeBindings only clears that flag, because there is no expression to
 * evaluate.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTypeTipBindingImpl extends FragmentTypeTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding toolbarBinding;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is the only view found by id, at slot 2; slot 0 (the root) and slot 1 (the
        // toolbar include) come from binding tags.
        sViewsWithIds.put(2131362094, 2);
    }

    /**
     * Starts fully set, so a pending rebind is reported before the first pass.
     */
    private long dirtyFlags = -1;

    public FragmentTypeTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private FragmentTypeTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Bound only when slot 1 holds a view, and left null otherwise.
        this.toolbarBinding = bindings[1] != null ? IncludeToolbarBinding.bind((View) bindings[1]) : null;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
