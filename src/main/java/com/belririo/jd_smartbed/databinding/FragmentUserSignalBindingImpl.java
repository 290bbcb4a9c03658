/*
 * Binds the signature screen: the edit text two-way to viewModel.signatureField(), the submit
 * button's enabled state to getSubmitEnabled() and its alpha to getSubmitAlpha(), and its clicks
 * to the fragment listener's submit(). Each change source ORs its own bit into mDirtyFlags under
 * the object's lock and a rebind follows; executeBindings takes and clears the bits, re-reads and
 * re-registers only the observables whose masks match, then writes the matching views. User typing
 * flows back through textInverseListener into the signature field. The listener is looked up only
 * on click, so setting it changes no view.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belririo.jd_smartbed.BR;
import com.belririo.jd_smartbed.R;

public class FragmentUserSignalBindingImpl extends FragmentUserSignalBinding implements v1.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.line_divider is looked up into slot 4, which the constructor hands to the base
        // class as dividerView.
        sViewsWithIds.put(R.id.line_divider, 4);
    }
    // views
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding includedToolbar;
    /**
     * Created once with this binding and source id 1, and attached to the submit button only when
     * bit 0x20 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private androidx.databinding.InverseBindingListener textInverseListener = new androidx.databinding.InverseBindingListener() {
        // Copies the edit text's current text into viewModel.signatureField() each time the
        // watcher reports a change; a null view model or field drops the text.
        @Override
        public void onChange() {
            // Inverse of viewModel.signatureField()
            //         is viewModel.signatureField().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel viewModel = FragmentUserSignalBindingImpl.this.viewModel;
            com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelD = null;
            boolean viewModelDJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNotNull = false;

            viewModelJavaLangObjectNotNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNotNull) {
                viewModelD = viewModel.signatureField();

                viewModelDJavaLangObjectNull = ((viewModelD) == (null));
                if (!viewModelDJavaLangObjectNull) {
                    viewModelD.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentUserSignalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 container, 1 edit text, 2 submit button, 3 the view the toolbar
        // binding is built from and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserSignalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields are observed: signatureField() under id 0, getSubmitEnabled() under 1 and
        // getSubmitAlpha() under 2.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.editText.setTag(null);
        // Guarded because IncludeToolbarBinding.bind throws NullPointerException for a null view.
        this.includedToolbar = (bindings[3] != null) ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[3]) : null;
        this.container.setTag(null);
        this.submitButton.setTag(null);
        // setRootTag lets the binding be looked up from the root view later.
        setRootTag(root);
        // listeners
        mCallback2 = new v1.ClickHandler(this, 1);
        // Leaves bit 0x20 set, so the first pass reads all three observables and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x20 is part of every mask
                // executeBindings tests.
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
        // Id 1 is the fragment listener and id 2 the view model; other ids return false, and a
        // value of the wrong type fails the cast.
        if (1 == variableId) {
            setFragmentListener((com.belririo.jd_smartbed.ui.fragment.me.UserSignalFragment.SignatureSubmitter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentListener(@Nullable com.belririo.jd_smartbed.ui.fragment.me.UserSignalFragment.SignatureSubmitter FragmentListener) {
        this.fragmentListener = FragmentListener;
        synchronized(this) {
            // No mask in executeBindings contains 0x8, so a new listener changes no view;
            // _internalCallbackOnClick reads it at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Matches masks 0x31, 0x32 and 0x34, so every observable is re-read from the new view
            // model and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids come from the updateRegistration calls in executeBindings; an unknown id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onSignalFieldChange((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onEnabledFieldChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onAlphaFieldChange((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onSignalFieldChange(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelD, int fieldId) {
        // Only BR._all notifications mark the signature bit 0x1; a true result lets the base class
        // schedule the rebind.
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
                    // Example: a new alpha value sets 0x4, which matches only mask 0x34, so the
                    // next pass only calls setAlpha.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock; bits set while views are being written survive for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the view model or an observable is null these defaults are written: null text, alpha
        // 0f, not enabled.
        java.lang.String viewModelDGet = null;
        androidx.databinding.ObservableBoolean viewModelC = null;
        float viewModelBGet = 0f;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelD = null;
        boolean viewModelCGet = false;
        androidx.databinding.ObservableFloat viewModelB = null;
        com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.signatureField()
                    viewModelD = null;
                if (viewModel != null) {
                    viewModelD = viewModel.signatureField();
                }
                // Re-points local id 0 at the current field; null unregisters, so a discarded view
                // model's field no longer triggers passes.
                updateRegistration(0, viewModelD);


                if (viewModelD != null) {
                    // read viewModel.signatureField().get()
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
        // setText ignores text equal to what is already shown, which stops the text written back
        // by the inverse listener from being set again.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelDGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Done only on a full pass because the watcher and click listener never change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textInverseListener);
            this.submitButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setAlpha is available from API level 11 on.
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
        // Both arguments are ignored; with no fragment listener set, a click does nothing.
        com.belririo.jd_smartbed.ui.fragment.me.UserSignalFragment.SignatureSubmitter fragmentListener = this.fragmentListener;
        // fragmentListener != null
        boolean fragmentListenerJavaLangObjectNull = false;



        fragmentListenerJavaLangObjectNull = (fragmentListener) != (null);
        if (fragmentListenerJavaLangObjectNull) {

            fragmentListener.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.signatureField()
        flag 1 (0x2L): viewModel.getSubmitEnabled()
        flag 2 (0x4L): viewModel.getSubmitAlpha()
        flag 3 (0x8L): fragmentListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
