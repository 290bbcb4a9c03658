/*
 * Declares the view fields and the bindable navigate-up handler for the bed binding screen's data
 * binding, and routes every inflate and bind entry point to ViewDataBinding. The concrete subclass
 * provides the views through the protected constructor and implements setClickHandler.
 * getClickHandler returns whatever that setter stored. The non-deprecated factories add
 * DataBindingUtil's default component and delegate to the deprecated overloads.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.jd_smartbed.ui.fragment.bed.BedBindFragment;

public abstract class FragmentBedBindBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * Null until setClickHandler runs; getClickHandler returns the stored value.
   */
  @Bindable
  protected BedBindFragment.NavigateUpHandler clickHandler;

  /**
   * Stores each view once in a final field; the subclass casts them from its mapped bindings
   * array, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentBedBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View toolbarView, LinearLayout contentLayout,
      RecyclerView deviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbarView = toolbarView;
    this.contentLayout = contentLayout;
    this.deviceList = deviceList;
  }

  public abstract void setClickHandler(@Nullable BedBindFragment.NavigateUpHandler clickHandler);

  @Nullable
  public BedBindFragment.NavigateUpHandler getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static FragmentBedBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBedBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBedBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBedBindBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the library returns this binding's concrete type; the constant matches the
    // one in both inflateInternal calls.
    return (FragmentBedBindBinding)bind(bindingComponent, view, 2131558479);
  }

  @Deprecated
  @NonNull
  public static FragmentBedBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentBedBindBinding)inflateInternal(inflater, 2131558479, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentBedBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing no parent with attachToRoot false gives the caller a detached root to add to a
    // container.
    return (FragmentBedBindBinding)inflateInternal(inflater, 2131558479, null, false, bindingComponent);
  }
}
