/*
 * Binds a name-entry layout to a BedNameViewModel and a SaveNameAction. The view model's name,
 * nameValid and buttonAlpha observables feed the EditText's text and the title view's enabled
 * state and alpha. Edits typed into the EditText are written back into name. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and updates just the views whose inputs changed. Clicks on the title
 * view arrive through a ClickHandler with id 1 and are passed to whatever SaveNameAction is
 * current at click time.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.BR;

import v1.ClickHandler;

public class FragmentBedNameBindingImpl extends FragmentBedNameBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two id keys map to binding slots 4 and 5, which the private constructor casts to a plain
        // View and the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362094, 4);
        sViewsWithIds.put(2131362499, 5);
    }
    // views
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Carries edits from the EditText back to the model: it reads nameInput's current text and
     * stores it in viewModel.name. If either the view model or its name field is null, the edit is
     * dropped silently. Writing name fires that field's change notification, which sets flag 0x1
     * and schedules setText on the same EditText.
     */
    private androidx.databinding.InverseBindingListener textChangedListener =new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            com.belririo.jd_smartbed.viewmodel.state.BedNameViewModel viewModel = mViewModel;
            // viewModel.name
            com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentBedNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots (0 to 5) are collected from the inflated view tree before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBedNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three registrations made in executeBindings (slot 0
        // name, slot 1 nameValid, slot 2 buttonAlpha), which onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.nameInput.setTag(null);
        // The included toolbar gets its own binding only when slot 3 was found; otherwise the
        // field stays null.
        this.mboundView3 = bindings[3] != null ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[3]) : null;
        this.bottomLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Sets flag 0x20 so the first executeBindings installs the text watcher and click listener
        // and also reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed in. 0x20 alone still matches every mask
                // in executeBindings (0x31, 0x32, 0x34 and 0x20 all contain it), so this one bit
                // forces a full refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this binding has no such variable.
        if (1 == variableId) {
            setClickHandler((com.belririo.jd_smartbed.ui.fragment.bed.BedNameFragment.SaveNameAction) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.state.BedNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.bed.BedNameFragment.SaveNameAction ClickHandler) {
        // Flag 0x8 is in none of the masks in executeBindings, so a new handler changes no view.
        // The handler is read from mClickHandler only when a click arrives.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.state.BedNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 falls in the 0x31, 0x32 and 0x34 masks, so swapping the view model
            // re-reads all three observables and moves the listeners onto the new ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; an unknown slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelNameValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelButtonAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelName, int fieldId) {
        // Only whole-object notifications (BR._all) mark the flag. A change reported for a
        // specific property id returns false, and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameValid(androidx.databinding.ObservableBoolean ViewModelNameValid, int fieldId) {
        // Flag 0x2 is consumed only by the 0x32 mask, so only titleView's enabled state is
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonAlpha(androidx.databinding.ObservableFloat ViewModelButtonAlpha, int fieldId) {
        // Flag 0x4 feeds only the 0x34 mask, which refreshes titleView's alpha.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock, so changes that arrive during the pass set
            // fresh bits and trigger another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belririo.jd_smartbed.viewmodel.state.BedNameViewModel viewModel = mViewModel;
        java.lang.String viewModelNameGet = null;
        boolean viewModelNameValid_u1Get = false;
        float viewModelButtonAlphaGet = 0.0f;
        // 0x37 covers every flag except the click handler's 0x8, so a handler-only change reads no
        // model values. The defaults above (null, false, 0.0f) are what reach the views when
        // viewModel or a field is null.
        if ((dirtyFlags & 0x37L) != 0) {


                // Example: a name change alone sets 0x1. That matches 0x31 here but not 0x32 or
                // 0x34, so only nameInput's text is rewritten.
                if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.name
                    com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelName = null;
                    if (viewModel != null) {
                        viewModelName = viewModel.getName();
                    }
                    // This runs even when viewModelName is null, which drops the listener from the
                    // previous field so a replaced view model no longer triggers rebinds.
                    updateRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.nameValid
                    androidx.databinding.ObservableBoolean viewModelNameValid_u1 = null;
                    if (viewModel != null) {
                        viewModelNameValid_u1 = viewModel.getNameValid();
                    }
                    updateRegistration(1, viewModelNameValid_u1);


                    if (viewModelNameValid_u1 != null) {
                        // read viewModel.nameValid.get()
                        viewModelNameValid_u1Get = viewModelNameValid_u1.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.buttonAlpha
                    androidx.databinding.ObservableFloat viewModelButtonAlpha = null;
                    if (viewModel != null) {
                        viewModelButtonAlpha = viewModel.getButtonAlpha();
                    }
                    updateRegistration(2, viewModelButtonAlpha);


                    if (viewModelButtonAlpha != null) {
                        // read viewModel.buttonAlpha.get()
                        viewModelButtonAlphaGet = viewModelButtonAlpha.get();
                    }
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watcher and click listener are attached only on the full refresh that follows
            // invalidateAll; later partial rebinds leave them in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, textChangedListener);
            this.titleView.setOnClickListener(mCallback1);
        }
        // setAlpha needs API 11
        if ((dirtyFlags & 0x34L) != 0 && getBuildSdkInt() >= 11) {
            this.titleView.setAlpha(viewModelButtonAlphaGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null view model or nameValid field disables the title view, because the default
            // false is applied.
            this.titleView.setEnabled(viewModelNameValid_u1Get);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.belririo.jd_smartbed.ui.fragment.bed.BedNameFragment.SaveNameAction clickHandler = mClickHandler;



        boolean clickHandlerJavaLangObjectNull = false;


        // sourceId is not checked because this binding creates only one ClickHandler (id 1). With
        // no SaveNameAction set, the click does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.save();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.nameValid
        flag 2 (0x4L): viewModel.buttonAlpha
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
