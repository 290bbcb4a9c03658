/*
 * Binds a phone field, a verification code field, a clear icon, a send-code button and a submit
 * button to eight observable fields of a LoginRegisterViewModel, and forwards their clicks to a
 * ForgetFragment.ClickHandler. Setters and field-change callbacks only OR bits into mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits, re-reads only the fields
 * whose bits are set, re-registers them by slot, and pushes the values into the views. Typed text
 * travels the other way through two InverseBindingListeners that write into the view model's
 * fields. mDirtyFlags is the shared state, and every read or write of it is done under
 * synchronized(this).
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.belririo.jd_smartbed.R;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;

/**
 * The listeners built in the constructor are given this instance and the ids 1, 2 and 3 that
 * _internalCallbackOnClick switches on.
 */
public class FragmentForgetBindingImpl extends FragmentForgetBinding implements v1.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives binding slots 7 to 12 to views that are only looked up by id, after slots 0 to 6
        // of the views that carry bindings; mapBindings uses this table to fill the 13-entry
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.submitLayout, 7);
        sViewsWithIds.put(R.id.phoneLayout, 8);
        sViewsWithIds.put(R.id.codeLayout, 9);
        sViewsWithIds.put(R.id.phoneClear, 10);
        sViewsWithIds.put(R.id.codeClear, 11);
        sViewsWithIds.put(R.id.sendCodeLayout, 12);
    }
    /**
     * Null when the layout has no view in binding slot 6, since the include is resolved by hand in
     * the constructor.
     */
    @Nullable
    private final IncludeToolbarBinding toolbarBinding;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Runs on phoneInput text changes once executeBindings installs it as a text watcher; it
     * copies the current text into viewModel.getPhone().
     */
    private InverseBindingListener firstTextJavaLangStringAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = mLoginViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull1 = false;
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;



            viewModelPhoneJavaLangObjectNull = (viewModel) != (null);
            // If no view model or no phone field is set, the typed text is simply not stored
            // anywhere.
            if (viewModelPhoneJavaLangObjectNull) {
                // read viewModel.phone
                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull1 = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull1) {

                    // While this field is registered in slot 1, a changed value reaches
                    // onChangeLoginViewModelPhone, which sets 0x2 so the next pass writes the text
                    // back into phoneInput.
                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the phone listener for codeInput, writing into viewModel.getVerifyCode() under the
     * same null checks.
     */
    private InverseBindingListener secondTextJavaLangStringAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            // viewModel != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = mLoginViewModel;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull1 = false;
            // viewModel.code
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;



            viewModelCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCodeJavaLangObjectNull) {
                // read viewModel.code
                viewModelCode = viewModel.getVerifyCode();

                viewModelCodeJavaLangObjectNull1 = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull1) {

                    // Registered in slot 0, so a changed value sets flag 0x1 through
                    // onChangeLoginViewModelCode.
                    viewModelCode.set((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and returns 13 entries, one per binding slot, with null for
     * any slot it does not find.
     */
    public FragmentForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the number of observable slots, matching cases 0 to 7 in
        // onFieldChange and the slots used by updateRegistration.
        super(bindingComponent, root, 8
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // After mapping, the bound views no longer need the tags mapBindings read, so each is
        // reset to null.
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.clearPhoneIcon.setTag(null);
        // sIncludes is null, so the included toolbar comes back as a plain View in slot 6 and is
        // wrapped here.
        this.toolbarBinding = bindings[6] != null ? IncludeToolbarBinding.bind((View) bindings[6]) : null;
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.sendCodeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new v1.ClickHandler(this, 2);
        // The field names do not follow the ids: mCallback3 carries id 2, mCallback5 id 3 and
        // mCallback1 id 1, and executeBindings attaches them to sendCodeButton, submitButton and
        // clearPhoneIcon.
        mCallback5 = new v1.ClickHandler(this, 3);
        mCallback1 = new v1.ClickHandler(this, 1);
        // Schedules the first full pass, which fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x400 is inside every mask that
                // executeBindings tests, so one pass re-reads every field and also runs the
                // listener block.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; the included toolbar binding is not
            // consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handler and id 2 is the view model; any other id returns false, so the
        // caller can tell that the variable is not used by this layout.
        if (1 == variableId) {
            setForgetHandler((com.belririo.jd_smartbed.ui.fragment.login.ForgetFragment.ClickHandler) variable);
        }
        else if (2 == variableId) {
            setLoginViewModel((com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForgetHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.login.ForgetFragment.ClickHandler ForgetHandler) {
        // Bit 0x100 is outside the 0x6ff mask, so a new handler refreshes no view;
        // _internalCallbackOnClick reads mForgetHandler at the moment of each click.
        mForgetHandler = ForgetHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLoginViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel LoginViewModel) {
        // Bit 0x200 is part of every 0x6xx mask, so the next pass re-reads all eight fields from
        // the new model and moves each slot's registration over to them.
        mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, for
        // example 1 for the phone field; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelCode((StringObservableField) object, fieldId);
            case 1 :
                return onChangeLoginViewModelPhone((StringObservableField) object, fieldId);
            case 2 :
                return onChangeLoginViewModelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLoginViewModelAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeLoginViewModelClearPhoneVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeLoginViewModelTipText((StringObservableField) object, fieldId);
            case 6 :
                return onChangeLoginViewModelBtnEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeLoginViewModelTipTextColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelCode(StringObservableField LoginViewModelCode, int fieldId) {
        // A fieldId of 0 means the whole value changed. Only that case sets the slot's bit, e.g.
        // 0x1 here; any other fieldId returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPhone(StringObservableField LoginViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelEnable(androidx.databinding.ObservableBoolean LoginViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelAlpha(androidx.databinding.ObservableFloat LoginViewModelAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelClearPhoneVisibility(androidx.databinding.ObservableInt LoginViewModelClearPhoneVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelTipText(StringObservableField LoginViewModelTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelBtnEnable(androidx.databinding.ObservableBoolean LoginViewModelBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelTipTextColor(androidx.databinding.ObservableInt LoginViewModelTipTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them in one locked step means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setLoginViewModel call during the pass cannot mix two models within it.
        com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel loginViewModel = mLoginViewModel;
        java.lang.String loginViewModelCode = null;
        java.lang.String loginViewModelPhone = null;
        // These defaults are what the views receive when the model or a field is null: null text,
        // alpha 0, visibility 0, disabled buttons and colour 0.
        float loginViewModelAlphaGet = 0;
        int loginViewModelClearPhoneVisibilityGet = 0;
        java.lang.String loginViewModelTipTextGet = null;
        boolean loginViewModelBtnEnableGet = false;
        StringObservableField loginViewModelCodeGet = null;
        StringObservableField loginViewModelTipText = null;
        boolean loginViewModelEnableGet = false;
        StringObservableField loginViewModelPhoneGet = null;
        androidx.databinding.ObservableInt loginViewModelClearPhoneVisibility = null;
        androidx.databinding.ObservableFloat loginViewModelAlpha = null;
        androidx.databinding.ObservableInt loginViewModelTipTextColor = null;
        androidx.databinding.ObservableBoolean loginViewModelEnable = null;
        androidx.databinding.ObservableBoolean loginViewModelBtnEnable = null;
        int loginViewModelTipTextColorGet = 0;

        // 0x6ff covers flags 0 to 7 plus 0x200 and 0x400, so a handler-only change (0x100) skips
        // every read.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // 0x601 is flag 0 plus model change plus full refresh; for example, after
            // setLoginViewModel the flags are 0x200, and 0x200 & 0x601 is nonzero, so the code
            // field is re-read.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.code
                        loginViewModelCodeGet = loginViewModel.getVerifyCode();
                    }
                // Replaces whatever slot 0 observed before; with a null model this passes null and
                // leaves slot 0 observing nothing.
                updateRegistration(0, loginViewModelCodeGet);


                if (loginViewModelCodeGet != null) {
                    // read loginViewModel.code.get()
                    loginViewModelCode = loginViewModelCodeGet.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.phone
                        loginViewModelPhoneGet = loginViewModel.getPhone();
                    }
                // Slot 1 must match case 1 in onFieldChange, or phone changes would mark the wrong
                // bit.
                updateRegistration(1, loginViewModelPhoneGet);


                if (loginViewModelPhoneGet != null) {
                    // read loginViewModel.phone.get()
                    loginViewModelPhone = loginViewModelPhoneGet.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.enable
                        loginViewModelEnable = loginViewModel.getVerifyEnabled();
                    }
                // Slot 2 holds getVerifyEnabled(), which feeds submitButton's enabled state.
                updateRegistration(2, loginViewModelEnable);


                if (loginViewModelEnable != null) {
                    // read loginViewModel.enable.get()
                    loginViewModelEnableGet = loginViewModelEnable.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.alpha
                        loginViewModelAlpha = loginViewModel.getVerifyAlpha();
                    }
                updateRegistration(3, loginViewModelAlpha);


                if (loginViewModelAlpha != null) {
                    // read loginViewModel.alpha.get()
                    loginViewModelAlphaGet = loginViewModelAlpha.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.clearPhoneVisibility
                        loginViewModelClearPhoneVisibility = loginViewModel.getPhoneClearVisibility();
                    }
                // Slot 4 observes the clear icon's visibility value, an int passed straight to
                // setVisibility.
                updateRegistration(4, loginViewModelClearPhoneVisibility);


                if (loginViewModelClearPhoneVisibility != null) {
                    // read loginViewModel.clearPhoneVisibility.get()
                    loginViewModelClearPhoneVisibilityGet = loginViewModelClearPhoneVisibility.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.tipText
                        loginViewModelTipText = loginViewModel.getCodeButtonText();
                    }
                // Slot 5 holds getCodeButtonText(), the text shown on sendCodeButton.
                updateRegistration(5, loginViewModelTipText);


                if (loginViewModelTipText != null) {
                    // read loginViewModel.tipText.get()
                    loginViewModelTipTextGet = loginViewModelTipText.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.btnEnable
                        loginViewModelBtnEnable = loginViewModel.getLoginEnabled();
                    }
                // Slot 6 holds getLoginEnabled(), which controls whether sendCodeButton is
                // enabled.
                updateRegistration(6, loginViewModelBtnEnable);


                if (loginViewModelBtnEnable != null) {
                    // read loginViewModel.btnEnable.get()
                    loginViewModelBtnEnableGet = loginViewModelBtnEnable.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (loginViewModel != null) {
                        // read loginViewModel.tipTextColor
                        loginViewModelTipTextColor = loginViewModel.getLoginButtonColor();
                    }
                // Slot 7 holds getLoginButtonColor(), applied as sendCodeButton's text colour.
                updateRegistration(7, loginViewModelTipTextColor);


                if (loginViewModelTipTextColor != null) {
                    // read loginViewModel.tipTextColor.get()
                    loginViewModelTipTextColorGet = loginViewModelTipTextColor.get();
                }
            }
        }
        // Reads are finished before any view is touched; each write below uses the same mask as
        // its read so that only changed views are set.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, loginViewModelPhone);
        }
        // Tested against 0x400 alone, so the watchers and click listeners are attached on a full
        // refresh and not on every data change.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextJavaLangStringAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextJavaLangStringAttrChanged);
            this.clearPhoneIcon.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback5);
            this.sendCodeButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, loginViewModelCode);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // With no model the value stays 0, which is View.VISIBLE, so the clear icon shows.
            this.clearPhoneIcon.setVisibility(loginViewModelClearPhoneVisibilityGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // View.setAlpha only exists from API level 11, so older platforms keep their default
            // alpha.
            if(getBuildSdkInt() >= 11) {
                    this.submitButton.setAlpha(loginViewModelAlphaGet);
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The submit button follows getVerifyEnabled(), not getLoginEnabled().
            this.submitButton.setEnabled(loginViewModelEnableGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.sendCodeButton.setEnabled(loginViewModelBtnEnableGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeButton, loginViewModelTipTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.sendCodeButton.setTextColor(loginViewModelTipTextColorGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // forgetHandler
        com.belririo.jd_smartbed.ui.fragment.login.ForgetFragment.ClickHandler forgetHandler = mForgetHandler;


        // Ids 1, 2 and 3 come from the listeners built in the constructor: 1 clears the phone, 2
        // sends the code and 3 submits; a click with no handler set does nothing.
        switch(sourceId) {
            case 1: {
                // forgetHandler != null
                boolean forgetHandlerJavaLangObjectNull = false;



                forgetHandlerJavaLangObjectNull = (forgetHandler) != (null);
                if (forgetHandlerJavaLangObjectNull) {


                    forgetHandler.clearPhone();
                }
                break;
            }
            case 2: {
                // forgetHandler != null
                boolean forgetHandlerJavaLangObjectNull = false;



                forgetHandlerJavaLangObjectNull = (forgetHandler) != (null);
                if (forgetHandlerJavaLangObjectNull) {


                    forgetHandler.sendCode();
                }
                break;
            }
            case 3: {
                // forgetHandler != null
                boolean forgetHandlerJavaLangObjectNull = false;



                forgetHandlerJavaLangObjectNull = (forgetHandler) != (null);
                if (forgetHandlerJavaLangObjectNull) {


                    forgetHandler.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.code
        flag 1 (0x2L): loginViewModel.phone
        flag 2 (0x4L): loginViewModel.enable
        flag 3 (0x8L): loginViewModel.alpha
        flag 4 (0x10L): loginViewModel.clearPhoneVisibility
        flag 5 (0x20L): loginViewModel.tipText
        flag 6 (0x40L): loginViewModel.btnEnable
        flag 7 (0x80L): loginViewModel.tipTextColor
        flag 8 (0x100L): forgetHandler
        flag 9 (0x200L): loginViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
