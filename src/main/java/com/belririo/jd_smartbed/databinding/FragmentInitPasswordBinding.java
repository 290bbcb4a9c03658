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
 * Abstract binding for the init-password layout. A generated subclass fills in the setters for
 * mViewModel and mCallback and applies the bindings.
 */
public abstract class FragmentInitPasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @Bindable
    protected LoginRegisterViewModel mViewModel;
    @Bindable
    protected InitPasswordFragment.PasswordClickProxy mCallback;
    /**
     * _localFieldCount is the number of observables the subclass registers. The views come in
     * already cast from the bindings array, and the constructor only stores them.
     */
    protected FragmentInitPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText firstInput, EditText secondInput, View separatorView, ImageView firstIcon,
        ImageView secondIcon, CheckBox firstCheckBox, CheckBox secondCheckBox,
        LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
        LinearLayout fourthRow, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.separatorView = separatorView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);
    public abstract void setCallback(@Nullable InitPasswordFragment.PasswordClickProxy callback);
    @NonNull
    public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds for the process. If
        // none was set, it is null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This does not inflate. It expects a view already inflated from fragment_init_password and
     * fails for a view from any other layout.
     */
    public static FragmentInitPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as Object. Every public entry point funnels
        // into them, and all of them inflate the same layout resource.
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
        return (FragmentInitPasswordBinding)ViewDataBinding.bind(component, view, R.layout.fragment_init_password);
    }
}
