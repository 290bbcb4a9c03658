/*
 * Holds typed references to the four views of the customer screen plus a bindable DialAction
 * handler, and offers static factories that either inflate a new view tree or bind an existing
 * one. Each public factory delegates to a deprecated overload that adds DataBindingUtil's default
 * component. Those overloads all pass the same fixed integer to the base class, so inflating and
 * binding yield the same binding type. The handler setter is abstract; FragmentCustomerBindingImpl
 * stores the value and schedules a rebind.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.me.CustomerFragment;

public abstract class FragmentCustomerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Read back by getCustomerHandler; it stays null until setCustomerHandler runs, and while it is
   * null the concrete click path does nothing.
   */
  @Bindable
  protected CustomerFragment.DialAction customerHandler;

  /**
   * The subclass locates the views before calling this; _localFieldCount is how many observable
   * slots the base class tracks, zero for the customer screen.
   */
  protected FragmentCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView backButton, LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.backButton = backButton;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setCustomerHandler(@Nullable CustomerFragment.DialAction customerHandler);

  @Nullable
  public CustomerFragment.DialAction getCustomerHandler() {
    return customerHandler;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same integer constant as the inflate overloads; the two must stay equal for bind
    // and inflate to resolve to this binding.
    return (FragmentCustomerBinding)bind(component, view, 2131558488);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCustomerBinding)inflateInternal(inflater, 2131558488, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCustomerBinding)inflateInternal(inflater, 2131558488, null, false, component);
  }
}
