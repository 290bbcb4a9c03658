/*
 * Binds the initial-password form's views to a LoginRegisterViewModel and a PasswordClickProxy
 * callback, and keeps one bitmask, mDirtyFlags, that records which inputs must be re-read. Setters
 * and onFieldChange set bits and schedule a rebind. executeBindings then takes and clears the mask
 * under the lock, reads only the flagged values, re-registers listeners on the current
 * observables, and pushes the results into the views. Typed text flows the other way through two
 * InverseBindingListeners that write EditText contents into newPassword and repeatPassword. Clicks
 * on the two clear icons and the register text reach _internalCallbackOnClick through ClickHandler
 * ids 1 to 3, which forward them to the callback when one is set.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.BR;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.login.InitPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;

import v1.ClickHandler;

/**
 * Implements ClickCallback so that the three ClickHandler listeners built in the constructor can
 * route their clicks back here, each tagged with its own source id.
 */
public class FragmentInitPasswordBindingImpl extends FragmentInitPasswordBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions. mapBindings finds them by id and stores
        // them in array slots 9 to 14, and the private constructor passes those slots on to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_init_password, 9);
        sViewsWithIds.put(R.id.second_row, 10);
        sViewsWithIds.put(R.id.check_confirm_visible, 11);
        sViewsWithIds.put(R.id.line_second, 12);
        sViewsWithIds.put(R.id.second_icon, 13);
        sViewsWithIds.put(R.id.tip_text, 14);
    }
    // views
    @Nullable
    private final IncludeToolbarBinding includedToolbar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * This is the reverse half of the two-way text binding on etPwd. On every text change it
     * copies the field's text into viewModel.newPassword. If the view model or the field is null,
     * the text is dropped. Setting the field triggers slot 6 in onFieldChange, which schedules a
     * rebind that pushes the same text back into etPwd.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            LoginRegisterViewModel viewModel = FragmentInitPasswordBindingImpl.this.viewModel;
            // viewModel.newPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPassword = viewModel.getNewPassword();
                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors passwordWatcher for the confirm field: it copies etPwd1's text into
     * viewModel.repeatPassword, and does nothing if the view model or the field is null.
     */
    private InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            LoginRegisterViewModel viewModel = FragmentInitPasswordBindingImpl.this.viewModel;
            // viewModel.repeatPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelRepeatPassword = null;
            // viewModel.repeatPassword != null
            boolean viewModelRepeatPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRepeatPassword = viewModel.getRepeatPassword();
                viewModelRepeatPasswordJavaLangObjectNull = (viewModelRepeatPassword) != (null);
                if (viewModelRepeatPasswordJavaLangObjectNull) {

                    viewModelRepeatPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with all bits set and is narrowed to 0x400 by the constructor's invalidateAll. Bit 0
     * to 7 each mark one observable slot, 0x100 marks the callback, 0x200 the view model and 0x400
     * the one-time bindings, as listed in the mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public FragmentInitPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and collects 15 views into slots 0 to 14. It uses
        // sViewsWithIds for the views that carry only an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentInitPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, 0 to 7, used by updateRegistration and
        // onFieldChange. The order of the array slots passed here must match the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 8
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                );
        // Clears the layout tags that were used to locate these views, now that they are held in
        // fields.
        this.etPwd.setTag(null);
        this.etPwd1.setTag(null);
        this.checkGone.setTag(null);
        this.checkGone1.setTag(null);
        this.checkPwd.setTag(null);
        this.checkPwd1.setTag(null);
        // Slot 8 holds the root of the included toolbar. It is bound only when that view exists;
        // otherwise includedToolbar stays null.
        Object childBinding = bindings[8];
        this.includedToolbar = (childBinding != null) ? IncludeToolbarBinding.bind((android.view.View) childBinding) : null;
        this.registerButton.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Schedules the first full bind. Without it, no watcher, click listener or value reaches
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the one-time bit is set, yet every mask tested in executeBindings includes
                // 0x400. So the first pass reads every value and attaches all listeners. For
                // example, 0x400 & 0x601 = 0x400, which is non-zero.
                mDirtyFlags = 0x400L;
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
        if (1 == variableId) {
            setCallback((com.belririo.jd_smartbed.ui.fragment.login.InitPasswordFragment.PasswordClickProxy) variable);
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
    public void setCallback(@Nullable InitPasswordFragment.PasswordClickProxy Callback) {
        this.callback = Callback;
        synchronized(this) {
            // Bit 0x100 selects only the callback-dependent blocks, which test the 0x500 mask, so
            // a new callback does not force the view-model values to be re-read.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginRegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every view-model mask in executeBindings includes 0x200. Replacing the view model
            // therefore re-reads all eight observables and moves each registration onto the new
            // model's objects.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRepeatPassword((StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAgreeChecked((BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelRepeatClearVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 5 :
                return onChangeViewModelPwdVisible((BooleanObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelNewPassword((StringObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelNewPasswordClearVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRepeatPassword(StringObservableField ViewModelRepeatPassword, int fieldId) {
        // Only a change to the whole object (BR._all) marks bit 0, and any other fieldId is
        // ignored. The other handlers below follow the same rule, each with bit 1 << slot; for
        // example, newPassword in slot 6 sets 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(androidx.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreeChecked(BooleanObservableField ViewModelAgreeChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatClearVisibility(androidx.databinding.ObservableInt ViewModelRepeatClearVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitAlpha(androidx.databinding.ObservableFloat ViewModelSubmitAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwdVisible(BooleanObservableField ViewModelPwdVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(StringObservableField ViewModelNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordClearVisibility(androidx.databinding.ObservableInt ViewModelNewPasswordClearVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared inside the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        InitPasswordFragment.PasswordClickProxy callback = this.callback;
        // viewModel.newPassword.get()
        java.lang.String viewModelNewPasswordGet = null;
        LoginRegisterViewModel viewModel = this.viewModel;
        // viewModel.submitEnabled
        androidx.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        // viewModel.agreeChecked.get()
        java.lang.Boolean viewModelAgreeCheckedGet = null;
        // safeUnbox(viewModel.agreeChecked.get())
        boolean viewModelAgreeCheckedGetSafeUnbox = false;
        // viewModel.repeatClearVisibility
        androidx.databinding.ObservableInt viewModelRepeatClearVisibility = null;
        // callback.pwdCheckedListener
        CompoundButton.OnCheckedChangeListener callbackPwdCheckedListener = null;
        // callback.repeatPwdCheckedListener
        CompoundButton.OnCheckedChangeListener callbackRepeatPwdCheckedListener = null;
        // viewModel.submitAlpha
        androidx.databinding.ObservableFloat viewModelSubmitAlpha = null;
        // viewModel.pwdVisible.get()
        java.lang.Boolean viewModelPwdVisibleGet = null;
        // safeUnbox(viewModel.pwdVisible.get())
        boolean viewModelPwdVisibleGetSafeUnbox = false;
        // viewModel.repeatPassword.get()
        java.lang.String viewModelRepeatPasswordGet = null;
        // viewModel.newPasswordClearVisibility
        androidx.databinding.ObservableInt viewModelNewPasswordClearVisibility = null;
        // viewModel.repeatClearVisibility.get()
        int viewModelRepeatClearVisibilityGet = 0;
        // viewModel.submitEnabled.get()
        boolean viewModelSubmitEnabledGet = false;
        // viewModel.submitAlpha.get()
        float viewModelSubmitAlphaGet = 0f;
        // viewModel.newPassword
        StringObservableField viewModelNewPassword = null;
        // viewModel.agreeChecked
        BooleanObservableField viewModelAgreeChecked = null;
        // viewModel.pwdVisible
        BooleanObservableField viewModelPwdVisible = null;
        // viewModel.repeatPassword
        StringObservableField viewModelRepeatPassword = null;
        // viewModel.newPasswordClearVisibility.get()
        int viewModelNewPasswordClearVisibilityGet = 0;

        // 0x500 is the callback bit plus the one-time bit. If the callback is null, both listeners
        // stay null and are passed on as null.
        if ((dirtyFlags & 0x500L) != 0) {

                if (callback != null) {
                    // read callback.pwdCheckedListener
                    callbackPwdCheckedListener = callback.getPasswordVisibleListener();
                    // read callback.repeatPwdCheckedListener
                    callbackRepeatPwdCheckedListener = callback.getConfirmVisibleListener();
                }
        }
        // 0x6ff covers the eight observable bits, the view-model bit and the one-time bit, so this
        // whole section is skipped when only the callback changed.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Each block below follows the same steps. It re-fetches the observable from the view
            // model. updateRegistration then moves that slot's listener onto the current object,
            // or drops the listener when the object is null. Finally it reads the value. With a
            // null view model, the value keeps its default of null, false or 0.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeatPassword
                        viewModelRepeatPassword = viewModel.getRepeatPassword();
                    }
                    updateRegistration(0, viewModelRepeatPassword);


                    if (viewModelRepeatPassword != null) {
                        // read viewModel.repeatPassword.get()
                        viewModelRepeatPasswordGet = viewModelRepeatPassword.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    updateRegistration(1, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreeChecked
                        viewModelAgreeChecked = viewModel.getAgreeChecked();
                    }
                    updateRegistration(2, viewModelAgreeChecked);


                    if (viewModelAgreeChecked != null) {
                        // read viewModel.agreeChecked.get()
                        viewModelAgreeCheckedGet = viewModelAgreeChecked.get();
                    }
                    // safeUnbox turns a null Boolean into false, so showPwd always receives a
                    // primitive value.
                    viewModelAgreeCheckedGetSafeUnbox = safeUnbox(viewModelAgreeCheckedGet);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeatClearVisibility
                        viewModelRepeatClearVisibility = viewModel.getRepeatClearVisibility();
                    }
                    updateRegistration(3, viewModelRepeatClearVisibility);


                    if (viewModelRepeatClearVisibility != null) {
                        // read viewModel.repeatClearVisibility.get()
                        viewModelRepeatClearVisibilityGet = viewModelRepeatClearVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitAlpha
                        viewModelSubmitAlpha = viewModel.getSubmitAlpha();
                    }
                    updateRegistration(4, viewModelSubmitAlpha);


                    if (viewModelSubmitAlpha != null) {
                        // read viewModel.submitAlpha.get()
                        viewModelSubmitAlphaGet = viewModelSubmitAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdVisible
                        viewModelPwdVisible = viewModel.getPwdVisible();
                    }
                    updateRegistration(5, viewModelPwdVisible);


                    if (viewModelPwdVisible != null) {
                        // read viewModel.pwdVisible.get()
                        viewModelPwdVisibleGet = viewModelPwdVisible.get();
                    }
                    // A null pwdVisible value becomes false before it is passed to showPwd on
                    // etPwd.
                    viewModelPwdVisibleGetSafeUnbox = safeUnbox(viewModelPwdVisibleGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    updateRegistration(6, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.get()
                        viewModelNewPasswordGet = viewModelNewPassword.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPasswordClearVisibility
                        viewModelNewPasswordClearVisibility = viewModel.getNewPasswordClearVisibility();
                    }
                    updateRegistration(7, viewModelNewPasswordClearVisibility);


                    if (viewModelNewPasswordClearVisibility != null) {
                        // read viewModel.newPasswordClearVisibility.get()
                        viewModelNewPasswordClearVisibilityGet = viewModelNewPasswordClearVisibility.get();
                    }
            }
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Pushes newPassword into etPwd. A null value is passed through as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter.showPwd(this.etPwd, viewModelPwdVisibleGetSafeUnbox);
        }
        // The text watchers and click listeners are attached only on a pass that follows
        // invalidateAll, because only that pass sets bit 0x400.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordWatcher);
            this.checkGone.setOnClickListener(mCallback1);
            this.checkGone1.setOnClickListener(mCallback2);
            this.tvRegister.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd1, viewModelRepeatPasswordGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The confirm field's showPwd state follows agreeChecked, not pwdVisible.
            com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter.showPwd(this.etPwd1, viewModelAgreeCheckedGetSafeUnbox);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The clear icon and the visibility checkbox share newPasswordClearVisibility. The int
            // goes straight to setVisibility, so it must hold one of the View visibility
            // constants.
            this.checkGone.setVisibility(viewModelNewPasswordClearVisibilityGet);
            this.checkPwd.setVisibility(viewModelNewPasswordClearVisibilityGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The confirm row's clear icon and checkbox share repeatClearVisibility in the same
            // way.
            this.checkGone1.setVisibility(viewModelRepeatClearVisibilityGet);
            this.checkPwd1.setVisibility(viewModelRepeatClearVisibilityGet);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // The callback's password and confirm listeners go to the two checkboxes. When the
            // callback is null, both receive null.
            com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter.checkChange(this.checkPwd, callbackPwdCheckedListener);
            com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter.checkChange(this.checkPwd1, callbackRepeatPwdCheckedListener);
        }
        if ((dirtyFlags & 0x610L) != 0) {

                // setAlpha is applied only when the build SDK level is 11 or higher.
                if (getBuildSdkInt() >= 11) {

                    this.tvRegister.setAlpha(viewModelSubmitAlphaGet);
                }
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // When submitEnabled is false, the register text stops accepting clicks, so case 3
            // below cannot fire.
            this.tvRegister.setEnabled(viewModelSubmitEnabledGet);
        }
    }
    // callback stubs
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickHandler in the constructor. Each case reads the
        // callback once and ignores the click when no callback is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                InitPasswordFragment.PasswordClickProxy callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.clearPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                InitPasswordFragment.PasswordClickProxy callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.clearConfirmPassword();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                InitPasswordFragment.PasswordClickProxy callback = this.callback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.submit();
                }
                break;
            }
        }
    }
/* flag mapping
    flag 0 (0x1L): viewModel.repeatPassword
    flag 1 (0x2L): viewModel.submitEnabled
    flag 2 (0x4L): viewModel.agreeChecked
    flag 3 (0x8L): viewModel.repeatClearVisibility
    flag 4 (0x10L): viewModel.submitAlpha
    flag 5 (0x20L): viewModel.pwdVisible
    flag 6 (0x40L): viewModel.newPassword
    flag 7 (0x80L): viewModel.newPasswordClearVisibility
    flag 8 (0x100L): callback
    flag 9 (0x200L): viewModel
    flag 10 (0x400L): one-time bindings
  flag mapping end*/
}
