/*
 * Declares the binding type for the fragment_login_code layout. It holds public final references
 * to the layout's views, plus the bindable callback and view model that a subclass stores through
 * setCallback and setViewModel. The static inflate and bind methods create an instance from a
 * LayoutInflater or from a view that already exists. Each overload without a component argument
 * delegates to its counterpart using DataBindingUtil's default component.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.login.LoginCodeFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

/**
 * The view fields are assigned once in the constructor and never change afterwards, so they can be
 * read directly from any holder of the binding.
 */
public abstract class FragmentLoginCodeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText passwordEdit;
    @NonNull
    public final android.widget.EditText confirmPasswordEdit;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView pwdEyeIcon;
    @NonNull
    public final android.widget.CheckBox pwdCheckBox;
    @NonNull
    public final android.widget.LinearLayout pwdEyeLayout;
    @NonNull
    public final android.widget.LinearLayout confirmEyeLayout;
    @NonNull
    public final android.widget.LinearLayout passwordRow;
    @NonNull
    public final android.widget.LinearLayout confirmRow;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.LinearLayout toolbarContainer;
    @NonNull
    public final android.widget.ScrollView rootScroll;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView forgetText;
    @NonNull
    public final android.widget.TextView submitText;
    @NonNull
    public final android.widget.TextView loginText;
    @NonNull
    public final android.widget.TextView registerText;
    /**
     * getCallback returns whatever this field last held. It is null until a subclass sets it.
     */
    @Bindable
    protected LoginCodeFragment.ClickHandler mCallback;
    @Bindable
    protected LoginRegisterViewModel mViewModel;
    /**
     * The parameter order differs from the field order; for example, pwdCheckBox comes before
     * pwdEyeIcon here. A subclass must pass its views in parameter order. _localFieldCount tells
     * the superclass how many observable slots to reserve.
     */
    protected FragmentLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText passwordEdit, android.widget.EditText confirmPasswordEdit
        , android.view.View divider, android.widget.CheckBox pwdCheckBox
        , android.widget.ImageView pwdEyeIcon, android.widget.LinearLayout pwdEyeLayout
        , android.widget.LinearLayout confirmEyeLayout, android.widget.LinearLayout passwordRow
        , android.widget.LinearLayout confirmRow, android.widget.LinearLayout footerLayout
        , android.widget.LinearLayout toolbarContainer, android.widget.ScrollView rootScroll
        , android.widget.TextView titleText, android.widget.TextView tvLogin
        , android.widget.TextView forgetText, android.widget.TextView submitText
        , android.widget.TextView loginText, android.widget.TextView registerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.divider = divider;
        this.pwdCheckBox = pwdCheckBox;
        this.pwdEyeIcon = pwdEyeIcon;
        this.pwdEyeLayout = pwdEyeLayout;
        this.confirmEyeLayout = confirmEyeLayout;
        this.passwordRow = passwordRow;
        this.confirmRow = confirmRow;
        this.footerLayout = footerLayout;
        this.toolbarContainer = toolbarContainer;
        this.rootScroll = rootScroll;
        this.titleText = titleText;
        this.tvLogin = tvLogin;
        this.forgetText = forgetText;
        this.submitText = submitText;
        this.loginText = loginText;
        this.registerText = registerText;
    }
    /**
     * Left to the subclass, which decides how a new callback schedules rebinding of the views.
     */
    public abstract void setCallback(@Nullable LoginCodeFragment.ClickHandler callback);

    @Nullable
    public LoginCodeFragment.ClickHandler getCallback() {
        return mCallback;
    }
    public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overload without a component supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginCodeBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_login_code. The default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentLoginCodeBinding) bind(bindingComponent, view, R.layout.fragment_login_code);
    }
    @Deprecated
    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_login_code under root. With attachToRoot false, root serves only for
        // layout parameters and the caller attaches the view itself.
        return (FragmentLoginCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_code, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned
        // binding's root view to a hierarchy.
        return (FragmentLoginCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_code, null, false, component);
    }
}
