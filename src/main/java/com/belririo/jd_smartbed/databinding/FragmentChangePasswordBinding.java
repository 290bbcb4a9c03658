/*
 * Holds the views of the change-password layout: two text inputs, their icons and check boxes, a
 * divider and a submit button, plus the bindable mHandler and mViewModel slots. A subclass
 * supplies the views through the constructor and implements setHandler and setViewModel. Only the
 * handler has a getter here. The short static factories pass the default binding component to
 * deprecated overloads, and those share one layout id.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.app.util.ui.LimitEditText;
import com.belririo.jd_smartbed.ui.fragment.me.ChangePasswordFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final LimitEditText passwordEditText;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final ImageView showConfirmPasswordIcon;

  @NonNull
  public final CheckBox passwordCheckBox;

  @NonNull
  public final CheckBox confirmCheckBox;

  @NonNull
  public final TextView submitButton;

  /**
   * Stored by the subclass's setHandler; getHandler returns it as is, null included.
   */
  @Bindable
  protected ChangePasswordFragment.PasswordActions mHandler;

  /**
   * Has no getter in this class, so only subclasses can read the stored view model.
   */
  @Bindable
  protected LoginRegisterViewModel mViewModel;

  /**
   * passwordEditText is typed as LimitEditText, so the layout must use that view class in this
   * slot for the subclass's cast to succeed.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LimitEditText passwordEditText, EditText confirmPasswordInput, View divider,
      ImageView showPasswordIcon, ImageView showConfirmPasswordIcon, CheckBox passwordCheckBox,
      CheckBox confirmCheckBox, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordEditText = passwordEditText;
    this.confirmPasswordInput = confirmPasswordInput;
    this.divider = divider;
    this.showPasswordIcon = showPasswordIcon;
    this.showConfirmPasswordIcon = showConfirmPasswordIcon;
    this.passwordCheckBox = passwordCheckBox;
    this.confirmCheckBox = confirmCheckBox;
    this.submitButton = submitButton;
  }

  public abstract void setHandler(@Nullable ChangePasswordFragment.PasswordActions handler);

  @Nullable
  public ChangePasswordFragment.PasswordActions getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps views that already exist instead of inflating new ones.
   */
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChangePasswordBinding)bind(component, view, 2131558485);
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind, so every factory yields a binding for the same layout.
    return (FragmentChangePasswordBinding)inflateInternal(inflater, 2131558485, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return an unattached root view, which the caller must
    // add to a container.
    return (FragmentChangePasswordBinding)inflateInternal(inflater, 2131558485, null, false, component);
  }
}
