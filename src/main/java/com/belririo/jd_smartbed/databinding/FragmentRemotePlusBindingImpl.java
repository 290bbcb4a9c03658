/*
 * Implements the remote-plus binding: the constructor maps the layout's 17 views once, and the
 * only data binding is tvBle's text and colour from two observables of the view model. Setters and
 * observable callbacks set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one step and refreshes only what they
 * cover. The observables are registered again on each pass that reads them, so swapping the view
 * model moves the listeners onto the new model's fields.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.BR;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.viewmodel.view.RemoteViewModel;

/**
 * Binding for the remote of the 102/104 beds. The Bluetooth status text (tvBle) shows the view
 * model's status text and colour; each key carries the id that the fragment's touch handler
 * dispatches on.
 */
public class FragmentRemotePlusBindingImpl extends FragmentRemotePlusBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged root and slot 1 the tagged status text; the keys are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array. Slots 2 to 16 feed the superclass
        // constructor in argument order, and slot 1 goes to tvBle.
        sViewsWithIds.put(R.id.footDown, 2);
        sViewsWithIds.put(R.id.footUp, 3);
        sViewsWithIds.put(R.id.headDown, 4);
        sViewsWithIds.put(R.id.headUp, 5);
        sViewsWithIds.put(R.id.rlMassageOpen, 6);
        sViewsWithIds.put(R.id.rlHeadMassage, 7);
        sViewsWithIds.put(R.id.rlFlat, 8);
        sViewsWithIds.put(R.id.rlZerog, 9);
        sViewsWithIds.put(R.id.rlTv, 10);
        sViewsWithIds.put(R.id.rlSnore, 11);
        sViewsWithIds.put(R.id.rlSpa, 12);
        sViewsWithIds.put(R.id.rlFootMassage, 13);
        sViewsWithIds.put(R.id.tvHeadLevel, 14);
        sViewsWithIds.put(R.id.tvFootLevel, 15);
        sViewsWithIds.put(R.id.tvTimer, 16);
    }
    // views
    @NonNull
    private final View mboundView0;

    public FragmentRemotePlusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRemotePlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the view model's status text and status colour.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        this.mboundView0 = (View) bindings[0];
        // Clearing the tags removes the binding tags that mapBindings used to find the root and
        // the status text.
        this.mboundView0.setTag(null);
        this.tvBle.setTag(null);
        // This stores the binding on the root so that a later bind or getBinding on that view
        // finds it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, which both the text mask and the colour mask
                // include, so the next executeBindings reads everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, because the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same property id that setViewModel reports. Any other id is ignored and
        // reported as false.
        if (2 == variableId) {
            setViewModel((RemoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass read both status fields from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots passed to updateRegistration in executeBindings: 0 for
        // the status text and 1 for the colour.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField<String> ViewModelStatusText, int fieldId) {
        // Only a whole-value change (BR._all) marks the text dirty, and returning true makes the
        // framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusColor(ObservableInt ViewModelStatusColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RemoteViewModel viewModel = mViewModel;
        String viewModelStatusTextGet = null;
        int viewModelStatusColorGet = 0;

        // 0xf covers all four bits, so with none set nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is text, view model and invalidate-all. A colour-only change sets 0x2, and 0x2 &
            // 0xd is 0, so the text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewModelStatusText = null;
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                }
                // This registers the current observable in slot 0 and drops the one from an
                // earlier model. With a null model, nothing stays registered.
                updateRegistration(0, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableInt viewModelStatusColor = null;
                if (viewModel != null) {
                    // read viewModel.statusColor
                    viewModelStatusColor = viewModel.getStatusColor();
                }
                updateRegistration(1, viewModelStatusColor);
                if (viewModelStatusColor != null) {
                    viewModelStatusColorGet = viewModelStatusColor.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvBle, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no view model the colour stays 0, which is fully transparent ARGB, and the text
            // set above is null.
            this.tvBle.setTextColor(viewModelStatusColorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusText
        flag 1 (0x2L): viewModel.statusColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
