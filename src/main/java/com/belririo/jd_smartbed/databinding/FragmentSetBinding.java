/*
 * Abstract binding for the settings layout, holding a divider, three row layouts and a title as
 * public final fields, plus a bindable actions listener. The static inflate and bind overloads
 * fall back to DataBindingUtil's default component and all reach ViewDataBinding with the same
 * layout id. A concrete subclass implements the listener setter, and no getter for the listener is
 * declared here.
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

import com.belririo.jd_smartbed.ui.fragment.me.SettingFragment;

public abstract class FragmentSetBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView titleView;

  /**
   * Protected so the concrete subclass can assign it in setListener.
   */
  @Bindable
  protected SettingFragment.SettingActions listener;

  /**
   * Views are stored by position; _localFieldCount is the number of observable slots the subclass
   * registers.
   */
  protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.titleView = titleView;
  }

  public abstract void setListener(@Nullable SettingFragment.SettingActions listener);

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component installed through DataBindingUtil applies here as
    // well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view tree that is already inflated instead of inflating a new one.
    return (FragmentSetBinding) bind(bindingComponent, view, 2131558507);
  }

  @Deprecated
  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSetBinding) inflateInternal(inflater, 2131558507, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a root that is not attached to any parent.
    return (FragmentSetBinding) inflateInternal(inflater, 2131558507, null, false, bindingComponent);
  }
}
