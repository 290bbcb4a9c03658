/*
 * Binds the register screen's views to a LoginRegisterViewModel and a RegisterActions handler.
 * Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, reads only the view-model fields whose
 * bits are set, re-registers those fields for change callbacks and pushes their values into the
 * views. Two inverse listeners carry edits in accountInput and passwordInput back into verifyCode
 * and phone. Three click listeners route taps by id into _internalCallbackOnClick, which calls the
 * handler that is current at that moment.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belririo.jd_smartbed.R;

/**
 * Implementing the click callback lets one method serve all three click listeners made in the
 * constructor; they are told apart by the id each was built with.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements v1.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots in the array that
        // mapBindings fills: eyeIcon at 8, fill at 9, up to rightText at 15. The lower slots, 0 to
        // 7, hold the root, the bound views and the included toolbar at 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eyeIcon, 8);
        sViewsWithIds.put(R.id.fill, 9);
        sViewsWithIds.put(R.id.secondLining, 10);
        sViewsWithIds.put(R.id.firstView, 11);
        sViewsWithIds.put(R.id.getCode, 12);
        sViewsWithIds.put(R.id.ll, 13);
        sViewsWithIds.put(R.id.mLl, 14);
        sViewsWithIds.put(R.id.rightText, 15);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener accountChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.verifyCode
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountInput);
            // localize variables for thread safety
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> verifyCode = null;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.verifyCode != null
            boolean verifyCodeNotNull = false;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = FragmentRegisterBindingImpl.this.viewModel;



            // If the view model or its field is not set yet, the edit is dropped without error and
            // the text lives only in the view.
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {


                verifyCode = viewModel.getVerifyCode();

                verifyCodeNotNull = (verifyCode) != (null);
                if (verifyCodeNotNull) {




                    // The set reports a change on local slot 1, which marks bit 0x2 and schedules
                    // a rebind that writes the text back. TextViewBindingAdapter.setText leaves
                    // accountInput alone when its text already matches, so the round trip ends
                    // there.
                    verifyCode.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Mirror of the listener above for passwordInput, whose text goes into viewModel.phone; it is
     * attached at the same moment, on a full rebind.
     */
    private androidx.databinding.InverseBindingListener passwordChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.phone
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> phone = null;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.phone != null
            boolean phoneNotNull = false;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = FragmentRegisterBindingImpl.this.viewModel;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {


                phone = viewModel.getPhone();

                phoneNotNull = (phone) != (null);
                if (phoneNotNull) {




                    // The resulting change on local slot 0 sets bit 0x1, and that bit rebinds only
                    // the passwordInput text.
                    phone.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * One bit per source of change. Bits 0x1 to 0x100 are the nine observed fields in local slot
     * order: phone, verifyCode, verifyEnabled, verifyAlpha, phoneClearVisibility, loginMode,
     * codeButtonText, loginEnabled, loginButtonColor. 0x200 is the handler, 0x400 the view model
     * and 0x800 a full rebind. The field starts at -1 (every bit set) until the constructor's
     * invalidateAll replaces it with 0x800, and it is only touched under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Binding for the included toolbar, wrapped from slot 7; null when that slot holds no view.
     */
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding toolbarBinding;
    // OnClick Listener
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Each listener is built once in the constructor with a fixed id and attached only on a full
     * rebind. The handler is looked up at click time, so replacing the handler needs no new
     * listener.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    /**
     * mapBindings walks the root and fills a 16-slot array with its views, finding bound views by
     * their tags and the others through sViewsWithIds. It then hands the array to the private
     * constructor.
     */
    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots that updateRegistration may use, one per view-model
        // field watched in executeBindings. The remaining arguments pass views from fixed slots of
        // the array to the superclass.
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags are no longer needed once the array is built, so they are cleared from
        // each bound view.
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.loginModeCheck.setTag(null);
        this.clearIcon.setTag(null);
        // Slot 7 holds the root view of the include; it gets its own binding here instead of a
        // field in the superclass.
        this.toolbarBinding = bindings[7] != null ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((View) bindings[7]) : null;
        this.logo.setTag(null);
        this.topText.setTag(null);
        this.topText2.setTag(null);
        // Tags the root with this binding so a later lookup of the binding by that root view finds
        // this instance.
        setRootTag(root);
        // listeners
        firstClickListener = new v1.ClickHandler(this, 3);
        secondClickListener = new v1.ClickHandler(this, 1);
        thirdClickListener = new v1.ClickHandler(this, 2);
        // Must come after the listeners are built, because the first executeBindings it schedules
        // attaches them; it also replaces the starting -1 flags with 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x800 instead of OR-ing drops any finer bits. That loses nothing,
                // because every mask tested in executeBindings includes 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags; any nonzero value, the initial -1 included,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the handler and 2 the view model. Any other id returns false, which tells
            // the caller the variable does not belong to this layout. A wrong type for a known id
            // fails the cast with a ClassCastException.
            if (1 == variableId) {
                setHandler((com.belririo.jd_smartbed.ui.fragment.login.RegisterFrgment.RegisterActions) variable);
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
    public void setHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.login.RegisterFrgment.RegisterActions Handler) {
        this.clickHandler = Handler;
        synchronized(this) {
            // Bit 0x200 only reruns the checked-listener lookup and its attachment. Click
            // listeners read the handler at click time, so they are left as they are.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every view-model mask, from 0xc01 to 0xd00. A new view model
            // therefore rereads all nine fields and moves every registration to its observables. A
            // null view model makes every read fall back to null, false or 0.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so case n is
        // view-model field n; the result is true only when a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onAccountFieldChanged((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onStringFieldChanged((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onEnabledFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFloatFieldChanged((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onIndexFieldChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onBooleanObservableChanged((com.belririo.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 6 :
                return onPasswordFieldChanged((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 7 :
                return onBooleanFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onIntFieldChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onAccountFieldChanged(com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelPhone, int fieldId) {
        // fieldId 0 means the whole value changed; any other property id is ignored with false and
        // schedules nothing. Example: a new phone arrives as localFieldId 0 and fieldId 0, which
        // sets bit 0x1, so only the passwordInput text is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringFieldChanged(com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelVerifyCode, int fieldId) {
        // Slot 1 is verifyCode; its bit 0x2 rebinds the accountInput text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledFieldChanged(androidx.databinding.ObservableBoolean viewModelVerifyEnabled, int fieldId) {
        // Slot 2 is verifyEnabled; bit 0x4 drives whether topText is enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFloatFieldChanged(androidx.databinding.ObservableFloat viewModelVerifyAlpha, int fieldId) {
        // Slot 3 is verifyAlpha; bit 0x8 drives the alpha of topText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIndexFieldChanged(androidx.databinding.ObservableInt viewModelPhoneClearVisibility, int fieldId) {
        // Slot 4 is phoneClearVisibility; bit 0x10 drives the visibility of clearIcon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanObservableChanged(com.belririo.jetpackmvvm.callback.databind.BooleanObservableField viewModelLoginMode, int fieldId) {
        // Slot 5 is loginMode; bit 0x20 drives the checked state of loginModeCheck.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordFieldChanged(com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelCodeButtonText, int fieldId) {
        // Slot 6 is codeButtonText; bit 0x40 drives the text of topText2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanFieldChanged(androidx.databinding.ObservableBoolean viewModelLoginEnabled, int fieldId) {
        // Slot 7 is loginEnabled; bit 0x80 drives whether topText2 is enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldChanged(androidx.databinding.ObservableInt viewModelLoginButtonColor, int fieldId) {
        // Slot 8 is loginButtonColor; bit 0x100 drives the text color of topText2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read only in a section whose bit is set, and each view setter below is
        // guarded by the same mask as the section that fills it. A null view model or field leaves
        // the default of null, false, 0 or 0f in place, which then reaches the view.
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelPhone = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelVerifyCode = null;
        com.belririo.jd_smartbed.ui.fragment.login.RegisterFrgment.RegisterActions handler = clickHandler;
        com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelVerifyEnabled = null;
        androidx.databinding.ObservableFloat viewModelVerifyAlpha = null;
        androidx.databinding.ObservableInt viewModelPhoneClearVisibility = null;
        int viewModelPhoneClearVisibilityInt = 0;
        com.belririo.jetpackmvvm.callback.databind.BooleanObservableField viewModelLoginMode = null;
        java.lang.Boolean viewModelLoginModeGet = null;
        java.lang.String viewModelCodeButtonTextGet = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelCodeButtonText = null;
        androidx.databinding.ObservableBoolean viewModelLoginEnabled = null;
        android.widget.CompoundButton.OnCheckedChangeListener handlerCheckedListener = null;
        java.lang.String viewModelPhoneGet = null;
        boolean viewModelVerifyEnabledGet = false;
        boolean viewModelLoginEnabledGet = false;
        androidx.databinding.ObservableInt viewModelLoginButtonColor = null;
        int viewModelLoginButtonColorInt = 0;
        boolean viewModelLoginModeChecked = false;
        float viewModelVerifyAlphaFloat = 0f;
        java.lang.String viewModelVerifyCodeGet = null;

        // 0xa00 is the handler bit 0x200 plus the full-rebind bit 0x800.
        if ((dirtyFlags & 0xa00L) != 0) {

                if (handler != null) {
                    // read handler.checkedChangeListener
                    handlerCheckedListener = handler.getCheckedListener();
                }
        }
        // 0xdff covers every bit except 0x200, so a change of handler alone skips all view-model
        // reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // Example: after only phone changes, dirtyFlags is 0x1. 0x1 & 0xc01 is nonzero, so
            // this section runs, while 0x1 & 0xc02 is zero and verifyCode is not read again.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Runs even when viewModelPhone is null, so a callback on an old view model's
                    // field is removed instead of staying attached.
                    updateRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    updateRegistration(1, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyEnabled
                        viewModelVerifyEnabled = viewModel.getVerifyEnabled();
                    }
                    updateRegistration(2, viewModelVerifyEnabled);


                    if (viewModelVerifyEnabled != null) {
                        // read viewModel.verifyEnabled.get()
                        viewModelVerifyEnabledGet = viewModelVerifyEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyAlpha
                        viewModelVerifyAlpha = viewModel.getVerifyAlpha();
                    }
                    updateRegistration(3, viewModelVerifyAlpha);


                    if (viewModelVerifyAlpha != null) {
                        // read viewModel.verifyAlpha.get()
                        viewModelVerifyAlphaFloat = viewModelVerifyAlpha.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneClearVisibility
                        viewModelPhoneClearVisibility = viewModel.getPhoneClearVisibility();
                    }
                    updateRegistration(4, viewModelPhoneClearVisibility);


                    if (viewModelPhoneClearVisibility != null) {
                        // read viewModel.phoneClearVisibility.get()
                        viewModelPhoneClearVisibilityInt = viewModelPhoneClearVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginMode
                        viewModelLoginMode = viewModel.getLoginMode();
                    }
                    updateRegistration(5, viewModelLoginMode);


                    if (viewModelLoginMode != null) {
                        // read viewModel.loginMode.get()
                        viewModelLoginModeGet = viewModelLoginMode.get();
                    }


                    // safeUnbox turns a null Boolean into false, so an unset loginMode leaves the
                    // box unchecked instead of throwing.
                    viewModelLoginModeChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginModeGet);
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeButtonText
                        viewModelCodeButtonText = viewModel.getCodeButtonText();
                    }
                    updateRegistration(6, viewModelCodeButtonText);


                    if (viewModelCodeButtonText != null) {
                        // read viewModel.codeButtonText.get()
                        viewModelCodeButtonTextGet = viewModelCodeButtonText.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginEnabled
                        viewModelLoginEnabled = viewModel.getLoginEnabled();
                    }
                    updateRegistration(7, viewModelLoginEnabled);


                    if (viewModelLoginEnabled != null) {
                        // read viewModel.loginEnabled.get()
                        viewModelLoginEnabledGet = viewModelLoginEnabled.get();
                    }
            }
            // 0xd00 is 0x800, 0x400 and 0x100 together.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginButtonColor
                        viewModelLoginButtonColor = viewModel.getLoginButtonColor();
                    }
                    updateRegistration(8, viewModelLoginButtonColor);


                    if (viewModelLoginButtonColor != null) {
                        // read viewModel.loginButtonColor.get()
                        viewModelLoginButtonColorInt = viewModelLoginButtonColor.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc02L) != 0) {

            // accountInput shows verifyCode, the same field its inverse listener writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, viewModelVerifyCodeGet);
        }
        // Text watchers and click listeners are attached only on a full rebind; each watcher calls
        // its inverse listener after every text change.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordChangeListener);
            this.clearIcon.setOnClickListener(secondClickListener);
            this.topText.setOnClickListener(firstClickListener);
            this.topText2.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // passwordInput shows phone, the same field its inverse listener writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.loginModeCheck, viewModelLoginModeChecked);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

                // Receives the listener taken from the handler, or null when no handler is set.
                com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter.checkChange(this.loginModeCheck, handlerCheckedListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // The int goes straight to setVisibility, so phoneClearVisibility must hold
            // View.VISIBLE, INVISIBLE or GONE; a null field gives 0, which is VISIBLE.
            this.clearIcon.setVisibility(viewModelPhoneClearVisibilityInt);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // setAlpha needs API 11 or later; on older builds the alpha is left unchanged.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.topText.setAlpha(viewModelVerifyAlphaFloat);
            }
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.topText.setEnabled(viewModelVerifyEnabledGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.topText2.setEnabled(viewModelLoginEnabledGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topText2, viewModelCodeButtonTextGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The value is used as an ARGB color int; a null field gives 0, a fully transparent
            // color.
            this.topText2.setTextColor(viewModelLoginButtonColorInt);
        }
    }
    /**
     * Single entry for all three click listeners. sourceId is the id each listener was built with;
     * a missing handler makes the click do nothing, and an unknown id falls through the empty
     * default.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // handler.clearAccount()
        // handler.sendVerifyCode()
        // handler.submitRegister()
        // handler
        com.belririo.jd_smartbed.ui.fragment.login.RegisterFrgment.RegisterActions handler = clickHandler;
        // handler != null
        boolean handlerNotNull = false;



        switch(sourceId) {
            case 1: {

                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.clearAccount();
                }
                break;
            }
            case 2: {

                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.sendVerifyCode();
                }
                break;
            }
            case 3: {

                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.submitRegister();
                }
                break;
            }
            default:
            }
    }
}
