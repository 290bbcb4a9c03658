/*
 * Declares the fifteen views of a registration layout plus two bindable variables, a
 * RegisterFrgment.RegisterActions click handler and a LoginRegisterViewModel. Subclasses pass the
 * views to the constructor and implement the two abstract setters, while the getters only return
 * the protected fields. The static overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that use
 * R.layout.fragment_register and cast the resulting binding.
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
import com.belririo.jd_smartbed.ui.fragment.login.RegisterFrgment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox loginModeCheck;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout logo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView topText2;

  /**
   * Read by getHandler, while the matching setter is named setHandler rather than after this
   * field; nothing in this class assigns it, so it stays null until an implementation of
   * setHandler stores a value.
   */
  @Bindable
  protected RegisterFrgment.RegisterActions clickHandler;

  /**
   * Likewise assigned only through a subclass's setViewModel; getViewModel returns null before
   * that.
   */
  @Bindable
  protected LoginRegisterViewModel viewModel;

  /**
   * Views arrive in a fixed parameter order that the subclass must follow; swapping two of the
   * same type, such as two of the five TextViews, would still compile but attach the wrong views
   * to the fields.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountInput, EditText passwordInput, View divider, CheckBox loginModeCheck,
      ImageView clearIcon, LinearLayout phoneLayout, LinearLayout passwordLayout,
      LinearLayout codeLayout, LinearLayout agreementLayout, LinearLayout logo,
      TextView titleText, TextView topText, TextView loginText, TextView registerText,
      TextView topText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.divider = divider;
    this.loginModeCheck = loginModeCheck;
    this.clearIcon = clearIcon;
    this.phoneLayout = phoneLayout;
    this.passwordLayout = passwordLayout;
    this.codeLayout = codeLayout;
    this.agreementLayout = agreementLayout;
    this.logo = logo;
    this.titleText = titleText;
    this.topText = topText;
    this.loginText = loginText;
    this.registerText = registerText;
    this.topText2 = topText2;
  }

  public abstract void setHandler(@Nullable RegisterFrgment.RegisterActions handler);

  @Nullable
  public RegisterFrgment.RegisterActions getHandler() {
    return clickHandler;
  }

  public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

  @Nullable
  public LoginRegisterViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRegisterBinding)inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root of the returned binding is detached and
    // the caller must add it to a hierarchy.
    return (FragmentRegisterBinding)inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }
}
