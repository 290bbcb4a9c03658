/*
 * Declares the views and bindable variables of the password setup layout: two password inputs with
 * their check boxes and icons, three rows, a register button and labels, plus a
 * LoginRegisterViewModel and an InitPasswordFragment.PasswordClickProxy. The static inflate and
 * bind methods create or attach a binding for R.layout.fragment_init_password and return it typed
 * as this class. The setters for the two variables are abstract, so a subclass decides how setting
 * them refreshes the views.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.login.InitPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

/**
 * Subclasses supply the setters and the binding logic; this class only holds the views and the
 * current variable values.
 */
public abstract class FragmentInitPasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final EditText etPwd1;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ImageView checkGone;
    @NonNull
    public final ImageView checkGone1;
    @NonNull
    public final CheckBox checkPwd;
    @NonNull
    public final CheckBox checkPwd1;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout registerButton;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    /**
     * Read back by getViewModel; it is set only through the subclass's setViewModel.
     */
    @Bindable
    protected LoginRegisterViewModel viewModel;
    @Bindable
    protected InitPasswordFragment.PasswordClickProxy callback;
    /**
     * The views are stored as given, in the order passed by the subclass, which resolves them from
     * the inflated root.
     */
    protected FragmentInitPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etPwd, EditText etPwd1, View separatorView, ImageView checkGone,
        ImageView checkGone1, CheckBox checkPwd, CheckBox checkPwd1,
        LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
        LinearLayout registerButton, TextView tvRegister, TextView secondText, TextView thirdText) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPwd = etPwd;
        this.etPwd1 = etPwd1;
        this.separatorView = separatorView;
        this.checkGone = checkGone;
        this.checkGone1 = checkGone1;
        this.checkPwd = checkPwd;
        this.checkPwd1 = checkPwd1;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.registerButton = registerButton;
        this.tvRegister = tvRegister;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    /**
     * Implementations are expected to store the value in viewModel, since getViewModel returns
     * that field.
     */
    public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setCallback(@Nullable InitPasswordFragment.PasswordClickProxy callback);

    @Nullable
    public InitPasswordFragment.PasswordClickProxy getCallback() {
        return callback;
    }
    /**
     * Uses the default component and the non-deprecated signature, delegating to the component
     * overload below.
     */
    @NonNull
    public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches to an already inflated view instead of inflating a new one.
     */
    public static FragmentInitPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_init_password and creates the binding for it in one call.
        return ViewDataBinding.<FragmentInitPasswordBinding>inflateInternal(
                inflater, R.layout.fragment_init_password, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentInitPasswordBinding>inflateInternal(
                inflater, R.layout.fragment_init_password, null, false, component);
    }
    @Deprecated
    public static FragmentInitPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view was inflated from fragment_init_password.
        return (FragmentInitPasswordBinding)ViewDataBinding.bind(component, view, R.layout.fragment_init_password);
    }
}
