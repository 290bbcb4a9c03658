/*
 * Keeps the nickname screen's views in step with its view model through a bit set of dirty flags.
 * Setters and observable callbacks only OR bits into mDirtyFlags under the object's lock, and a
 * rebind is then requested. executeBindings later takes and clears the bits, re-reads and
 * re-registers only the observables whose masks match, and writes the matching views. Typing flows
 * back the other way through textInverseListener, and the presenter is looked up only when the
 * button is clicked.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belririo.jd_smartbed.BR;
import com.belririo.jd_smartbed.R;

/**
 * Data binding for the nickname screen: two-way binds the edit text to viewModel.getNickname(), drives the
 * submit button's enabled state from getSubmitEnabled() and its alpha from getSubmitAlpha(), and routes its clicks to the
 * presenter's save().
 */
public class FragmentUserNickBindingImpl extends FragmentUserNickBinding implements v1.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 of the array mapBindings fills is the view with R.id.line_divider, which the
        // constructor passes on as the base class's divider view.
        sViewsWithIds.put(R.id.line_divider, 4);
    }
    // views
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding includedToolbar;
    /**
     * Built once in the constructor with this binding and source id 1; executeBindings attaches it
     * to the submit button only on a full pass (bit 0x20).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener textInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs once setTextWatcher has attached this listener to the edit text; it copies the
        // current text into the nickname field and does nothing when the view model or that field
        // is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getNickname()
            //         is viewModel.getNickname().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            com.belririo.jd_smartbed.viewmodel.view.UserNickViewModel viewModel = FragmentUserNickBindingImpl.this.viewModel;
            com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelD = null;
            boolean viewModelDJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNotNull = false;

            viewModelJavaLangObjectNotNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNotNull) {
                viewModelD = viewModel.getNickname();

                viewModelDJavaLangObjectNull = ((viewModelD) == (null));
                if (!viewModelDJavaLangObjectNull) {
                    viewModelD.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentUserNickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 the container, 1 the edit text, 2 the submit button, 3
        // the view the toolbar binding is built from and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserNickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: getNickname(), getSubmitEnabled() and getSubmitAlpha(), registered under ids 0, 1
        // and 2.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.editText.setTag(null);
        // IncludeToolbarBinding.bind throws on a null view, so includedToolbar stays null when
        // slot 3 is empty.
        this.includedToolbar = (bindings[3] != null) ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[3]) : null;
        this.container.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new v1.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone yields a full pass, being in every read mask and in the listener
                // block; it also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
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
        // Ids 1 and 2 select presenter and viewModel; any other id returns false so the caller
        // knows this layout lacks it, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (1 == variableId) {
            setPresenter((com.belririo.jd_smartbed.ui.fragment.me.UserNickFragment.NickSaveAction) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.UserNickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.belririo.jd_smartbed.ui.fragment.me.UserNickFragment.NickSaveAction Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x8 appears in none of executeBindings' masks, so no view changes; the new
            // presenter takes effect at the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.UserNickViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 matches all three read masks, so the next pass re-reads every observable
            // from the new view model; with a null view model all three are unregistered and the
            // views get null text, alpha 0 and enabled false.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 is getNickname(), 1 is getSubmitEnabled(), 2
        // is getSubmitAlpha().
        switch (localFieldId) {
            case 0 :
                return onNickFieldChange((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onEnabledFieldChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onAlphaFieldChange((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onNickFieldChange(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelD, int fieldId) {
        // Only whole-object notifications (BR._all) mark the binding; returning true makes the
        // base class request a rebind. Example: a new nickname sets bit 0x1, which matches only
        // mask 0x31, so the next pass calls only setText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledFieldChange(androidx.databinding.ObservableBoolean ViewModelC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaFieldChange(androidx.databinding.ObservableFloat ViewModelB, int fieldId) {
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
        // Taking and clearing the flags in one locked step means a change arriving while views are
        // written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDGet = null;
        androidx.databinding.ObservableBoolean viewModelC = null;
        float viewModelBGet = 0f;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelD = null;
        boolean viewModelCGet = false;
        androidx.databinding.ObservableFloat viewModelB = null;
        com.belririo.jd_smartbed.viewmodel.view.UserNickViewModel viewModel = this.viewModel;

        // 0x37 is the union of the three read masks; for example, 0x31 is 0x20, 0x10 and 0x1 for
        // getNickname().
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.getNickname()
                    viewModelD = null;
                if (viewModel != null) {
                    viewModelD = viewModel.getNickname();
                }
                // Local id 0 now watches the current field; passing null drops the old
                // registration, so a replaced view model's field stops marking this binding dirty.
                updateRegistration(0, viewModelD);


                if (viewModelD != null) {
                    // read viewModel.getNickname().get()
                    viewModelDGet = viewModelD.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.getSubmitEnabled()
                    viewModelC = null;
                if (viewModel != null) {
                    viewModelC = viewModel.getSubmitEnabled();
                }
                updateRegistration(1, viewModelC);


                if (viewModelC != null) {
                    // read viewModel.getSubmitEnabled().get()
                    viewModelCGet = viewModelC.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.getSubmitAlpha()
                    viewModelB = null;
                if (viewModel != null) {
                    viewModelB = viewModel.getSubmitAlpha();
                }
                updateRegistration(2, viewModelB);


                if (viewModelB != null) {
                    // read viewModel.getSubmitAlpha().get()
                    viewModelBGet = viewModelB.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what the view already shows, so
            // text just written back by textInverseListener is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelDGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Both listeners are fixed objects, so they are attached once on a full pass and left
            // in place afterwards.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textInverseListener);
            this.submitButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // View.setAlpha exists from API level 11; older builds keep the button's current
            // alpha.
            if (getBuildSdkInt() >= 11) {
                this.submitButton.setAlpha(viewModelBGet);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.submitButton.setEnabled(viewModelCGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId and the clicked view are ignored, as the submit button is the only source; a
        // click before setPresenter, or after it is cleared to null, does nothing.
        com.belririo.jd_smartbed.ui.fragment.me.UserNickFragment.NickSaveAction presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.save();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getNickname()
        flag 1 (0x2L): viewModel.getSubmitEnabled()
        flag 2 (0x4L): viewModel.getSubmitAlpha()
        flag 3 (0x8L): presenter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
