/*
 * Declares the views and the two bindable variables, handler and viewModel, of the change-code
 * layout, and offers static factories that inflate or bind that layout. A subclass fills the view
 * fields once, through the constructor. setHandler and setViewModel are abstract, so the subclass
 * decides how storing a variable schedules a rebind, while the getters just return the stored
 * values. The short factories pass the default binding component to the deprecated overloads, and
 * those all use one layout id.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.me.ChangeCodeFragment;
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel;

public abstract class FragmentChangeCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView passwordInput;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout rootLayoutOne;

  @NonNull
  public final LinearLayout rootLayoutTwo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView backButton;

  /**
   * Stored by the subclass's setHandler and read only through this field or getHandler; null is
   * allowed.
   */
  @Bindable
  protected ChangeCodeFragment.ClickProxy handler;

  @Bindable
  protected LoginRegisterViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The view
   * arguments arrive already cast from the subclass's binding array, in that array's slot order.
   */
  protected FragmentChangeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, TextView passwordInput, View divider, LinearLayout rootLayoutOne,
      LinearLayout rootLayoutTwo, LinearLayout rootLayout, TextView sendCodeButton,
      TextView confirmButton, TextView titleText, TextView backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.divider = divider;
    this.rootLayoutOne = rootLayoutOne;
    this.rootLayoutTwo = rootLayoutTwo;
    this.rootLayout = rootLayout;
    this.sendCodeButton = sendCodeButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.backButton = backButton;
  }

  public abstract void setHandler(@Nullable ChangeCodeFragment.ClickProxy handler);

  @Nullable
  public ChangeCodeFragment.ClickProxy getHandler() {
    return handler;
  }

  public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

  @Nullable
  public LoginRegisterViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentChangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, so a root and attachToRoot of
    // true add the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Used when the layout's views already exist, so nothing is inflated; the result wraps the given
   * view.
   */
  public static FragmentChangeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id here matching the one used by the inflate overloads below.
    return (FragmentChangeCodeBinding)bind(component, view, 2131558484);
  }

  @Deprecated
  @NonNull
  public static FragmentChangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChangeCodeBinding)inflateInternal(inflater, 2131558484, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached and
    // the caller must add it to a container.
    return (FragmentChangeCodeBinding)inflateInternal(inflater, 2131558484, null, false, component);
  }
}
