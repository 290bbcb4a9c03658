/*
 * Declares the typed view fields, the two bindable variables and the inflate and bind factories
 * for the fragment_reset_password layout. The setters for the handler and the view model are
 * abstract and left to a subclass, while the getters here only return the stored values, which are
 * null until a setter runs. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_reset_password. Each uses the default binding component unless one is passed
 * in.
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
import com.belririo.jd_smartbed.ui.fragment.login.ResetPasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

/**
 * Base binding for the reset-password layout: the two password fields with their clear icons and visibility checks, and the submit text.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  /**
   * This is of the app's LimitEditText type and is a separate view from the plain editText below.
   */
  @NonNull
  public final LimitEditText limitEdittext;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CheckBox passwordVisibleCheck;

  @NonNull
  public final CheckBox confirmPasswordVisibleCheck;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llWay;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRePwd;

  @NonNull
  public final TextView tvRegin;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the fragment's PasswordActions, kept as a layout variable, and it is null until
   * setHandler runs.
   */
  @Bindable
  protected ResetPasswordFragment.PasswordActions mHandler;

  /**
   * The login and registration view model is kept as a layout variable and is null until
   * setViewModel runs.
   */
  @Bindable
  protected LoginRegisterViewModel mViewModel;

  /**
   * The constructor only assigns the views, and _localFieldCount tells the superclass how many
   * observables the subclass will watch.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LimitEditText limitEdittext,
      EditText editText,
      View divider,
      ImageView leftIcon,
      ImageView rightIcon,
      CheckBox passwordVisibleCheck,
      CheckBox confirmPasswordVisibleCheck,
      LinearLayout llPhone,
      LinearLayout llWay,
      LinearLayout passwordLayout,
      TextView titleText,
      TextView tvRePwd,
      TextView tvRegin,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.limitEdittext = limitEdittext;
    this.editText = editText;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.passwordVisibleCheck = passwordVisibleCheck;
    this.confirmPasswordVisibleCheck = confirmPasswordVisibleCheck;
    this.llPhone = llPhone;
    this.llWay = llWay;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.tvRePwd = tvRePwd;
    this.tvRegin = tvRegin;
    this.tvTitle = tvTitle;
  }

  /**
   * This is abstract: storing the handler and refreshing the layout are left to the subclass.
   */
  public abstract void setHandler(@Nullable ResetPasswordFragment.PasswordActions handler);

  @Nullable
  public ResetPasswordFragment.PasswordActions getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

  @Nullable
  public LoginRegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component on to the deprecated overload, which does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout
    // parameters until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root at once; with false, root is used
    // only for the layout parameters.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // This works on a view that was already inflated from fragment_reset_password, and the cast
    // gives the typed binding.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
