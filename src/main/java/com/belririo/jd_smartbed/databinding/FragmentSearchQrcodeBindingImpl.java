/*
 * Wires the QR-code search layout's four clickable images to a fragment click handler. The
 * constructor maps the inflated views, builds one click listener per source id and calls
 * invalidateAll, so the first executeBindings pass attaches those listeners. setFragment only
 * swaps the target object. Each click reads mFragment at that moment in _internalCallbackOnClick
 * and calls one handler method, or does nothing while no fragment is set.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belririo.jd_smartbed.ui.fragment.bed.ble.QrCodeFragment;

/**
 * Binds the QR code search layout and forwards its four click handlers to a
 * QrCodeFragment.ClickHandler instance.
 */
public class FragmentSearchQrcodeBindingImpl extends FragmentSearchQrcodeBinding implements v1.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry puts the view with that id at the given index of the bindings array, here 5
        // to 10; indices 0 to 4 are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362481, 5);
        sViewsWithIds.put(2131362094, 6);
        sViewsWithIds.put(2131362489, 7);
        sViewsWithIds.put(2131362725, 8);
        sViewsWithIds.put(2131361962, 9);
        sViewsWithIds.put(2131361963, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSearchQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array length, one slot for each index 0 to 10 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSearchQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.logoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.qrCodeImage.setTag(null);
        this.shareIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new v1.ClickHandler(this, 4);
        mCallback2 = new v1.ClickHandler(this, 2);
        mCallback3 = new v1.ClickHandler(this, 3);
        mCallback1 = new v1.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is replaced by the
                // single bit that executeBindings checks before attaching listeners.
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
        // Id 1 is the only variable handled; any other id returns false so the caller knows the
        // value was not applied.
        if (1 == variableId) {
            setFragment((QrCodeFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable QrCodeFragment.ClickHandler Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No view depends on this bit in executeBindings, because clicks read mFragment only
            // when they happen.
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
            // Copying and zeroing under the lock means a setter running meanwhile sets its bit on
            // the fresh value and requests another pass, instead of having that bit lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit attaches listeners; a setFragment call alone (0x1) leaves
        // them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.logoImage.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback2);
            this.qrCodeImage.setOnClickListener(mCallback4);
            this.shareIcon.setOnClickListener(mCallback1);
        }
    }

    // Routes clicks from the click handlers to the fragment by source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once into a local so every branch tests the same reference. Example: sourceId 3
        // from logoImage calls switchLight, and with no fragment set the click is ignored.
        QrCodeFragment.ClickHandler fragment = mFragment;
        if (sourceId == 1) {
            if (fragment != null) {
                fragment.pickImage();
            }
        } else if (sourceId == 2) {
            if (fragment != null) {
                fragment.navigateToHome();
            }
        } else if (sourceId == 3) {
            if (fragment != null) {
                fragment.switchLight();
            }
        } else if (sourceId == 4) {
            if (fragment != null) {
                fragment.navigateUp2();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
