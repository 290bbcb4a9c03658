/*
 * Gives typed access to the inflated activity_h5 layout and keeps a single view reference,
 * overlayView, which is set once in the constructor. The public inflate and bind methods add the
 * default binding component and call the deprecated overloads. Those overloads pass the layout id
 * to ViewDataBinding, which builds the concrete subclass that finds the views.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;

/**
 * Binding for the web page screen: the status-bar placeholder above the toolbar.
 */
public abstract class ActivityH5Binding extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the set of observed fields; the
   * subclass passes 0 because this layout observes none.
   */
  protected ActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlayView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent() so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout id and returns its generated binding; attachToRoot
    // decides whether the new root view is added to root.
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must place the returned root view in a hierarchy itself.
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, null, false, component);
  }

  @Deprecated
  public static ActivityH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_h5 layout, since the layout id selects
    // which binding is built.
    return (ActivityH5Binding)bind(component, view, R.layout.activity_h5);
  }
}
