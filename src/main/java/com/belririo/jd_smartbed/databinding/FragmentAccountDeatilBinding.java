/*
 * Declares the typed view fields and the bindable click-handler variable for the account detail
 * screen's data binding. It also routes every inflate and bind entry point into the library's
 * ViewDataBinding helpers. Callers get an instance from the static inflate or bind methods. The
 * concrete subclass fills the final view fields through the protected constructor and implements
 * setClickHandler. The non-deprecated factories only add DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass the same integer constant to the library.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.me.AccountDetailFragment;

public abstract class FragmentAccountDeatilBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout primaryLayout;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  /**
   * Written by the subclass's setClickHandler and read back by getClickHandler; it is null until a
   * handler is set.
   */
  @Bindable
  protected AccountDetailFragment.AccountActions clickHandler;

  /**
   * Each view argument is assigned once to a final field, so the subclass must pass views it has
   * already located; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentAccountDeatilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout primaryLayout, LinearLayout secondaryLayout,
      LinearLayout containerLayout, TextView titleView, TextView subtitleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.primaryLayout = primaryLayout;
    this.secondaryLayout = secondaryLayout;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  public abstract void setClickHandler(@Nullable AccountDetailFragment.AccountActions clickHandler);

  @Nullable
  public AccountDetailFragment.AccountActions getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static FragmentAccountDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAccountDeatilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountDeatilBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the library returning this binding's concrete type for the view; the
    // integer constant is the same one both inflateInternal calls below use.
    return (FragmentAccountDeatilBinding)bind(bindingComponent, view, 2131558477);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentAccountDeatilBinding)inflateInternal(inflater, 2131558477, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated root detached, and the caller
    // must add it to a container.
    return (FragmentAccountDeatilBinding)inflateInternal(inflater, 2131558477, null, false, bindingComponent);
  }
}
