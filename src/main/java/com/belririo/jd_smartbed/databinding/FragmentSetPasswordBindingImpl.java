/*
 * Keeps the set-password screen in sync with a LoginRegisterViewModel. Eight observable fields
 * drive the two password fields, their icons and checkboxes, and the submit text's alpha and
 * enabled state, and two inverse listeners write typed text back into the view model. Every change
 * sets a bit in the lock-guarded mDirtyFlags: 0x1 to 0x80 for local fields 0 to 7, 0x100 for the
 * handler, 0x200 for the view model and 0x400 for a full rebind. executeBindings reads and clears
 * these bits, re-registers observers and then updates only the views whose bits are set. Clicks on
 * the two icons and on the submit text go through ClickHandler ids 1 to 3 to the handler.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter;
import com.belririo.jd_smartbed.ui.fragment.me.SetPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;

import v1.ClickHandler;

public class FragmentSetPasswordBindingImpl extends FragmentSetPasswordBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @Nullable
    private final IncludeToolbarBinding mboundView01;
    // variables
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no tag clearing get slots 9 to 14, after the views in slots 0 to
        // 7 and the include in slot 8.
        sViewsWithIds.put(R.id.layout_top, 9);
        sViewsWithIds.put(R.id.submit_layout, 10);
        sViewsWithIds.put(R.id.hint_text, 11);
        sViewsWithIds.put(R.id.ll_screen, 12);
        sViewsWithIds.put(R.id.v_screen, 13);
        sViewsWithIds.put(R.id.v_scre, 14);
    }

    public FragmentSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, indices 0 to 14, which is the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }

    private FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable fields this binding can register, under local field ids 0
        // to 7, which updateRegistration and onFieldChange both use.
        super(bindingComponent, root, 8
                , (com.belririo.jd_smartbed.app.util.ui.LimitEditText) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
        );
        this.pwdEditText.setTag(null);
        this.confirmEditText.setTag(null);
        this.showPwdIcon.setTag(null);
        this.showConfirmIcon.setTag(null);
        this.pwdCheckBox.setTag(null);
        this.confirmCheckBox.setTag(null);
        // Slot 8 holds the included toolbar; a missing include leaves the nested binding null.
        this.mboundView01 = bindings[8] != null ? IncludeToolbarBinding.bind((View) bindings[8]) : null;
        this.submitLayout.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ClickHandler(this, 2);
        mCallback15 = new ClickHandler(this, 3);
        mCallback13 = new ClickHandler(this, 1);
        // Replaces the initial -1 with 0x400. Every mask in executeBindings contains 0x400, so the
        // first pass installs the watchers and listeners and reads all eight fields.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the handler and id 2 is the view model, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setHandler((SetPasswordFragment.SetPasswordActions) variable);
        } else if (2 == variableId) {
            setViewModel((LoginRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable SetPasswordFragment.SetPasswordActions Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x100 makes the next pass fetch the checkbox listeners from the handler again.
            // The click callbacks read mHandler directly and need no bit.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginRegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x200 is part of every per-field mask from 0x601 to 0x680, so a new view model
            // makes the next pass re-read and re-register all eight fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration, so each
        // case handles the field registered under that index; unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onRepeatPasswordChanged((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1:
                return onSubmitEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onAgreeCheckedChanged((com.belririo.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3:
                return onRepeatClearVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 4:
                return onSubmitAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
            case 5:
                return onPwdVisibleChanged((com.belririo.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 6:
                return onNewPasswordChanged((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 7:
                return onNewPasswordClearVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onRepeatPasswordChanged(com.belririo.jetpackmvvm.callback.databind.StringObservableField field, int fieldId) {
        // fieldId 0 is the id a whole-value change reports, for instance from ObservableInt.set,
        // and only that id sets bit 0x1. Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubmitEnabledChanged(androidx.databinding.ObservableBoolean field, int fieldId) {
        // Same pattern with bit 0x2; the 0x602 mask picks it up on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAgreeCheckedChanged(com.belririo.jetpackmvvm.callback.databind.BooleanObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRepeatClearVisibilityChanged(androidx.databinding.ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubmitAlphaChanged(androidx.databinding.ObservableFloat field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPwdVisibleChanged(com.belririo.jetpackmvvm.callback.databind.BooleanObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onNewPasswordChanged(com.belririo.jetpackmvvm.callback.databind.StringObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onNewPasswordClearVisibilityChanged(androidx.databinding.ObservableInt field, int fieldId) {
        // Bit 0x80 later drives the visibility of showPwdIcon and pwdCheckBox through the 0x680
        // mask.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as a pending pass, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x400 alone satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives
            // mid-pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetPasswordFragment.SetPasswordActions handler = mHandler;
        LoginRegisterViewModel viewModel = mViewModel;
        // 0x500 is the handler bit 0x100 or the full-rebind bit 0x400; a change of view model
        // alone does not refetch the checkbox listeners.
        long handlerDirtyFlags = dirtyFlags & 0x500L;
        CompoundButton.OnCheckedChangeListener pwdCheckedListener = null;
        CompoundButton.OnCheckedChangeListener confirmCheckedListener = null;
        StringObservableField mViewModelRepeatPassword = null;
        ObservableBoolean mViewModelSubmitEnabled = null;
        BooleanObservableField mViewModelAgreeChecked = null;
        ObservableInt mViewModelRepeatClearVisibility = null;
        ObservableFloat mViewModelSubmitAlpha = null;
        BooleanObservableField mViewModelPwdVisible = null;
        StringObservableField mViewModelNewPassword = null;
        ObservableInt mViewModelNewPasswordClearVisibility = null;
        String repeatPasswordVal = null;
        // These defaults are what the views receive when the view model or one of its fields is
        // null: null text, false, visibility 0 and alpha 0f.
        boolean viewModelSubmitEnabled = false;
        boolean viewModelAgreeChecked = false;
        int viewModelRepeatClearVisibility = 0;
        float viewModelSubmitAlpha = 0;
        boolean viewModelPwdVisible = false;
        String newPasswordVal = null;
        int viewModelNewPasswordClearVisibility = 0;

        // With a null handler both listeners stay null, and checkChange below receives null.
        if (handlerDirtyFlags != 0 && handler != null) {
            pwdCheckedListener = handler.getPasswordVisibilityListener();
            confirmCheckedListener = handler.getConfirmVisibilityListener();
        }

        // 0x6ff is 0x400 | 0x200 | 0xff, the union of every field-read mask below, so a pass with
        // only 0x100 set skips all reads.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Example: typing into the confirm field sets bit 0x1, and 0x1 & 0x601 is nonzero, so
            // only this read and the confirm setText below run.
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel.repeatPassword
                if (viewModel != null) {
                    mViewModelRepeatPassword = viewModel.getRepeatPassword();
                }
                // Points local field 0 at the current object and drops the observer on any earlier
                // one; passing null, when there is no view model, only unregisters.
                updateRegistration(0, mViewModelRepeatPassword);
                if (mViewModelRepeatPassword != null) {
                    repeatPasswordVal = mViewModelRepeatPassword.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel.submitEnabled
                if (viewModel != null) {
                    mViewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateRegistration(1, mViewModelSubmitEnabled);
                if (mViewModelSubmitEnabled != null) {
                    viewModelSubmitEnabled = mViewModelSubmitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel.agreeChecked
                if (viewModel != null) {
                    mViewModelAgreeChecked = viewModel.getAgreeChecked();
                }
                updateRegistration(2, mViewModelAgreeChecked);
                // safeUnbox turns a null Boolean into false, so a missing field reads as false.
                viewModelAgreeChecked = ViewDataBinding.safeUnbox(mViewModelAgreeChecked != null ? mViewModelAgreeChecked.get() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel.repeatClearVisibility
                if (viewModel != null) {
                    mViewModelRepeatClearVisibility = viewModel.getRepeatClearVisibility();
                }
                updateRegistration(3, mViewModelRepeatClearVisibility);
                if (mViewModelRepeatClearVisibility != null) {
                    viewModelRepeatClearVisibility = mViewModelRepeatClearVisibility.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel.submitAlpha
                if (viewModel != null) {
                    mViewModelSubmitAlpha = viewModel.getSubmitAlpha();
                }
                updateRegistration(4, mViewModelSubmitAlpha);
                if (mViewModelSubmitAlpha != null) {
                    viewModelSubmitAlpha = mViewModelSubmitAlpha.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // read viewModel.pwdVisible
                if (viewModel != null) {
                    mViewModelPwdVisible = viewModel.getPwdVisible();
                }
                updateRegistration(5, mViewModelPwdVisible);
                viewModelPwdVisible = ViewDataBinding.safeUnbox(mViewModelPwdVisible != null ? mViewModelPwdVisible.get() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel.newPassword
                if (viewModel != null) {
                    mViewModelNewPassword = viewModel.getNewPassword();
                }
                updateRegistration(6, mViewModelNewPassword);
                if (mViewModelNewPassword != null) {
                    newPasswordVal = mViewModelNewPassword.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                // read viewModel.newPasswordClearVisibility
                if (viewModel != null) {
                    mViewModelNewPasswordClearVisibility = viewModel.getNewPasswordClearVisibility();
                }
                updateRegistration(7, mViewModelNewPasswordClearVisibility);
                if (mViewModelNewPasswordClearVisibility != null) {
                    viewModelNewPasswordClearVisibility = mViewModelNewPasswordClearVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The library's setText skips text that has not changed, so the round trip from the
            // inverse listener does not rewrite the field while the user types.
            TextViewBindingAdapter.setText(this.pwdEditText, newPasswordVal);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Passes pwdVisible to the app's CustomBindAdapter.showPwd for the new-password field.
            CustomBindAdapter.showPwd(this.pwdEditText, viewModelPwdVisible);
        }
        // Watchers and click listeners are installed only on a full rebind. They read mViewModel
        // and mHandler when they fire, so later changes to those variables need no reinstall.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.pwdEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, confirmEditTextandroidTe);
            this.showPwdIcon.setOnClickListener(mCallback13);
            this.showConfirmIcon.setOnClickListener(mCallback14);
            this.submitText.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.confirmEditText, repeatPasswordVal);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The confirm field is driven by agreeChecked, bit 0x4, and not by pwdVisible.
            CustomBindAdapter.showPwd(this.confirmEditText, viewModelAgreeChecked);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // The icon and its checkbox share one visibility value, an int such as View.VISIBLE or
            // View.GONE.
            this.showPwdIcon.setVisibility(viewModelNewPasswordClearVisibility);
            this.pwdCheckBox.setVisibility(viewModelNewPasswordClearVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.showConfirmIcon.setVisibility(viewModelRepeatClearVisibility);
            this.confirmCheckBox.setVisibility(viewModelRepeatClearVisibility);
        }
        if (handlerDirtyFlags != 0) {
            // Runs when the handler changes or on a full rebind; with a null handler both
            // checkboxes get null listeners.
            CustomBindAdapter.checkChange(this.pwdCheckBox, pwdCheckedListener);
            CustomBindAdapter.checkChange(this.confirmCheckBox, confirmCheckedListener);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // setAlpha exists from API 11 onward, so on older versions the alpha stays as it was.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.HONEYCOMB) {
            this.submitText.setAlpha(viewModelSubmitAlpha);
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.submitText.setEnabled(viewModelSubmitEnabled);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The handler is read once per click, and a null handler makes every click a no-op.
        final boolean handlerPJavaLangObjectNull = mHandler != null;
        SetPasswordFragment.SetPasswordActions handler = mHandler;

        // sourceId: 1 = password icon, 2 = confirm icon, 3 = submit
        switch (sourceId) {
            case 1: {
                if (handlerPJavaLangObjectNull) {

                    handler.clearPassword();


                }
                break;
            }
            case 2: {
                if (handlerPJavaLangObjectNull) {

                    handler.clearConfirmPassword();


                }
                break;
            }
            case 3: {
                if (handlerPJavaLangObjectNull) {

                    handler.submitPassword();


                }
                break;
            }
        }


    }

    // Inverse Binding Event Handlers
    private InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        // Runs when the text in pwdEditText changes. It copies the current text into
        // viewModel.newPassword, or drops it when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getNewPassword().get()
            //         is viewModel.getNewPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwdEditText);
            // viewModel.newPassword
            com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelNewPassword = null;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.newPassword != null
            boolean viewModelNewPassword2JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Both null checks matter, because the watcher is installed on the first pass even if
            // setViewModel has not been called yet.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPassword2JavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPassword2JavaLangObjectNull) {




                    // Setting the field notifies local field 6, bit 0x40, which schedules a pass
                    // that writes the same text back; the setText equality check makes that step a
                    // no-op.
                    viewModelNewPassword.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Works like the listener above, but for confirmEditText and viewModel.repeatPassword. Both
     * listeners are instance initializers, which run right after super() returns, so they exist
     * before the constructor calls invalidateAll.
     */
    private InverseBindingListener confirmEditTextandroidTe = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRepeatPassword().get()
            //         is viewModel.getRepeatPassword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmEditText);
            // viewModel.repeatPassword
            com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelRepeatPassword = null;
            // viewModel
            com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.repeatPassword != null
            boolean viewModelRepeatPassword2JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRepeatPassword = viewModel.getRepeatPassword();

                viewModelRepeatPassword2JavaLangObjectNull = (viewModelRepeatPassword) != (null);
                if (viewModelRepeatPassword2JavaLangObjectNull) {




                    // Notifies local field 0, bit 0x1, so the next pass updates only the confirm
                    // text.
                    viewModelRepeatPassword.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
