/*
 * Wires one clickable text view of the customer screen to a DialAction handler. The constructor
 * maps the view tree into six slots, passes four of them to the parent, binds the included toolbar
 * and ends with invalidateAll, which sets the one-time flag 0x2. executeBindings then installs
 * mCallback1 once. Later setCustomerHandler calls set only flag 0x1, which executeBindings
 * ignores, because the click path reads the current handler at click time. A click with no handler
 * set does nothing.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.me.CustomerFragment;

import v1.ClickHandler;

public class FragmentCustomerBindingImpl extends FragmentCustomerBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes 3, 4 and 5 of the bindings array; slots 0 to 2 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362094, 3);
        sViewsWithIds.put(2131362750, 4);
        sViewsWithIds.put(2131362184, 5);
    }
    // views
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: 0 container, 1 mboundView1, 2 toolbar include, 3 divider, 4
        // titleText, 5 backButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // If the include is absent from the mapped tree, slot 2 is null and toolbar stays null.
        toolbar = bindings[2] != null ? IncludeToolbarBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Leaves flag 0x2 set so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full pass needs only the one-time flag, because
                // executeBindings acts on nothing else.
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
        // Id 1 is the handler; any other id returns false so the caller knows this layout has no
        // such variable. A value of the wrong type for id 1 fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setCustomerHandler((CustomerFragment.DialAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerHandler(@Nullable CustomerFragment.DialAction CustomerHandler) {
        this.customerHandler = CustomerHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners and schedules executeBindings, which changes no view for
        // flag 0x1 alone.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification can
        // mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so flags set while views are being
            // updated survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // customerHandler
        CustomerFragment.DialAction customerHandler = this.customerHandler;
        // customerHandler != null
        boolean customerHandlerJavaLangObjectNull = false;

        customerHandlerJavaLangObjectNull = (customerHandler) != (null);
        if (customerHandlerJavaLangObjectNull) {
            customerHandler.dialService();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
