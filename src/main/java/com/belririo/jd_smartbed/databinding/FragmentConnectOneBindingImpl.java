/*
 * Binds the connect screen's layout, where the only data-driven behavior is a click on primaryText
 * that calls the current RetryLocationCallback. No observable fields are registered, so the dirty
 * flags hold just two bits: 0x1 for a new listener and 0x2 for a full refresh. executeBindings
 * acts only on the second, attaching the click listener.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import v1.ClickHandler;

public class FragmentConnectOneBindingImpl extends FragmentConnectOneBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views are located by id and land at bindings indices 3 to 6; mapBindings finds
        // indices 0 to 2 without this table, and index 2 is handed to IncludeToolbarBinding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362094, 3);
        sViewsWithIds.put(2131361983, 4);
        sViewsWithIds.put(2131362771, 5);
        sViewsWithIds.put(2131362724, 6);
    }
    // views
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding toolbarBinding;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener retryClickListener;

    public FragmentConnectOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: indices 0 to 2 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentConnectOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false, since nothing in
        // this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[5]
            );
        this.toolbarBinding = bindings[2] != null ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.container.setTag(null);
        this.primaryText.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 alone is enough because it is the only bit executeBindings tests.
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
        if (1 == variableId) {
            setListener((com.belririo.jd_smartbed.ui.fragment.bed.wifi.ConnectedOneFragment.RetryLocationCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.belririo.jd_smartbed.ui.fragment.bed.wifi.ConnectedOneFragment.RetryLocationCallback Listener) {
        // Sets 0x1, which executeBindings never tests, so the rebind pass changes no view. Clicks
        // still reach the new listener because the callback reads mListener when it fires.
        this.mListener = Listener;
        synchronized(this) {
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
            // Snapshot and clear under the lock so changes made during binding set new bits and
            // are not lost.
            mDirtyFlags = 0;
        }

        // The click listener is attached on the first pass and after any invalidateAll; it holds
        // no reference to the callback itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryText.setOnClickListener(retryClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.belririo.jd_smartbed.ui.fragment.bed.wifi.ConnectedOneFragment.RetryLocationCallback listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // The check uses a copy of mListener taken at click time, so a null callback makes the tap
        // do nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.retryLocationCheck();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
