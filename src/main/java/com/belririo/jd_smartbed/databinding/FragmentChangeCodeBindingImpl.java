/*
 * Connects a LoginRegisterViewModel and a click handler to the change-code views through a bitmask
 * of dirty flags. Setters and observable change callbacks only set bits and request a rebind.
 * executeBindings later takes the bits, re-reads just the view-model properties whose bits are
 * set, re-registers listeners on them and pushes the values into the views. Two inverse listeners
 * copy typed text back into viewModel.verifyCode and viewModel.phone, and two click callbacks call
 * handler.submit() and handler.sendCode(). Flag reads and writes happen in blocks synchronized on
 * the binding.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.belririo.jetpackmvvm.callback.databind.StringObservableField;

import v1.ClickHandler;

public class FragmentChangeCodeBindingImpl extends FragmentChangeCodeBinding implements ClickHandler.ClickCallback {

    /**
     * Null: no included layouts go through mapBindings, and the toolbar in slot 5 is bound by hand
     * in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 6 through 10, which the constructor casts to divider,
        // rootLayoutOne, titleText, sendCodeButton and rootLayoutTwo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362094, 6);
        sViewsWithIds.put(2131362273, 7);
        sViewsWithIds.put(2131362715, 8);
        sViewsWithIds.put(2131362681, 9);
        sViewsWithIds.put(2131362263, 10);
    }
    /**
     * Toolbar binding for slot 5; null when the inflated layout has no view in that slot.
     */
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding mboundView5;
    /**
     * Built with source id 2, which _internalCallbackOnClick turns into handler.submit();
     * executeBindings sets it on confirmButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Built with source id 1, which _internalCallbackOnClick turns into handler.sendCode();
     * executeBindings sets it on backButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Copies the text typed into codeInput into viewModel.verifyCode. If the view model or that
     * field is null, the text is dropped, so text typed before setViewModel is not stored.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = FragmentChangeCodeBindingImpl.this.viewModel;
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyCode = viewModel.getVerifyCode();
                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    // Setting the field fires onChangeViewModelVerifyCode, which marks bit 0x2 and
                    // makes the next pass call setText on codeInput again.
                    // TextViewBindingAdapter.setText skips text that has not changed, and that
                    // ends the loop.
                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as the verifyCode listener, but passwordInput text goes to
     * viewModel.phone, the field that executeBindings writes back into passwordInput.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = FragmentChangeCodeBindingImpl.this.viewModel;
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();
                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings fills an 11-entry array: tagged views take slots 0 to 5, and the ids in
     * sViewsWithIds take slots 6 to 10.
     */
    public FragmentChangeCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChangeCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observable slots, matching the ids 0 to 6 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mboundView5 = (bindings[5] != null) ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[5]) : null;
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        // Links this binding to root, so it can later be looked up from the root view.
        setRootTag(root);
        mCallback7 = new ClickHandler(this, 2);
        mCallback8 = new ClickHandler(this, 1);
        // Must come after the callbacks are built: the first executeBindings sees bit 0x200 and
        // installs mCallback7 and mCallback8, which would still be null otherwise.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x200. Bit map: 0x1 phone, 0x2 verifyCode, 0x4 verifyEnabled, 0x8 verifyAlpha,
                // 0x10 codeButtonText, 0x20 loginEnabled, 0x40 loginButtonColor, 0x80 handler,
                // 0x100 viewModel, 0x200 full invalidate.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including from construction until the first executeBindings
        // clears the flags.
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
        // Variable ids 1 and 2 map to handler and viewModel. Any other id changes nothing and
        // returns false, so the caller knows the variable was not applied.
        if (1 == variableId) {
            setHandler((com.belririo.jd_smartbed.ui.fragment.me.ChangeCodeFragment.ClickProxy) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.me.ChangeCodeFragment.ClickProxy Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x80 is outside every mask in executeBindings, so a new handler updates no
            // views; the click callbacks read this.handler when a click happens.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every per-property mask, so swapping the view model re-reads all
            // seven properties and moves each registration to the new model's observables.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Ids outside 0 to
        // 6 return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyCode((StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelVerifyAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeViewModelCodeButtonText((StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelLoginEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLoginButtonColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(StringObservableField ViewModelVerifyCode, int fieldId) {
        // Only fieldId 0, a whole-value change, marks bit 0x2; returning true tells the base class
        // to schedule a rebind. The other handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(StringObservableField ViewModelPhone, int fieldId) {
        // Bit 0x1 leads to setText on passwordInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyEnabled(androidx.databinding.ObservableBoolean ViewModelVerifyEnabled, int fieldId) {
        // Bit 0x4 leads to confirmButton.setEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyAlpha(androidx.databinding.ObservableFloat ViewModelVerifyAlpha, int fieldId) {
        // Bit 0x8 leads to confirmButton.setAlpha.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeButtonText(StringObservableField ViewModelCodeButtonText, int fieldId) {
        // Bit 0x10 leads to setText on backButton.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginEnabled(androidx.databinding.ObservableBoolean ViewModelLoginEnabled, int fieldId) {
        // Bit 0x20 leads to backButton.setEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginButtonColor(androidx.databinding.ObservableInt ViewModelLoginButtonColor, int fieldId) {
        // Bit 0x40 leads to backButton.setTextColor.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A property that changes while the views are
        // being updated sets fresh bits and gets its own pass, instead of being wiped by a clear
        // at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.verifyCode
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        // viewModel.verifyCode.get()
        java.lang.String viewModelVerifyCodeGet = null;
        // viewModel.loginEnabled.get()
        boolean viewModelLoginEnabledGet = false;
        // viewModel.verifyAlpha.get()
        float viewModelVerifyAlphaGet = 0f;
        // viewModel.loginEnabled
        androidx.databinding.ObservableBoolean viewModelLoginEnabled = null;
        // viewModel.phone
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        // viewModel
        com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = this.viewModel;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.codeButtonText.get()
        java.lang.String viewModelCodeButtonTextGet = null;
        // viewModel.verifyEnabled
        androidx.databinding.ObservableBoolean viewModelVerifyEnabled = null;
        // viewModel.codeButtonText
        androidx.databinding.ObservableField<java.lang.String> viewModelCodeButtonText = null;
        // viewModel.loginEnabled != null
        boolean viewModelLoginEnabledJavaLangObjectNull = false;
        // viewModel.loginButtonColor.get()
        int viewModelLoginButtonColorGet = 0;
        // viewModel.verifyEnabled != null
        boolean viewModelVerifyEnabledJavaLangObjectNull = false;
        // viewModel.verifyCode != null
        boolean viewModelVerifyCodeJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.codeButtonText != null
        boolean viewModelCodeButtonTextJavaLangObjectNull = false;
        // viewModel.verifyAlpha
        androidx.databinding.ObservableFloat viewModelVerifyAlpha = null;
        // viewModel.verifyEnabled.get()
        boolean viewModelVerifyEnabledGet = false;
        // viewModel.verifyAlpha != null
        boolean viewModelVerifyAlphaJavaLangObjectNull = false;
        // viewModel.phone != null
        boolean viewModelPhoneJavaLangObjectNull = false;
        // viewModel.loginButtonColor
        androidx.databinding.ObservableInt viewModelLoginButtonColor = null;
        // viewModel.loginButtonColor != null
        boolean viewModelLoginButtonColorJavaLangObjectNull = false;



        // With a null view model, every property stays null and its default (null, false, 0f or 0)
        // is written to the views.
        viewModelJavaLangObjectNull = (viewModel) != (null);


        // 0x37f is every bit except 0x80, so a change to the handler alone skips all property
        // reads: 0x80 & 0x37f = 0.
        if ((dirtyFlags & 0x37fL) != 0) {


                if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    // Runs even when the field is null. Registering null drops the listener on any
                    // earlier verifyCode, so a replaced view model no longer triggers rebinds.
                    updateRegistration(1, viewModelVerifyCode);

                    viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                    if (viewModelVerifyCodeJavaLangObjectNull) {




                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
                }
                // Example: after setViewModel the flags are 0x100, and 0x100 & 0x301 = 0x100, so
                // phone is re-read even though its own bit 0x1 is clear.
                if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateRegistration(0, viewModelPhone);

                    viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                    if (viewModelPhoneJavaLangObjectNull) {




                        viewModelPhoneGet = viewModelPhone.get();
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelVerifyEnabled = viewModel.getVerifyEnabled();
                    }
                    updateRegistration(2, viewModelVerifyEnabled);

                    viewModelVerifyEnabledJavaLangObjectNull = (viewModelVerifyEnabled) != (null);
                    if (viewModelVerifyEnabledJavaLangObjectNull) {




                        viewModelVerifyEnabledGet = viewModelVerifyEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelVerifyAlpha = viewModel.getVerifyAlpha();
                    }
                    updateRegistration(3, viewModelVerifyAlpha);

                    viewModelVerifyAlphaJavaLangObjectNull = (viewModelVerifyAlpha) != (null);
                    if (viewModelVerifyAlphaJavaLangObjectNull) {




                        viewModelVerifyAlphaGet = viewModelVerifyAlpha.get();
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelCodeButtonText = viewModel.getCodeButtonText();
                    }
                    updateRegistration(4, viewModelCodeButtonText);

                    viewModelCodeButtonTextJavaLangObjectNull = (viewModelCodeButtonText) != (null);
                    if (viewModelCodeButtonTextJavaLangObjectNull) {




                        viewModelCodeButtonTextGet = viewModelCodeButtonText.get();
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelLoginEnabled = viewModel.getLoginEnabled();
                    }
                    updateRegistration(5, viewModelLoginEnabled);

                    viewModelLoginEnabledJavaLangObjectNull = (viewModelLoginEnabled) != (null);
                    if (viewModelLoginEnabledJavaLangObjectNull) {




                        viewModelLoginEnabledGet = viewModelLoginEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelLoginButtonColor = viewModel.getLoginButtonColor();
                    }
                    updateRegistration(6, viewModelLoginButtonColor);

                    viewModelLoginButtonColorJavaLangObjectNull = (viewModelLoginButtonColor) != (null);
                    if (viewModelLoginButtonColorJavaLangObjectNull) {




                        viewModelLoginButtonColorGet = viewModelLoginButtonColor.get();
                    }
                }
        }
        // Runs on a verifyCode change, a new view model or a full invalidate; a null value is
        // passed through to setText as it is.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCodeGet);
        }
        // Runs only on a full invalidate, so the text watchers and click listeners are attached
        // once after construction and are not added again on later property changes.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            this.confirmButton.setOnClickListener(mCallback7);
            this.backButton.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Alpha is applied only on API level 11 or later; on older levels confirmButton keeps
            // its current alpha.
            if(getBuildSdkInt() >= 11) { this.confirmButton.setAlpha(viewModelVerifyAlphaGet); }
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // confirmButton's enabled state follows verifyEnabled, while backButton below follows
            // loginEnabled.
            this.confirmButton.setEnabled(viewModelVerifyEnabledGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.backButton.setEnabled(viewModelLoginEnabledGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // backButton's text comes from codeButtonText, and its color comes from
            // loginButtonColor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backButton, viewModelCodeButtonTextGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.backButton.setTextColor(viewModelLoginButtonColorGet);
        }
    }
    /**
     * sourceId is the id given to each ClickHandler in the constructor: 2 for confirmButton and 1
     * for backButton. Any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.belririo.jd_smartbed.ui.fragment.me.ChangeCodeFragment.ClickProxy handler = this.handler;



                // handler is copied to a local first, so the null check and the call see the same
                // object even if setHandler runs meanwhile. A null handler makes the click do
                // nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.submit();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                com.belririo.jd_smartbed.ui.fragment.me.ChangeCodeFragment.ClickProxy handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.sendCode();
                }
                break;
            }
        }
    }
}
