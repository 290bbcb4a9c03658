/*
 * Builds the crash screen's binding either by inflating activity_error anew or by binding a view
 * already inflated from it. The short forms pass DataBindingUtil's default component to the
 * deprecated long forms. Those forms hand the layout id to ViewDataBinding's shared inflate and
 * bind.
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
 * Binding for the crash screen layout; it has no bound views or variables.
 */
public abstract class ActivityErrorBinding extends ViewDataBinding {
  protected ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * BaseFragment looks this three-argument form up by reflection and passes false. The fragment's
   * container then attaches the returned root itself.
   */
  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * BaseActivity looks this one-argument form up by name through reflection, so its parameter list
   * must stay as it is.
   */
  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means no container's layout params are applied to the root.
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, null, false, component);
  }

  @Deprecated
  public static ActivityErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, because the shared bind returns the base binding type.
    return (ActivityErrorBinding)bind(component, view, R.layout.activity_error);
  }
}
