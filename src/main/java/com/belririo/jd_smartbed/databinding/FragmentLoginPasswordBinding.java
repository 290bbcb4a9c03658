/*
 * Declares the abstract binding for the fragment_login_password layout. It holds public final
 * references to that layout's views, bindable viewModel and callback fields, and static factories
 * that inflate or bind the layout. A concrete subclass must implement setViewModel and
 * setCallback, the only methods here meant to store the values that the getters return. The
 * non-deprecated factories supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call inflateInternal or bind with the layout id.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.login.LoginPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

public abstract class FragmentLoginPasswordBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final android.widget.EditText editAccount;
    @NonNull
    public final com.belririo.jd_smartbed.app.util.ui.LimitEditText editPassword;
    @NonNull
    public final android.widget.CheckBox checkAgreement;
    @NonNull
    public final android.widget.ImageView ivClearAccount;
    @NonNull
    public final android.widget.ImageView ivTogglePassword;
    @NonNull
    public final android.widget.CheckBox checkRemember;
    @NonNull
    public final android.widget.LinearLayout layoutAccount;
    @NonNull
    public final android.widget.LinearLayout layoutPassword;
    @NonNull
    public final android.widget.LinearLayout layoutAgreement;
    @NonNull
    public final android.widget.LinearLayout layoutButtons;
    @NonNull
    public final android.widget.LinearLayout layoutForm;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvForgot;
    @NonNull
    public final android.widget.TextView tvRegister;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvAgreement;
    /**
     * Remains null until a subclass setter stores a value; getViewModel returns it as is.
     */
    @Bindable
    protected LoginRegisterViewModel viewModel;
    @Bindable
    protected LoginPasswordFragment.LoginActions callback;

    @NonNull
    public final android.view.View divider;

    /**
     * A subclass must pass views in this parameter order, which differs from the field
     * declarations: divider comes third here. _localFieldCount is the number of observables the
     * subclass will register.
     */
    protected FragmentLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editAccount
        , com.belririo.jd_smartbed.app.util.ui.LimitEditText editPassword
        , android.view.View divider
        , android.widget.CheckBox checkAgreement
        , android.widget.ImageView ivClearAccount
        , android.widget.ImageView ivTogglePassword
        , android.widget.CheckBox checkRemember
        , android.widget.LinearLayout layoutAccount
        , android.widget.LinearLayout layoutPassword
        , android.widget.LinearLayout layoutAgreement
        , android.widget.LinearLayout layoutButtons
        , android.widget.LinearLayout layoutForm
        , android.widget.ScrollView scrollView
        , android.widget.TextView tvLogin
        , android.widget.TextView tvForgot
        , android.widget.TextView tvRegister
        , android.widget.TextView tvTitle
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvHint
        , android.widget.TextView tvAgreement
    ) {
        // The superclass takes the component, root and local field count; every view reference is
        // then stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.editAccount = editAccount;
        this.editPassword = editPassword;
        this.divider = divider;
        this.checkAgreement = checkAgreement;
        this.ivClearAccount = ivClearAccount;
        this.ivTogglePassword = ivTogglePassword;
        this.checkRemember = checkRemember;
        this.layoutAccount = layoutAccount;
        this.layoutPassword = layoutPassword;
        this.layoutAgreement = layoutAgreement;
        this.layoutButtons = layoutButtons;
        this.layoutForm = layoutForm;
        this.scrollView = scrollView;
        this.tvLogin = tvLogin;
        this.tvForgot = tvForgot;
        this.tvRegister = tvRegister;
        this.tvTitle = tvTitle;
        this.tvSubmit = tvSubmit;
        this.tvHint = tvHint;
        this.tvAgreement = tvAgreement;
    }
    public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setCallback(@Nullable LoginPasswordFragment.LoginActions callback);

    @Nullable
    public LoginPasswordFragment.LoginActions getCallback() {
        return callback;
    }

    /**
     * root supplies the parent for the inflated layout, and attachToRoot decides whether the
     * result is added to it.
     */
    @NonNull
    public static FragmentLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, because the overload it reaches passes
        // null and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginPasswordBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from fragment_login_password instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The explicit type argument makes inflateInternal return this binding type for the
        // fragment_login_password layout id.
        return androidx.databinding.ViewDataBinding.<FragmentLoginPasswordBinding>inflateInternal(inflater, com.belririo.jd_smartbed.R.layout.fragment_login_password, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentLoginPasswordBinding>inflateInternal(inflater, com.belririo.jd_smartbed.R.layout.fragment_login_password, null, false, component);
    }
    @Deprecated
    public static FragmentLoginPasswordBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast is needed because this bind overload returns a general ViewDataBinding.
        return (FragmentLoginPasswordBinding)bind(component, view, com.belririo.jd_smartbed.R.layout.fragment_login_password);
    }
}
