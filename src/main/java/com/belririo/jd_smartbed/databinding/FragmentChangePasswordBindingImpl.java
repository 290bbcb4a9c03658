/*
 * Connects the change-password screen's views to a LoginRegisterViewModel and a PasswordActions
 * handler. Setters and observable-field callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes those bits and reads just the view-model fields whose own
 * bit, the view-model bit or the full-refresh bit is set. It re-registers each observable in its
 * slot and pushes the values into the views. Text typed into the two password fields flows back
 * into the view model through firstTextAttrChanged and secondTextAttrChanged. The three clickable
 * views route through ClickHandler ids 1 to 3 into _internalCallbackOnClick, which calls whatever
 * handler is current.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter;
import com.belririo.jd_smartbed.ui.fragment.me.ChangePasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;

import v1.ClickHandler;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts are described in this table; the toolbar at bindings index 8 is bound by
     * hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings places the view with this id at index 9 of the bindings array, and that view
        // is the only one the constructor clears no tag on.
        sViewsWithIds.put(2131362094, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Binding for the toolbar view at bindings index 8; null when mapBindings left that slot
     * empty.
     */
    @Nullable
    private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding toolbarBinding;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener confirmIconClickListener;
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;
    @Nullable
    private final android.view.View.OnClickListener passwordIconClickListener;

    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings indexes the inflated views into a 10-slot array (indices 0 to 9), using
        // sViewsWithIds for the view it lists, and hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching updateRegistration slots 0 to 6 in
        // executeBindings and the cases of onFieldChange.
        super(bindingComponent, root, 7
            , (com.belririo.jd_smartbed.app.util.ui.LimitEditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clear the binding tags mapBindings used to locate these views, so their tags are null
        // from here on.
        this.passwordEditText.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.showPasswordIcon.setTag(null);
        this.showConfirmPasswordIcon.setTag(null);
        this.passwordCheckBox.setTag(null);
        this.confirmCheckBox.setTag(null);
        this.toolbarBinding = bindings[8] != null ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[8]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view so later lookups of the root's binding return this
        // instance.
        setRootTag(root);
        // listeners
        confirmIconClickListener = new ClickHandler(this, 2);
        submitClickListener = new ClickHandler(this, 3);
        passwordIconClickListener = new ClickHandler(this, 1);
        // Sets only bit 0x200 and schedules the first executeBindings, which installs the watchers
        // and click listeners and reads every view-model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x200 is the full-refresh bit. Every mask tested in executeBindings includes it, so
        // assigning it alone replays every branch, and replacing the flags instead of or-ing them
        // loses nothing.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning a change was recorded that executeBindings has not
        // yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 maps to the handler and id 2 to the view model. Any other id returns false
        // so the caller can tell the variable is not part of this layout, and an object of the
        // wrong type makes the cast throw.
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.belririo.jd_smartbed.ui.fragment.me.ChangePasswordFragment.PasswordActions) variable);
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
    public void setHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.me.ChangePasswordFragment.PasswordActions Handler) {
        // Bit 0x80 marks the handler; executeBindings tests it through mask 0x280 to re-read the
        // two checkbox listeners. Clicks don't depend on this bit because _internalCallbackOnClick
        // reads mHandler when the click arrives.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel ViewModel) {
        // Bit 0x100 marks the view model. Each per-field mask from 0x301 to 0x340 includes it, so
        // a new view model makes executeBindings re-read and re-register all seven fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and slot n sets bit 1 << n; for
        // example, slot 3 (getNewPassword) sets 0x8. Unknown slots return false and leave the
        // flags alone.
        switch (localFieldId) {
            case 0 :
                return onSecondTextChanged((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onHintVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFirstTextChanged((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 4 :
                return onFirstVisibilityChanged((com.belririo.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 5 :
                return onSecondVisibilityChanged((com.belririo.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 6 :
                return onButtonsVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onSecondTextChanged(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelConfirmPassword, int fieldId) {
        // Only field id 0 marks the slot; any other id returns false with no flag set. The six
        // handlers below follow the same rule for bits 0x2 to 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintVisibilityChanged(androidx.databinding.ObservableInt ViewModelConfirmIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstTextChanged(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstVisibilityChanged(com.belririo.jetpackmvvm.callback.databind.BooleanObservableField ViewModelPasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondVisibilityChanged(com.belririo.jetpackmvvm.callback.databind.BooleanObservableField ViewModelConfirmPasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonsVisibilityChanged(androidx.databinding.ObservableInt ViewModelPasswordIconVisibility, int fieldId) {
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
        synchronized(this) {
            // Take and clear the flags under the lock, so a change that lands while views are
            // being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmPasswordGet = null;
        boolean viewModelSubmitEnabledGet = false;
        boolean viewModelPasswordVisibleGet = false;
        boolean viewModelConfirmPasswordVisibleGet = false;
        LoginRegisterViewModel viewModel = mViewModel;
        CompoundButton.OnCheckedChangeListener handlerPasswordListener = null;
        java.lang.String viewModelPasswordGet = null;
        CompoundButton.OnCheckedChangeListener handlerConfirmListener = null;
        int viewModelPasswordIconVisibilityGet = 0;
        int viewModelConfirmIconVisibilityGet = 0;
        ChangePasswordFragment.PasswordActions handler = mHandler;

        // Mask 0x280 is the handler bit plus the full-refresh bit. With a null handler both
        // listeners stay null and are still passed to checkChange below.
        if ((dirtyFlags & 0x280L) != 0 && handler != null) {
            handlerConfirmListener = handler.getConfirmListener();
            handlerPasswordListener = handler.getPasswordListener();
        }

        // 0x37f covers slots 0 to 6, the view-model bit and the full-refresh bit, but not the
        // handler bit. A setHandler call alone (flags 0x80) gives 0x80 & 0x37f = 0 and skips every
        // view-model read.
        if ((dirtyFlags & 0x37fL) != 0) {
                if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel.confirmPassword
                    StringObservableField viewModelConfirmPassword = viewModel != null ? viewModel.getRepeatPassword() : null;
                    // Re-registering slot 0 moves the change listener onto whatever field the view
                    // model now returns. With a null view model the slot is registered with null
                    // and the confirm text becomes null.
                    updateRegistration(0, viewModelConfirmPassword);

                    // read viewModel.confirmPassword.get()
                    viewModelConfirmPasswordGet = viewModelConfirmPassword != null ? viewModelConfirmPassword.get() : null;
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    // read viewModel.confirmIconVisibility
                    ObservableInt confirmIconVisibility = viewModel != null ? viewModel.getRepeatClearVisibility() : null;
                    updateRegistration(1, confirmIconVisibility);

                    // If the view model or this field is null the value stays 0, View.VISIBLE, so
                    // the confirm icon is shown.
                    if (confirmIconVisibility != null) {
                        // read viewModel.confirmIconVisibility.get()
                        viewModelConfirmIconVisibilityGet = confirmIconVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    // read viewModel.submitEnabled
                    ObservableBoolean viewModelSubmitEnabled = viewModel != null ? viewModel.getSubmitEnabled() : null;
                    updateRegistration(2, viewModelSubmitEnabled);

                    // A missing view model or field leaves the value false, which disables the
                    // submit button below.
                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel.password
                    StringObservableField viewModelPassword = viewModel != null ? viewModel.getNewPassword() : null;
                    updateRegistration(3, viewModelPassword);

                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword != null ? viewModelPassword.get() : null;
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel.passwordVisible
                    BooleanObservableField viewModelPasswordVisible = viewModel != null ? viewModel.getPwdVisible() : null;
                    // safeUnbox below turns a null Boolean into false, so showPwd receives false
                    // when the view model or the field is missing.
                    updateRegistration(4, viewModelPasswordVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.passwordVisible.get())
                    viewModelPasswordVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordVisible != null ? viewModelPasswordVisible.get() : null);
                }
                // This slot reads getAgreeChecked(), and through mask 0x320 its value drives
                // showPwd on the confirm field.
                if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel.confirmPasswordVisible
                    BooleanObservableField viewModelConfirmPasswordVisible = viewModel != null ? viewModel.getAgreeChecked() : null;
                    updateRegistration(5, viewModelConfirmPasswordVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.confirmPasswordVisible.get())
                    viewModelConfirmPasswordVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmPasswordVisible != null ? viewModelConfirmPasswordVisible.get() : null);
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    // read viewModel.passwordIconVisibility
                    ObservableInt passwordIconVisibility = viewModel != null ? viewModel.getNewPasswordClearVisibility() : null;
                    // Slot 6's single value is applied below to three views: the password icon and
                    // both checkboxes.
                    updateRegistration(6, passwordIconVisibility);

                    if (passwordIconVisibility != null) {
                        // read viewModel.passwordIconVisibility.get()
                        viewModelPasswordIconVisibilityGet = passwordIconVisibility.get();
                    }
                }
        }

        // An edit that comes back through firstTextAttrChanged sets 0x8 and lands here again.
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
        // which ends the round trip.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            CustomBindAdapter.showPwd(this.passwordEditText, viewModelPasswordVisibleGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Watchers and click listeners are attached only on a full refresh. They read
            // mViewModel and mHandler when they fire, so swapping either later needs no
            // reattachment.
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, firstTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, secondTextAttrChanged);
            this.showPasswordIcon.setOnClickListener(passwordIconClickListener);
            this.showConfirmPasswordIcon.setOnClickListener(confirmIconClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            CustomBindAdapter.showPwd(this.confirmPasswordInput, viewModelConfirmPasswordVisibleGet);
        }
        // The confirm icon follows slot 1 alone, while the password icon and both checkboxes share
        // slot 6.
        if ((dirtyFlags & 0x340L) != 0) {
            this.showPasswordIcon.setVisibility(viewModelPasswordIconVisibilityGet);
            this.passwordCheckBox.setVisibility(viewModelPasswordIconVisibilityGet);
            this.confirmCheckBox.setVisibility(viewModelPasswordIconVisibilityGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.showConfirmPasswordIcon.setVisibility(viewModelConfirmIconVisibilityGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            CustomBindAdapter.checkChange(this.passwordCheckBox, handlerPasswordListener);
            CustomBindAdapter.checkChange(this.confirmCheckBox, handlerConfirmListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.submitButton.setEnabled(viewModelSubmitEnabledGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to ClickHandler in the constructor: 1 is the password icon, 2
        // the confirm icon, 3 the submit button. Each branch copies mHandler to a local so the
        // null check and the call see the same object, and a null handler makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.belririo.jd_smartbed.ui.fragment.me.ChangePasswordFragment.PasswordActions handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.clearPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.belririo.jd_smartbed.ui.fragment.me.ChangePasswordFragment.PasswordActions handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.clearConfirmPassword();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                com.belririo.jd_smartbed.ui.fragment.me.ChangePasswordFragment.PasswordActions handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.submitPasswordChange();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inverse side of the new-password binding: on each text change it copies the EditText's
     * current string into viewModel.getNewPassword(). If the view model or that field is null the
     * edit is dropped. If the set raises a change on a field registered in slot 3, onFieldChange
     * marks bit 0x8.
     */
    private androidx.databinding.InverseBindingListener firstTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);

            // Read mViewModel once so the null check and the getter use the same instance.
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getNewPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of firstTextAttrChanged for the confirm field: the text goes into
     * viewModel.getRepeatPassword(), the field registered in slot 0, under the same null rules.
     */
    private androidx.databinding.InverseBindingListener secondTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            //         is viewModel.confirmPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);

            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel.confirmPassword
            com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelConfirmPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.getRepeatPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
