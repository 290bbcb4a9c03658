/*
 * Binds the reset-password layout to a LoginRegisterViewModel and a
 * ResetPasswordFragment.PasswordActions handler. Two-way text binding keeps limitEdittext and
 * editText in step with the view model's newPassword and repeatPassword fields. The view model's
 * observables drive password masking, clear-icon visibility, and titleText's alpha and enabled
 * state. Setters and observable callbacks set bits in dirtyFlags under the object lock and request
 * a rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * bits are set. Clicks on leftIcon, rightIcon and titleText reach the handler through
 * _internalCallbackOnClick.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.BR;
import com.belririo.jd_smartbed.app.util.ui.LimitEditText;
import com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter;
import com.belririo.jd_smartbed.ui.fragment.login.ResetPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;

import v1.ClickHandler;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 14 of the bindings array so mapBindings can place views it
        // finds by id; slots 0 to 8 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362094, 9);
        sViewsWithIds.put(2131362725, 10);
        sViewsWithIds.put(2131362273, 11);
        sViewsWithIds.put(2131362715, 12);
        sViewsWithIds.put(2131362713, 13);
        sViewsWithIds.put(2131362263, 14);
    }
    @Nullable
    private final IncludeToolbarBinding mboundView0;
    /**
     * Click listeners built in the constructor with source ids 2, 1 and 3;
     * _internalCallbackOnClick switches on those ids to pick the handler method.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Runs when limitEdittext's text changes, once setTextWatcher has installed it on a full
     * rebind, and copies the text into viewModel.newPassword; with no view model or a null field
     * the edit is simply not stored.
     */
    private InverseBindingListener limitEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNewPassword().get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(limitEdittext);
            // Reads mViewModel once so that the null check and the write use the same reference.
            LoginRegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringObservableField viewModelNewPassword = viewModel.getNewPassword();
                if (viewModelNewPassword != null) {
                    viewModelNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same two-way path for editText, writing into viewModel.repeatPassword, with the same silent
     * drop when the view model or field is null.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRepeatPassword().get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            LoginRegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringObservableField viewModelRepeatPassword = viewModel.getRepeatPassword();
                if (viewModelRepeatPassword != null) {
                    viewModelRepeatPassword.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * Fills 15 view slots from the root view, using view tags and sViewsWithIds, and hands the
     * array to the private constructor.
     */
    public FragmentResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots this binding registers, matching localFieldIds 0
        // to 7 in updateRegistration and onFieldChange; slot 8 is not passed here but bound below
        // as the included toolbar.
        super(bindingComponent, root, 8
            , (LimitEditText) bindings[1]
            , (EditText) bindings[4]
            , (View) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[6]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.limitEdittext.setTag(null);
        this.editText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.passwordVisibleCheck.setTag(null);
        this.confirmPasswordVisibleCheck.setTag(null);
        // The toolbar binding is created only when slot 8 holds a view, otherwise it stays null.
        this.mboundView0 = bindings[8] != null ? IncludeToolbarBinding.bind((View) bindings[8]) : null;
        this.passwordLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 3);
        // Schedules the first full pass; until it runs, no text, listeners or visibility are set
        // on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is part of every mask in executeBindings, so this
                // bit alone forces all views and listeners to refresh and earlier bits need not be
                // kept.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, from construction (-1L, then 0x400) until
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the handler and 2 the view model; any other id returns false and
        // changes nothing, and a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((ResetPasswordFragment.PasswordActions) variable);
        }
        else if (2 == variableId) {
            setViewModel((LoginRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ResetPasswordFragment.PasswordActions Handler) {
        // Bit 0x100 makes executeBindings re-read the handler's two checkbox listeners; it leaves
        // every view-model bit untouched.
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginRegisterViewModel ViewModel) {
        // Bit 0x200 is in every view-model mask (0x601 to 0x680), so a new view model makes
        // executeBindings re-read and re-register all eight observables, replacing registrations
        // on the old ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 to 7; each case sets the bit 1
        // shifted left by that slot, so slot 4 sets 0x10. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRepeatPassword((StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelRepeatPwdVisible((BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelRepeatClearVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitAlpha((ObservableFloat) object, fieldId);
            case 5 :
                return onChangeViewModelPwdVisible((BooleanObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelNewPassword((StringObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelNewPasswordClearVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all) sets bit 0x40, which makes executeBindings rewrite
     * limitEdittext's text; a notification for any other property id returns false and causes no
     * rebind.
     */
    private boolean onChangeViewModelNewPassword(StringObservableField ViewModelNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads to titleText.setEnabled.
     */
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes CustomBindAdapter.showPwd on editText.
     */
    private boolean onChangeViewModelRepeatPwdVisible(BooleanObservableField ViewModelRepeatPwdVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 sets the visibility of rightIcon and confirmPasswordVisibleCheck.
     */
    private boolean onChangeViewModelRepeatClearVisibility(ObservableInt ViewModelRepeatClearVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 sets titleText's alpha.
     */
    private boolean onChangeViewModelSubmitAlpha(ObservableFloat ViewModelSubmitAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes CustomBindAdapter.showPwd on limitEdittext.
     */
    private boolean onChangeViewModelPwdVisible(BooleanObservableField ViewModelPwdVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 rewrites editText's text.
     */
    private boolean onChangeViewModelRepeatPassword(StringObservableField ViewModelRepeatPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 sets the visibility of leftIcon and passwordVisibleCheck.
     */
    private boolean onChangeViewModelNewPasswordClearVisibility(ObservableInt ViewModelNewPasswordClearVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 to 0x80 are observable slots 0 to 7, 0x100 is the handler, 0x200 the view
     * model and 0x400 a full rebind. Each view update is guarded by its field bit plus 0x600. For
     * example, a submitAlpha change sets 0x10, matches only 0x610, and updates titleText's alpha
     * alone.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a change arriving while views are
        // updated sets fresh bits and gets its own later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResetPasswordFragment.PasswordActions handler = mHandler;
        LoginRegisterViewModel viewModel = mViewModel;
        // handler changed (0x100) or full rebind (0x400)
        long handlerDirtyFlags = 0x500L & dirtyFlags;
        CompoundButton.OnCheckedChangeListener handlerPasswordVisibleListener;
        CompoundButton.OnCheckedChangeListener handlerConfirmPasswordVisibleListener;
        // With the bit set but no handler, both listeners become null and checkChange is still
        // called below, passing null.
        if (handlerDirtyFlags != 0L && handler != null) {
            handlerPasswordVisibleListener = handler.getPasswordVisibleListener();
            handlerConfirmPasswordVisibleListener = handler.getConfirmVisibleListener();
        } else {
            handlerConfirmPasswordVisibleListener = null;
            handlerPasswordVisibleListener = null;
        }
        boolean viewModelRepeatPwdVisibleGet;
        int viewModelRepeatClearVisibilityGet;
        int viewModelNewPasswordClearVisibilityGet;
        String viewModelNewPasswordGet;
        String viewModelRepeatPasswordGet;
        float viewModelSubmitAlphaGet;
        boolean viewModelSubmitEnabledGet;
        boolean viewModelPwdVisibleGet;
        // 0x6ff covers all view-model bits plus the full-rebind bit but not 0x100, so a
        // handler-only change skips every view-model read.
        if ((0x6ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                StringObservableField viewModelRepeatPassword;
                if (viewModel != null) {
                    // read viewModel.repeatPassword
                    viewModelRepeatPassword = viewModel.getRepeatPassword();
                } else {
                    viewModelRepeatPassword = null;
                }
                // Registers slot 0 for change callbacks on the current field, replacing any
                // earlier registration; null removes it, so a missing field leaves no listener
                // behind.
                updateRegistration(0, viewModelRepeatPassword);
                if (viewModelRepeatPassword != null) {
                    viewModelRepeatPasswordGet = viewModelRepeatPassword.get();
                } else {
                    viewModelRepeatPasswordGet = null;
                }
            } else {
                viewModelRepeatPasswordGet = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableBoolean viewModelSubmitEnabled;
                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateRegistration(1, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                } else {
                    viewModelSubmitEnabledGet = false;
                }
            } else {
                viewModelSubmitEnabledGet = false;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                BooleanObservableField viewModelRepeatPwdVisible;
                if (viewModel != null) {
                    // read viewModel.repeatPwdVisible
                    viewModelRepeatPwdVisible = viewModel.getAgreeChecked();
                } else {
                    viewModelRepeatPwdVisible = null;
                }
                updateRegistration(2, viewModelRepeatPwdVisible);
                // safeUnbox turns a null Boolean, from a missing field or an unset value, into
                // false.
                viewModelRepeatPwdVisibleGet = ViewDataBinding.safeUnbox(viewModelRepeatPwdVisible != null ? viewModelRepeatPwdVisible.get() : null);
            } else {
                viewModelRepeatPwdVisibleGet = false;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableInt viewModelRepeatClearVisibility;
                if (viewModel != null) {
                    // read viewModel.repeatClearVisibility
                    viewModelRepeatClearVisibility = viewModel.getRepeatClearVisibility();
                } else {
                    viewModelRepeatClearVisibility = null;
                }
                updateRegistration(3, viewModelRepeatClearVisibility);
                if (viewModelRepeatClearVisibility != null) {
                    viewModelRepeatClearVisibilityGet = viewModelRepeatClearVisibility.get();
                } else {
                    // A missing field yields 0, which equals View.VISIBLE, so the icon and
                    // checkbox end up visible.
                    viewModelRepeatClearVisibilityGet = 0;
                }
            } else {
                viewModelRepeatClearVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                ObservableFloat viewModelSubmitAlpha;
                if (viewModel != null) {
                    // read viewModel.submitAlpha
                    viewModelSubmitAlpha = viewModel.getSubmitAlpha();
                } else {
                    viewModelSubmitAlpha = null;
                }
                updateRegistration(4, viewModelSubmitAlpha);
                if (viewModelSubmitAlpha != null) {
                    viewModelSubmitAlphaGet = viewModelSubmitAlpha.get();
                } else {
                    // A missing field yields alpha 0.0F, which makes titleText fully transparent.
                    viewModelSubmitAlphaGet = 0.0F;
                }
            } else {
                viewModelSubmitAlphaGet = 0.0F;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                BooleanObservableField viewModelPwdVisible;
                if (viewModel != null) {
                    // read viewModel.pwdVisible
                    viewModelPwdVisible = viewModel.getPwdVisible();
                } else {
                    viewModelPwdVisible = null;
                }
                updateRegistration(5, viewModelPwdVisible);
                viewModelPwdVisibleGet = ViewDataBinding.safeUnbox(viewModelPwdVisible != null ? viewModelPwdVisible.get() : null);
            } else {
                viewModelPwdVisibleGet = false;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                StringObservableField viewModelNewPassword;
                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.getNewPassword();
                } else {
                    viewModelNewPassword = null;
                }
                updateRegistration(6, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    viewModelNewPasswordGet = viewModelNewPassword.get();
                } else {
                    viewModelNewPasswordGet = null;
                }
            } else {
                viewModelNewPasswordGet = null;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableInt viewModelNewPasswordClearVisibility;
                if (viewModel != null) {
                    // read viewModel.newPasswordClearVisibility
                    viewModelNewPasswordClearVisibility = viewModel.getNewPasswordClearVisibility();
                } else {
                    viewModelNewPasswordClearVisibility = null;
                }
                updateRegistration(7, viewModelNewPasswordClearVisibility);
                if (viewModelNewPasswordClearVisibility != null) {
                    viewModelNewPasswordClearVisibilityGet = viewModelNewPasswordClearVisibility.get();
                } else {
                    viewModelNewPasswordClearVisibilityGet = 0;
                }
            } else {
                viewModelNewPasswordClearVisibilityGet = 0;
            }
        } else {
            // These defaults never reach a view: every update below that reads them is guarded by
            // a mask within 0x6ff, and this branch runs only when none of those bits is set.
            viewModelPwdVisibleGet = false;
            viewModelNewPasswordClearVisibilityGet = 0;
            viewModelRepeatPwdVisibleGet = false;
            viewModelSubmitAlphaGet = 0.0F;
            viewModelRepeatClearVisibilityGet = 0;
            viewModelSubmitEnabledGet = false;
            viewModelRepeatPasswordGet = null;
            viewModelNewPasswordGet = null;
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            TextViewBindingAdapter.setText(this.limitEdittext, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            CustomBindAdapter.showPwd(this.limitEdittext, viewModelPwdVisibleGet);
        }
        // Text watchers and click listeners are attached only on a full rebind; they read
        // mViewModel and mHandler when an event fires, so later setters need not reattach them.
        if ((0x400L & dirtyFlags) != 0L) {
            // The before, on and after callbacks are null; only the inverse listener is installed,
            // so each edit is copied into the view model.
            TextViewBindingAdapter.setTextWatcher(this.limitEdittext, null, null, null, limitEdittextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
            this.leftIcon.setOnClickListener(mCallback1);
            this.rightIcon.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.editText, viewModelRepeatPasswordGet);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            CustomBindAdapter.showPwd(this.editText, viewModelRepeatPwdVisibleGet);
        }
        if ((0x680L & dirtyFlags) != 0L) {
            // One value drives both the clear icon and the visibility checkbox of the new
            // password.
            this.leftIcon.setVisibility(viewModelNewPasswordClearVisibilityGet);
            this.passwordVisibleCheck.setVisibility(viewModelNewPasswordClearVisibilityGet);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            this.rightIcon.setVisibility(viewModelRepeatClearVisibilityGet);
            this.confirmPasswordVisibleCheck.setVisibility(viewModelRepeatClearVisibilityGet);
        }
        if (handlerDirtyFlags != 0L) {
            // Runs when the handler changed or on a full rebind, giving both checkboxes the
            // handler's current listeners, or null without a handler.
            CustomBindAdapter.checkChange(this.passwordVisibleCheck, handlerPasswordVisibleListener);
            CustomBindAdapter.checkChange(this.confirmPasswordVisibleCheck, handlerConfirmPasswordVisibleListener);
        }
        // Alpha is applied only on API level 11 or higher, where View.setAlpha exists.
        if ((0x610L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.titleText.setAlpha(viewModelSubmitAlphaGet);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.titleText.setEnabled(viewModelSubmitEnabledGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read at click time; with none set, clicks do nothing. Ids 1, 2 and 3 come
        // from mCallback1 on leftIcon, mCallback2 on rightIcon and mCallback3 on titleText, and
        // any other id is ignored.
        ResetPasswordFragment.PasswordActions handler = mHandler;
        switch(sourceId) {
            case 1: {
                if (handler != null) {
                    handler.clearPassword();
                }
                break;
            }
            case 2: {
                if (handler != null) {
                    handler.clearConfirmPassword();
                }
                break;
            }
            case 3: {
                if (handler != null) {
                    handler.submit();
                }
                break;
            }
        }
    }

}
