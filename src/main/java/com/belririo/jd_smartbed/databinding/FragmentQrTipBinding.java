/*
 * Declares the view fields and static factories for a layout with a content view and a root
 * LinearLayout. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated overloads. Those call the ViewDataBinding helpers with R.layout.fragment_qr_tip
 * and cast the result to this type.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;

public abstract class FragmentQrTipBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final LinearLayout rootLayout;

  protected FragmentQrTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, LinearLayout rootLayout) {
    // Sets up the base class with the subclass's local field count, then only stores the two views
    // it was given.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentQrTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQrTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQrTipBinding)bind(component, view, R.layout.fragment_qr_tip);
  }

  @Deprecated
  @NonNull
  public static FragmentQrTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentQrTipBinding)inflateInternal(inflater, R.layout.fragment_qr_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQrTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (FragmentQrTipBinding)inflateInternal(inflater, R.layout.fragment_qr_tip, null, false, component);
  }
}
