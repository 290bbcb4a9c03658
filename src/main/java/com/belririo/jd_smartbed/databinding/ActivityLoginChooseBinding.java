/*
 * Gives typed access to the inflated activity_login_choose layout through chooserLayout, a
 * FrameLayout assigned once in the constructor. The public inflate and bind methods add the
 * default binding component and call the deprecated overloads. Those overloads pass the layout id
 * to ViewDataBinding, which returns the generated subclass that supplies the view.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;

/**
 * Binding for the login host screen: its root, which holds the navigation host.
 */
public abstract class ActivityLoginChooseBinding extends ViewDataBinding {
  /**
   * In the subclass this is the layout's root view itself, taken from slot 0 of the mapped
   * bindings.
   */
  @NonNull
  public final FrameLayout chooserLayout;

  protected ActivityLoginChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chooserLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooserLayout = chooserLayout;
  }

  @NonNull
  public static ActivityLoginChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginChooseBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated activity_login_choose layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; the layout id picks this
    // binding type.
    return ViewDataBinding.<ActivityLoginChooseBinding>inflateInternal(inflater, R.layout.activity_login_choose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivityLoginChooseBinding>inflateInternal(inflater, R.layout.activity_login_choose, null, false, component);
  }

  @Deprecated
  public static ActivityLoginChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id makes ViewDataBinding build a binding of this type.
    return (ActivityLoginChooseBinding)bind(component, view, R.layout.activity_login_choose);
  }
}
