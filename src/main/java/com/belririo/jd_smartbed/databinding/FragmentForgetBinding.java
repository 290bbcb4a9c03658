/*
 * Exposes twelve views of a screen with phone and code inputs, their layouts, a clear icon,
 * send-code and submit buttons, a title, error text and a divider. It also holds two bindables, a
 * LoginRegisterViewModel and a ForgetFragment.ClickHandler. The inflate and bind factories funnel
 * into deprecated overloads that add DataBindingUtil's default component and use one fixed integer
 * shared by all of them. The setters are abstract, so what setting a variable changes on screen
 * depends on the concrete subclass.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.login.ForgetFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

public abstract class FragmentForgetBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView clearPhoneIcon;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView errorText;

  /**
   * Returned by getLoginViewModel, so the getter reflects a value only if the concrete
   * setLoginViewModel stores it here; it is null until then.
   */
  @Bindable
  protected LoginRegisterViewModel mLoginViewModel;

  /**
   * Returned by getForgetHandler and, like the view model, null until the concrete setter assigns
   * it; these fields carry an m prefix, unlike the other screens' bindables.
   */
  @Bindable
  protected ForgetFragment.ClickHandler mForgetHandler;

  /**
   * The twelve view arguments are positional. Swapping two of the same type, such as any of the
   * five TextViews or three LinearLayouts, would still compile but bind the wrong views.
   */
  protected FragmentForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneInput, EditText codeInput, View divider, ImageView clearPhoneIcon,
      LinearLayout phoneLayout, LinearLayout codeLayout, LinearLayout rootLayout,
      TextView titleText, TextView sendCodeButton, TextView submitText, TextView submitButton,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.divider = divider;
    this.clearPhoneIcon = clearPhoneIcon;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.sendCodeButton = sendCodeButton;
    this.submitText = submitText;
    this.submitButton = submitButton;
    this.errorText = errorText;
  }

  /**
   * Abstract; the subclass decides which dirty flag this sets and what rebinds follow.
   */
  public abstract void setLoginViewModel(@Nullable LoginRegisterViewModel loginViewModel);

  @Nullable
  public LoginRegisterViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  public abstract void setForgetHandler(@Nullable ForgetFragment.ClickHandler forgetHandler);

  @Nullable
  public ForgetFragment.ClickHandler getForgetHandler() {
    return mForgetHandler;
  }

  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; root may be null, in which case attachToRoot
    // has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentForgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The integer matches the inflate overloads; the two must stay equal for bind and inflate to
    // resolve to this binding.
    return (FragmentForgetBinding)bind(component, view, 2131558490);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentForgetBinding)inflateInternal(inflater, 2131558490, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same constant as the other overloads, with a null root and attachToRoot false.
    return (FragmentForgetBinding)inflateInternal(inflater, 2131558490, null, false, component);
  }
}
