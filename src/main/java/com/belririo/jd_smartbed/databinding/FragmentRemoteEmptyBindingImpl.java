/*
 * Connects the remote empty layout to a RemoteEmptyClickHandler. No observable fields are watched.
 * The only binding work attaches one click listener to emptyText on a full rebind, and that
 * listener forwards each tap to onConfirmClick of whichever handler is set when the tap happens.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belririo.jd_smartbed.R;

public class FragmentRemoteEmptyBindingImpl extends FragmentRemoteEmptyBinding implements v1.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // empty_layout has an id but no binding expression, so it gets slot 2; slot 0 is the root
        // and slot 1 the tagged emptyText.
        sViewsWithIds.put(R.id.empty_layout, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new handler and 0x2 a full rebind; the value stays -1 until the
     * constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    // OnClick Listener
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    public FragmentRemoteEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRemoteEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new v1.ClickHandler(this, 1);
        // Must follow the listener's creation, since the pass it schedules attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Only id 1, the handler, is accepted; any other id returns false.
            if (1 == variableId) {
                setActions((com.belririo.jd_smartbed.ui.fragment.bed.RemoteEmptyFragment.RemoteEmptyClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable com.belririo.jd_smartbed.ui.fragment.bed.RemoteEmptyFragment.RemoteEmptyClickHandler Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new handler causes a pass that changes no
            // view; the listener finds the new handler at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind, since the listener object never changes.
            this.emptyText.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // actions
        com.belririo.jd_smartbed.ui.fragment.bed.RemoteEmptyFragment.RemoteEmptyClickHandler actions = mActions;
        // actions != null
        boolean actionsNotNull = false;



        // With no handler set, a tap on emptyText does nothing.
        actionsNotNull = (actions) != (null);
        if (actionsNotNull) {


            actions.onConfirmClick();
        }
    }
}
