/*
 * Binds the bed-remote layout: 24 views collected by mapBindings, one RemoteViewModel variable,
 * and two observable fields read from it. setViewModel marks flag 0x4. Changes to the
 * ObservableField text or ObservableInt colour reach onFieldChange and mark 0x1 or 0x2. Each path
 * ends in requestRebind. executeBindings then re-reads only the parts whose flags are set,
 * re-registers listeners on whatever fields the current view model returns, and writes the text
 * and colour onto textView1. Registration slot 0 is the text and slot 1 the colour, and
 * onFieldChange, updateRegistration and the flags all follow that order.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.BR;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.viewmodel.view.RemoteViewModel;

/**
 * Binding for the remote of the 101/103 beds. The Bluetooth status text (textView1) shows the view
 * model's status text and colour; the keys are plain views that the fragment listens to.
 */
public class FragmentRemoteNormalBindingImpl extends FragmentRemoteNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged root and slot 1 the tagged status text; the keys are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each id-mapped view takes a slot from 2 upward; the private constructor casts these
        // exact indexes, so the table and the casts must change together.
        sViewsWithIds.put(R.id.imageView1, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.imageView4, 5);
        sViewsWithIds.put(R.id.imageView5, 6);
        sViewsWithIds.put(R.id.imageView6, 7);
        sViewsWithIds.put(R.id.imageView7, 8);
        sViewsWithIds.put(R.id.imageView8, 9);
        sViewsWithIds.put(R.id.imageView9, 10);
        sViewsWithIds.put(R.id.layout_left, 11);
        sViewsWithIds.put(R.id.layout_right, 12);
        sViewsWithIds.put(R.id.layout_center, 13);
        sViewsWithIds.put(R.id.relative_layout1, 14);
        sViewsWithIds.put(R.id.relative_layout2, 15);
        sViewsWithIds.put(R.id.relative_layout3, 16);
        sViewsWithIds.put(R.id.relative_layout4, 17);
        sViewsWithIds.put(R.id.relative_layout5, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.textView3, 20);
        sViewsWithIds.put(R.id.textView4, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.textView6, 23);
    }

    public FragmentRemoteNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: 0 and 1 are found by tag, and 2 to 23 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The root and textView1 arrive from tagged slots 0 and 1; the other arguments are in the
     * order the base constructor declares.
     */
    private FragmentRemoteNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the view model's status text and status colour.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[1]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            );
        // Clears the tags that mapBindings used to find the two tagged views.
        this.rootLayout.setTag(null);
        // textView1 is the only view executeBindings writes to.
        this.textView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for everything. It falls inside both masks, 0xd and 0xe, so the first
                // pass reads both the text and the colour.
                mDirtyFlags = 0x8L;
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
        // Only id 2 is accepted; others return false.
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
        // Stored first so that the next executeBindings reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new view model refreshes both the text and the
            // colour.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding with the same id 2 that setVariable matches.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers match the slots passed to updateRegistration: 0 for the text field
                // and 1 for the colour field.
                return onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField<String> ViewModelStatusText, int fieldId) {
        // Only a whole-value change (BR._all) marks the flag; any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets 0x1, which only the 0xd mask includes, so just the text is re-read.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusColor(ObservableInt ViewModelStatusColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets 0x2, which only 0xe includes, so a colour change leaves the text
                    // untouched.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local; a null view model leaves the text null and the colour 0.
        RemoteViewModel viewModel = mViewModel;
        String viewModelStatusTextGet = null;
        int viewModelStatusColorGet = 0;

        // 0xf covers all four flags, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8: a text change, a new view model or invalidateAll. For
            // example, flags 0x2 give 0x2 & 0xd = 0, and the text branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewModelStatusText = null;
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                }
                // Moves the listener in slot 0 to the current text field; with null it only drops
                // the old registration.
                updateRegistration(0, viewModelStatusText);
                if (viewModelStatusText != null) {
                    // The value is read after registering, so a later change to this field still
                    // triggers a rebind.
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }
            // 0xe = 0x2 | 0x4 | 0x8: a colour change, a new view model or invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableInt viewModelStatusColor = null;
                if (viewModel != null) {
                    // read viewModel.statusColor
                    viewModelStatusColor = viewModel.getStatusColor();
                }
                // Re-targets slot 1 at the view model's current colour field, or clears it when
                // that field is null.
                updateRegistration(1, viewModelStatusColor);
                if (viewModelStatusColor != null) {
                    viewModelStatusColorGet = viewModelStatusColor.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // The text is written only under 0xd. A null text comes from a missing view model or
            // field.
            TextViewBindingAdapter.setText(this.textView1, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no view model, 0 is written, which as an ARGB colour is fully transparent.
            this.textView1.setTextColor(viewModelStatusColorGet);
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
