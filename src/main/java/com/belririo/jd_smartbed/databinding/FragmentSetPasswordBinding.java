/*
 * Declares the binding contract for the set-password layout. It holds the view references that a
 * concrete subclass supplies to the constructor, plus two bindable variables, an action handler
 * and a LoginRegisterViewModel, whose setters the subclass implements. Every static factory ends
 * in the base class's inflateInternal or bind with R.layout.fragment_set_password and casts the
 * result to this type. When no binding component is given, the default one from DataBindingUtil is
 * used.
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
import com.belririo.jd_smartbed.app.util.ui.LimitEditText;
import com.belririo.jd_smartbed.ui.fragment.me.SetPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

public abstract class FragmentSetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final EditText confirmEditText;

    @NonNull
    public final CheckBox confirmCheckBox;

    @NonNull
    public final LinearLayout confirmLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LimitEditText pwdEditText;

    @NonNull
    public final CheckBox pwdCheckBox;

    @NonNull
    public final LinearLayout pwdLayout;

    @NonNull
    public final ImageView showConfirmIcon;

    @NonNull
    public final ImageView showPwdIcon;

    @NonNull
    public final LinearLayout submitLayout;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final View dividerView;

    @Bindable
    protected SetPasswordFragment.SetPasswordActions mHandler;

    /**
     * The subclass reads its observable fields and writes typed text back into them; the value
     * stays null until setViewModel is called.
     */
    @Bindable
    protected LoginRegisterViewModel mViewModel;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass the views in exactly this order. _localFieldCount sizes the base class's table of
     * observed fields.
     */
    protected FragmentSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LimitEditText pwdEditText
            , EditText confirmEditText
            , View dividerView
            , ImageView showPwdIcon
            , ImageView showConfirmIcon
            , CheckBox pwdCheckBox
            , CheckBox confirmCheckBox
            , LinearLayout confirmLayout
            , LinearLayout pwdLayout
            , LinearLayout submitLayout
            , TextView submitText
            , TextView titleText
            , TextView tipText
            , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pwdEditText = pwdEditText;
        this.confirmEditText = confirmEditText;
        this.dividerView = dividerView;
        this.showPwdIcon = showPwdIcon;
        this.showConfirmIcon = showConfirmIcon;
        this.pwdCheckBox = pwdCheckBox;
        this.confirmCheckBox = confirmCheckBox;
        this.confirmLayout = confirmLayout;
        this.pwdLayout = pwdLayout;
        this.submitLayout = submitLayout;
        this.submitText = submitText;
        this.titleText = titleText;
        this.tipText = tipText;
        this.hintText = hintText;
    }

    /**
     * Left to the subclass, which decides how a handler change reaches the views.
     */
    public abstract void setHandler(@Nullable SetPasswordFragment.SetPasswordActions Handler);

    @Nullable
    public SetPasswordFragment.SetPasswordActions getHandler() {
        // Returns the last value set, which may be null.
        return mHandler;
    }


    public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so placing the view is up to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static FragmentSetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    @NonNull

    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, @Nullable Object component) {
        // This is the explicit-component form that the non-deprecated overloads delegate to, and
        // the layout id decides which XML is inflated.
        return ViewDataBinding.<FragmentSetPasswordBinding>inflateInternal(inflater, R.layout.fragment_set_password, root, attachToRoot, component);
    }

    @Deprecated

    @NonNull

    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Works the same way with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentSetPasswordBinding>inflateInternal(inflater, R.layout.fragment_set_password, null, false, component);
    }

    @Deprecated

    public static FragmentSetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast to this type.
        return (FragmentSetPasswordBinding) bind(component, view, R.layout.fragment_set_password);
    }
}
