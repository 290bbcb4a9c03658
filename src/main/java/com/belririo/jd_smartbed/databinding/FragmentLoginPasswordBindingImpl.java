/*
 * Connects the login-password layout to a LoginRegisterViewModel and a
 * LoginPasswordFragment.LoginActions callback through one long of dirty bits. Eight observable
 * fields of the view model sit in slots 0–7, and a change in slot n sets bit 1 << n. setCallback,
 * setViewModel and invalidateAll set bits 256, 512 and 1024. executeBindings takes the bits,
 * re-reads only the model values whose masks match and pushes them to the views, while two inverse
 * listeners copy typed text back into the model. Clicks on six views arrive in
 * _internalCallbackOnClick and go to the callback.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.app.util.ui.LimitEditText;
import com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter;
import com.belririo.jd_smartbed.ui.fragment.login.LoginPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;
import com.yalantis.ucrop.R;

import v1.ClickHandler;

public class FragmentLoginPasswordBindingImpl extends FragmentLoginPasswordBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131362094, 11);
        VIEW_ID_MAP.put(R.id.scrollView, 12);
        VIEW_ID_MAP.put(2131362273, 13);
        VIEW_ID_MAP.put(2131362715, 14);
        VIEW_ID_MAP.put(2131362709, 15);
        VIEW_ID_MAP.put(2131362263, 16);
        VIEW_ID_MAP.put(2131362241, 17);
        VIEW_ID_MAP.put(2131362262, 18);
        VIEW_ID_MAP.put(2131362703, 19);
    }

    private InverseBindingListener firstTextListener;
    private InverseBindingListener secondTextListener;
    /**
     * One bit per binding source: bits 1–128 for observable slots 0–7, 256 for the callback, 512
     * for the view model and 1024 for a full rebind; zero means nothing is pending. After
     * construction it is read and written only inside synchronized(this).
     */
    private long dirtyFlags;

    /**
     * Built in the constructor, each with the id that _internalCallbackOnClick switches on; the
     * digit in the name is that id.
     */
    @Nullable
    private final View.OnClickListener onClickListener6;
    @Nullable
    private final View.OnClickListener onClickListener2;
    @Nullable
    private final View.OnClickListener onClickListener3;
    @Nullable
    private final View.OnClickListener onClickListener4;
    @Nullable
    private final View.OnClickListener onClickListener5;
    @Nullable
    private final View.OnClickListener onClickListener1;

    public FragmentLoginPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array from the root's views, with slots 11–19 located
        // through VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private FragmentLoginPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots used with updateRegistration (0–7); the casts
        // fix which slot holds which view, e.g. slot 2 is the EditText and slot 4 the
        // LimitEditText.
        super(bindingComponent, root, 8, (EditText) bindings[2], (LimitEditText) bindings[4], (View) bindings[11], (CheckBox) bindings[10], (ImageView) bindings[5], (ImageView) bindings[3], (CheckBox) bindings[6], (LinearLayout) bindings[17], (LinearLayout) bindings[13], (LinearLayout) bindings[18], (LinearLayout) bindings[16], (LinearLayout) bindings[0], (ScrollView) bindings[12], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[14]);
        // Runs when the account text changes: reads the current text and stores it in getPhone();
        // if the view model or that field is null, the text is not stored anywhere.
        this.firstTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(editAccount);
                LoginRegisterViewModel viewModel = FragmentLoginPasswordBindingImpl.this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ObservableField<String> phoneField = viewModel.getPhone();
                    boolean phoneFieldNotNull = phoneField != null;
                    if (phoneFieldNotNull) {
                        phoneField.set(textValue);
                    }
                }
            }
        };
        // Same pattern for the password field, writing the typed text into getNewPassword().
        this.secondTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(editPassword);
                LoginRegisterViewModel viewModel = FragmentLoginPasswordBindingImpl.this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ObservableField<String> passwordField = viewModel.getNewPassword();
                    boolean passwordFieldNotNull = passwordField != null;
                    if (passwordFieldNotNull) {
                        passwordField.set(textValue);
                    }
                }
            }
        };
        // invalidateAll at the end of the constructor overwrites this with 1024, and every mask in
        // executeBindings contains 1024, so the first pass runs every block.
        this.dirtyFlags = -1L;
        // Clears the tags on the eleven views in slots 0–10; setRootTag then marks the root so the
        // binding can be looked up from it.
        this.editAccount.setTag(null);
        this.editPassword.setTag(null);
        this.checkAgreement.setTag(null);
        this.ivClearAccount.setTag(null);
        this.ivTogglePassword.setTag(null);
        this.checkRemember.setTag(null);
        this.layoutForm.setTag(null);
        this.tvLogin.setTag(null);
        this.tvForgot.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvHint.setTag(null);
        this.setRootTag(root);
        this.onClickListener6 = new ClickHandler(this, 6);
        this.onClickListener2 = new ClickHandler(this, 2);
        this.onClickListener3 = new ClickHandler(this, 3);
        this.onClickListener4 = new ClickHandler(this, 4);
        this.onClickListener5 = new ClickHandler(this, 5);
        this.onClickListener1 = new ClickHandler(this, 1);
        // Runs last because the first executeBindings attaches the inverse listeners and click
        // listeners created above.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 1024 instead of OR-ing it in; since 1024 is part of every
            // mask, all values, listeners and click handlers are applied again.
            this.dirtyFlags = 1024;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAgreeChanged((BooleanObservableField) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onPhoneChanged((StringObservableField) object, fieldId);
            case 3:
                return onCountChanged((ObservableInt) object, fieldId);
            case 4:
                return onPasswordChanged((StringObservableField) object, fieldId);
            case 5:
                return onAlphaChanged((ObservableFloat) object, fieldId);
            case 6:
                return onPageIndexChanged((ObservableInt) object, fieldId);
            case 7:
                return onPwdVisibleChanged((BooleanObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks its bit only for property id 0, the whole-value change; other property ids return
     * false and leave the bits alone. The other seven handlers follow the same rule with bits 2
     * through 128.
     */
    private boolean onAgreeChanged(BooleanObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onEnabledChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPhoneChanged(StringObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onCountChanged(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPasswordChanged(StringObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onAlphaChanged(ObservableFloat field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPageIndexChanged(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPwdVisibleChanged(BooleanObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean handled = true;

        if (1 == variableId) {
            this.setCallback((LoginPasswordFragment.LoginActions) object);
        } else if (2 == variableId) {
            this.setViewModel((LoginRegisterViewModel) object);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setCallback(@Nullable LoginPasswordFragment.LoginActions value) {
        this.callback = value;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginRegisterViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean pwdVisible = false;
        int phoneVisibility = 0;
        int passwordVisibility = 0;
        float alphaValue = 0;
        String phoneValue = null;
        boolean isAgreed = false;
        boolean isEnabled = false;
        String pageIndexValue = null;
        LoginPasswordFragment.LoginActions callback = this.callback;
        LoginRegisterViewModel viewModel = this.viewModel;
        CompoundButton.OnCheckedChangeListener agreedListener = null;
        CompoundButton.OnCheckedChangeListener rememberListener = null;
        // 1280 is 1024 | 256. With a null callback both listeners stay null and are still applied,
        // which clears them from the checkboxes.
        long callbackFlags = dirtyFlagsLocal & 1280;
        if (callbackFlags != 0 && callback != null) {
            agreedListener = callback.getAgreedListener();
            rememberListener = callback.getRememberListener();
        }

        // 1791 is 1024 | 512 | 255, so the model is read only when a full rebind, a new view model
        // or any field bit is pending. Each inner block registers its observable in the matching
        // slot so later changes return through onFieldChange. A null model yields false, 0, 0f or
        // null.
        if ((dirtyFlagsLocal & 1791) != 0) {
            if ((dirtyFlagsLocal & 1537) != 0) {
                BooleanObservableField booleanObservableField;
                if (viewModel != null) {
                    booleanObservableField = viewModel.getLoginMode();
                } else {
                    booleanObservableField = null;
                }
                this.updateRegistration(0, booleanObservableField);
                // safeUnbox turns a null Boolean into false, so a missing field leaves
                // checkAgreement unchecked.
                isAgreed = ViewDataBinding.safeUnbox(booleanObservableField != null ? booleanObservableField.get() : null);
            }

            if ((dirtyFlagsLocal & 1538) != 0) {
                ObservableBoolean observableBoolean;
                boolean alphaValueLocal;
                if (viewModel != null) {
                    observableBoolean = viewModel.getNewPasswordEnabled();
                } else {
                    observableBoolean = null;
                }
                this.updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    alphaValueLocal = observableBoolean.get();
                } else {
                    alphaValueLocal = false;
                }
                isEnabled = alphaValueLocal;
            }

            // Bit 4 belongs to slot 2, which holds getNewPassword; the value read here is later
            // written to editPassword.
            if ((dirtyFlagsLocal & 1540) != 0) {
                StringObservableField newPasswordField;
                String newPasswordValueLocal;
                if (viewModel != null) {
                    newPasswordField = viewModel.getNewPassword();
                } else {
                    newPasswordField = null;
                }
                this.updateRegistration(2, newPasswordField);
                if (newPasswordField != null) {
                    newPasswordValueLocal = newPasswordField.get();
                } else {
                    newPasswordValueLocal = null;
                }
                pageIndexValue = newPasswordValueLocal;
            }

            if ((dirtyFlagsLocal & 1544) != 0) {
                ObservableInt observableInt;
                int passwordVisibilityLocal;
                if (viewModel != null) {
                    observableInt = viewModel.getNewPasswordClearVisibility();
                } else {
                    observableInt = null;
                }
                this.updateRegistration(3, observableInt);
                if (observableInt != null) {
                    passwordVisibilityLocal = observableInt.get();
                } else {
                    passwordVisibilityLocal = 0;
                }
                passwordVisibility = passwordVisibilityLocal;
            }

            if ((dirtyFlagsLocal & 1552) != 0) {
                StringObservableField phoneField;
                String phoneValueLocal;
                if (viewModel != null) {
                    phoneField = viewModel.getPhone();
                } else {
                    phoneField = null;
                }
                this.updateRegistration(4, phoneField);
                if (phoneField != null) {
                    phoneValueLocal = phoneField.get();
                } else {
                    phoneValueLocal = null;
                }
                phoneValue = phoneValueLocal;
            }

            if ((dirtyFlagsLocal & 1568) != 0) {
                ObservableFloat observableFloat;
                float alphaValueLocal;
                if (viewModel != null) {
                    observableFloat = viewModel.getNewPasswordAlpha();
                } else {
                    observableFloat = null;
                }
                this.updateRegistration(5, observableFloat);
                if (observableFloat != null) {
                    alphaValueLocal = observableFloat.get();
                } else {
                    alphaValueLocal = 0;
                }
                alphaValue = alphaValueLocal;
            }

            if ((dirtyFlagsLocal & 1600) != 0) {
                ObservableInt observableInt;
                int phoneVisibilityLocal;
                if (viewModel != null) {
                    observableInt = viewModel.getPhoneClearVisibility();
                } else {
                    observableInt = null;
                }
                this.updateRegistration(6, observableInt);
                if (observableInt != null) {
                    phoneVisibilityLocal = observableInt.get();
                } else {
                    phoneVisibilityLocal = 0;
                }
                phoneVisibility = phoneVisibilityLocal;
            }

            if ((dirtyFlagsLocal & 1664) != 0) {
                BooleanObservableField booleanObservableField;
                if (viewModel != null) {
                    booleanObservableField = viewModel.getPwdVisible();
                } else {
                    booleanObservableField = null;
                }
                this.updateRegistration(7, booleanObservableField);
                pwdVisible = ViewDataBinding.safeUnbox(booleanObservableField != null ? booleanObservableField.get() : null);
            }
        }

        // TextViewBindingAdapter.setText skips text equal to what the view already shows, so
        // echoing the user's own typing back from the model does not reset the cursor.
        if ((dirtyFlagsLocal & 1552) != 0) {
            TextViewBindingAdapter.setText(this.editAccount, phoneValue);
        }
        // Listeners and click handlers depend on no model data, so they are attached only on a
        // full rebind (bit 1024).
        if ((dirtyFlagsLocal & 1024) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editAccount, null, null, null, this.firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editPassword, null, null, null, this.secondTextListener);
            this.ivClearAccount.setOnClickListener(this.onClickListener3);
            this.ivTogglePassword.setOnClickListener(this.onClickListener2);
            this.tvLogin.setOnClickListener(this.onClickListener6);
            this.tvForgot.setOnClickListener(this.onClickListener5);
            this.tvSubmit.setOnClickListener(this.onClickListener1);
            this.tvHint.setOnClickListener(this.onClickListener4);
        }
        if ((dirtyFlagsLocal & 1540) != 0) {
            TextViewBindingAdapter.setText(this.editPassword, pageIndexValue);
        }
        if ((dirtyFlagsLocal & 1664) != 0) {
            CustomBindAdapter.showPwd(this.editPassword, pwdVisible);
        }
        if ((dirtyFlagsLocal & 1537) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkAgreement, isAgreed);
        }
        // Runs whenever bit 256 or 1024 was set, even with a null callback, in which case both
        // checkboxes receive null listeners.
        if (callbackFlags != 0) {
            CustomBindAdapter.checkChange(this.checkAgreement, agreedListener);
            CustomBindAdapter.checkChange(this.checkRemember, rememberListener);
        }
        // The slot 3 value (getNewPasswordClearVisibility) drives both ivClearAccount and
        // checkRemember, and the slot 6 value (getPhoneClearVisibility) drives ivTogglePassword.
        if ((dirtyFlagsLocal & 1544) != 0) {
            this.ivClearAccount.setVisibility(passwordVisibility);
            this.checkRemember.setVisibility(passwordVisibility);
        }
        if ((dirtyFlagsLocal & 1600) != 0) {
            this.ivTogglePassword.setVisibility(phoneVisibility);
        }
        // Alpha is applied only when the build SDK check reports 11 or newer; tvLogin's enabled
        // state below has no such check.
        if ((dirtyFlagsLocal & 1568) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.tvLogin.setAlpha(alphaValue);
        }
        if ((dirtyFlagsLocal & 1538) != 0) {
            this.tvLogin.setEnabled(isEnabled);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int clickId, View view) {
        LoginPasswordFragment.LoginActions callback;
        switch (clickId) {
            case 1:
                callback = this.callback;
                if (callback == null) break;
                callback.navigateBack();
                break;
            case 2:
                callback = this.callback;
                if (callback == null) break;
                callback.clearAccount();
                break;
            case 3:
                callback = this.callback;
                if (callback == null) break;
                callback.clearPassword();
                break;
            case 4:
                callback = this.callback;
                if (callback == null) break;
                callback.openForgetPassword();
                break;
            case 5:
                callback = this.callback;
                if (callback == null) break;
                callback.openRegister();
                break;
            case 6:
                callback = this.callback;
                if (callback == null) break;
                callback.onLoginClick();
                break;
        }
    }
}
