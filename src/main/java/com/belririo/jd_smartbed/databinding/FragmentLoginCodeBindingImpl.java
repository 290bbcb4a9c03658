/*
 * Keeps the views of a sign-in-by-code screen in step with a LoginRegisterViewModel and sends
 * their clicks to a LoginCodeFragment.ClickHandler. Setters, observable-change callbacks and
 * invalidateAll each OR a bit into dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, then rereads and redraws only what they mark. Ten view-model observables
 * are registered under local ids 0 to 9, so a change to one of them arrives in onFieldChange as
 * bit 1 << id. Two edit texts write user input back through inverse listeners, and four views
 * route clicks through ClickHandler objects into _internalCallbackOnClick.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter;
import com.belririo.jd_smartbed.ui.fragment.login.LoginCodeFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;
import com.yalantis.ucrop.R;

import v1.ClickHandler;

/**
 * Bit layout of dirtyFlags, on which every mask in executeBindings is built: 0x1 to 0x200 are
 * local fields 0 to 9, 0x400 is the callback, 0x800 is the view model and 0x1000 is a full
 * invalidate.
 */
public class FragmentLoginCodeBindingImpl extends FragmentLoginCodeBinding implements ClickHandler.ClickCallback {

    /**
     * Null means mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to a slot of the array that mapBindings fills. Slots 9 to 18
        // hold views with no binding expressions, and the constructor hands them to the superclass
        // by slot index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362094, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(2131362273, 11);
        sViewsWithIds.put(2131362715, 12);
        sViewsWithIds.put(2131362265, 13);
        sViewsWithIds.put(2131362681, 14);
        sViewsWithIds.put(2131362263, 15);
        sViewsWithIds.put(2131362241, 16);
        sViewsWithIds.put(2131362262, 17);
        sViewsWithIds.put(2131362703, 18);
    }

    // views
    @NonNull
    private final android.widget.TextView tvCountdown;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener tvLoginClickListener;
    @Nullable
    private final android.view.View.OnClickListener submitTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener registerTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener pwdEyeIconClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1000
     * before any bind runs. All reads and writes hold the lock on this.
     */
    private long dirtyFlags = -1L;
    /**
     * Two-way listener for passwordEdit. It copies the edit text into viewModel.getPhone().
     * Nothing is written when the view model or that field is null.
     */
    private InverseBindingListener countdownListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.getPhone().get()
                    String countdownVal = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
                    LoginRegisterViewModel viewModel = FragmentLoginCodeBindingImpl.this.mViewModel;
                    // mViewModel is read when the text changes rather than when the listener is
                    // built, so this one listener keeps writing into whichever view model is
                    // current.
                    if ((viewModel != null)) {
                        androidx.databinding.ObservableField<java.lang.String> password = viewModel.getPhone();
                        if ((password != null)) {
                            password.set(countdownVal);
                        }
                    }
                }
            };
    /**
     * Two-way listener for confirmPasswordEdit. It copies the edit text into viewModel.getVerifyCode().
     * Nothing is written when the view model or that field is null.
     */
    private InverseBindingListener codeListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.getVerifyCode().get()
                    String codeVal = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordEdit);
                    // If the view model is swapped by setViewModel, later edits go to the new
                    // model's getVerifyCode() without reattaching the watcher.
                    LoginRegisterViewModel viewModel = FragmentLoginCodeBindingImpl.this.mViewModel;
                    if ((viewModel != null)) {
                        androidx.databinding.ObservableField<java.lang.String> code = viewModel.getVerifyCode();
                        if ((code != null)) {
                            code.set(codeVal);
                        }
                    }
                }
            };

    /**
     * mapBindings walks the root's view tree into a 19-element array (slots 0 to 18), using
     * sViewsWithIds for views that carry only an id. The private constructor then unpacks that
     * array.
     */
    public FragmentLoginCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentLoginCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable fields and matches registration ids 0 to 9 in
        // executeBindings and onFieldChange. The casts follow the superclass parameter order, not
        // slot order: for example, slot 5 becomes the first EditText and slot 9 the plain View.
        super(bindingComponent, root, 10
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.view.View) bindings[9]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ScrollView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
        );
        // These views were located by mapBindings through their tags. The tags are cleared once
        // mapping is done.
        this.passwordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.pwdCheckBox.setTag(null);
        this.pwdEyeIcon.setTag(null);
        // Slot 4 is not among the superclass arguments, so tvCountdown is kept only in this class.
        this.tvCountdown = (android.widget.TextView) bindings[4];
        this.tvCountdown.setTag(null);
        this.toolbarContainer.setTag(null);
        this.registerText.setTag(null);
        this.submitText.setTag(null);
        this.tvLogin.setTag(null);
        // setRootTag links the root view to this binding object.
        setRootTag(root);
        // listeners
        tvLoginClickListener = new ClickHandler(this, 4);
        // The ids given to each ClickHandler match the cases of _internalCallbackOnClick: 4 is
        // tvLogin, 3 is submitText, 2 is registerText and 1 is pwdEyeIcon. The handlers are built
        // once here and are attached only in the 0x1000 pass of executeBindings.
        submitTextClickListener = new ClickHandler(this, 3);
        registerTextClickListener = new ClickHandler(this, 2);
        pwdEyeIconClickListener = new ClickHandler(this, 1);
        // Queues the first full pass, which reads all ten observables and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Bit 0x1000 alone is enough because every mask in
            // executeBindings includes it, so every branch runs on the next pass.
            dirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a setter, an observable change or invalidateAll, means a pass is
            // still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the callback and id 2 is the view model. A value of the wrong type
        // fails the cast with ClassCastException. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (1 == variableId) {
            setCallback((com.belririo.jd_smartbed.ui.fragment.login.LoginCodeFragment.ClickHandler) variable);
        } else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.belririo.jd_smartbed.ui.fragment.login.LoginCodeFragment.ClickHandler Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // Bit 0x400 is matched only by the 0x1400 masks, so a new callback refetches and
            // reapplies only the checkbox's checked listener. Click handling reads mCallback at
            // click time and needs no rebind.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x800 is in every view-model mask (0x1801 through 0x1a00), so a new view model
            // rereads and re-registers all ten observables. For example, 0x800 & 0x1820 is
            // nonzero, so passwordEdit receives the new model's getPhone() text.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument that executeBindings passes to updateRegistration, so
        // case n handles the observable registered as n. An unknown id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCountdown((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelAgreement((com.belririo.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2:
                return onChangeViewModelPhone((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3:
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelCode((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 5:
                return onChangeViewModelPassword((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6:
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 8:
                return onChangeViewModelTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 9:
                return onChangeViewModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCountdown(androidx.databinding.ObservableInt ViewModelCountdown, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other property id is ignored
        // and returns false. Each handler sets bit 1 << localFieldId, here 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAgreement(com.belririo.jetpackmvvm.callback.databind.BooleanObservableField ViewModelAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only the masks 0x1bff and 0x1804 contain bit 0x4, so this change refreshes just
                // tvLogin's text on the next pass.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAlpha(androidx.databinding.ObservableFloat ViewModelAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextColor(androidx.databinding.ObservableInt ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(androidx.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelPhone = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelCode = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelPassword = null;
        com.belririo.jetpackmvvm.callback.databind.BooleanObservableField viewModelAgreement = null;
        android.widget.CompoundButton.OnCheckedChangeListener callbackCheckedListener = null;
        androidx.databinding.ObservableBoolean viewModelVerifyEnabled = null;
        androidx.databinding.ObservableInt viewModelPhoneClearVisibility = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableInt viewModelLoginButtonColor = null;
        androidx.databinding.ObservableFloat viewModelVerifyAlpha = null;
        androidx.databinding.ObservableInt viewModelCountdown = null;
        // Local copies keep the whole pass on one callback and one view model even if a setter
        // runs meanwhile.
        LoginCodeFragment.ClickHandler callback = mCallback;
        LoginRegisterViewModel viewModel = mViewModel;

        // These defaults apply when the view model or an observable is null. Visibility 0 is
        // View.VISIBLE, so a null view model shows tvCountdown and pwdEyeIcon, disables tvLogin
        // and registerText, and sets registerText's alpha to 0.
        float viewModelVerifyAlphaGet = 0.0f;
        int viewModelLoginButtonColorGet = 0;
        java.lang.Boolean viewModelAgreementValue = null;
        boolean viewModelAgreementGet = false;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelPasswordGet = null;
        boolean viewModelVerifyEnabledGet = false;
        boolean viewModelLoadingGet = false;
        int viewModelPhoneClearVisibilityGet = 0;
        int viewModelCountdownGet = 0;

        // Only a callback change or a full invalidate refetches the checked listener; with a null
        // callback it stays null.
        if ((dirtyFlags & 0x1400L) != 0) {

                if (callback != null) {
                    // read callback.getCheckedListener()
                    callbackCheckedListener = callback.getCheckedListener();
                }
        }
        // 0x1bff covers all ten field bits plus the view-model and invalidate bits, but not the
        // callback bit 0x400. A callback-only change therefore skips all of the reads below.
        if ((dirtyFlags & 0x1bffL) != 0) {



                // Each block below uses the mask (field bit | 0x800 | 0x1000). updateRegistration
                // moves this binding's listener onto whatever object the getter now returns.
                // Passing null drops the old registration, so changes on a replaced observable
                // stop reaching onFieldChange.
                if ((dirtyFlags & 0x1801L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPhoneErrorVisibility()
                            viewModelCountdown = viewModel.getPhoneErrorVisibility();
                        }
                        updateRegistration(0, viewModelCountdown);
                        if (viewModelCountdown != null) {
                            // read viewModel.getPhoneErrorVisibility().get()
                            viewModelCountdownGet = viewModelCountdown.get();
                        }
                }
                if ((dirtyFlags & 0x1802L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getAgreeChecked()
                            viewModelAgreement = viewModel.getAgreeChecked();
                        }
                        updateRegistration(1, viewModelAgreement);


                        if (viewModelAgreement != null) {
                            // read viewModel.getAgreeChecked().get()
                            viewModelAgreementValue = viewModelAgreement.get();
                        }
                        // safeUnbox turns a null Boolean into false, so an unset agreement value
                        // leaves the checkbox unchecked.
                        viewModelAgreementGet = safeUnbox(viewModelAgreementValue);
                }
                if ((dirtyFlags & 0x1804L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCodeButtonText()
                            viewModelPhone = viewModel.getCodeButtonText();
                        }
                        updateRegistration(2, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.getCodeButtonText().get()
                            viewModelPhoneGet = viewModelPhone.get();
                        }
                }
                if ((dirtyFlags & 0x1808L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLoginEnabled()
                            viewModelLoading = viewModel.getLoginEnabled();
                        }
                        updateRegistration(3, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.getLoginEnabled().get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                }
                if ((dirtyFlags & 0x1810L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getVerifyCode()
                            viewModelCode = viewModel.getVerifyCode();
                        }
                        updateRegistration(4, viewModelCode);


                        if (viewModelCode != null) {
                            // read viewModel.getVerifyCode().get()
                            viewModelCodeGet = viewModelCode.get();
                        }
                }
                if ((dirtyFlags & 0x1820L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPhone()
                            viewModelPassword = viewModel.getPhone();
                        }
                        updateRegistration(5, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.getPhone().get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                if ((dirtyFlags & 0x1840L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getVerifyEnabled()
                            viewModelVerifyEnabled = viewModel.getVerifyEnabled();
                        }
                        updateRegistration(6, viewModelVerifyEnabled);


                        if (viewModelVerifyEnabled != null) {
                            // read viewModel.getVerifyEnabled().get()
                            viewModelVerifyEnabledGet = viewModelVerifyEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x1880L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getVerifyAlpha()
                            viewModelVerifyAlpha = viewModel.getVerifyAlpha();
                        }
                        updateRegistration(7, viewModelVerifyAlpha);


                        if (viewModelVerifyAlpha != null) {
                            // read viewModel.getVerifyAlpha().get()
                            viewModelVerifyAlphaGet = viewModelVerifyAlpha.get();
                        }
                }
                if ((dirtyFlags & 0x1900L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPhoneClearVisibility()
                            viewModelPhoneClearVisibility = viewModel.getPhoneClearVisibility();
                        }
                        updateRegistration(8, viewModelPhoneClearVisibility);


                        if (viewModelPhoneClearVisibility != null) {
                            // read viewModel.getPhoneClearVisibility().get()
                            viewModelPhoneClearVisibilityGet = viewModelPhoneClearVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x1a00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLoginButtonColor()
                            viewModelLoginButtonColor = viewModel.getLoginButtonColor();
                        }
                        updateRegistration(9, viewModelLoginButtonColor);


                        if (viewModelLoginButtonColor != null) {
                            // read viewModel.getLoginButtonColor().get()
                            viewModelLoginButtonColorGet = viewModelLoginButtonColor.get();
                        }
                }
        }
        // Each view update below repeats the mask of the read that produced its value, so
        // untouched views are left alone. For example, a change in field 7 (0x80) only resets
        // registerText's alpha.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        // Watchers and click listeners are attached only on a full invalidate, not on partial
        // passes, so they are not stacked on every rebind.
        if ((dirtyFlags & 0x1000L) != 0) {

            // The text watcher on passwordEdit writes user edits back into viewModel.getPhone()
            // through countdownListener. That set then fires field 5 and rebinds passwordEdit with
            // the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit
                    , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , countdownListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit
                    , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , codeListener);
            this.pwdEyeIcon.setOnClickListener(pwdEyeIconClickListener);
            this.registerText.setOnClickListener(registerTextClickListener);
            this.submitText.setOnClickListener(submitTextClickListener);
            this.tvLogin.setOnClickListener(tvLoginClickListener);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pwdCheckBox, viewModelAgreementGet);
        }
        // The listener is handed to checkChange even when it is null.
        if ((dirtyFlags & 0x1400L) != 0) {

            CustomBindAdapter.checkChange(this.pwdCheckBox, callbackCheckedListener);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.pwdEyeIcon.setVisibility(viewModelPhoneClearVisibilityGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.tvCountdown.setVisibility(viewModelCountdownGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // View.setAlpha exists only from API level 11 (HONEYCOMB), hence the version check.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.registerText.setAlpha(viewModelVerifyAlphaGet);
            }
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            this.registerText.setEnabled(viewModelVerifyEnabledGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.tvLogin.setEnabled(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The int from getLoginButtonColor is used as a color directly. The default 0 is a
            // fully transparent color.
            this.tvLogin.setTextColor(viewModelLoginButtonColorGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // callback
        com.belririo.jd_smartbed.ui.fragment.login.LoginCodeFragment.ClickHandler callback = mCallback;



        // sourceId is the id given to the ClickHandler in the constructor. A null callback makes
        // the click do nothing, and an unknown id matches no case.
        switch(sourceId) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // Clicks on pwdEyeIcon (id 1) end here.
                    callback.clearAccount();
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // Clicks on registerText (id 2) end here.
                    callback.login();
                }
                break;
            }
            case 3: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // Clicks on submitText (id 3) end here.
                    callback.showLoadingDialog();
                }
                break;
            }
            case 4: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // Clicks on tvLogin (id 4) end here.
                    callback.requestSmsCode();
                }
                break;
            }
        }
    }
}
