/*
 * Abstract binding for the Wi-Fi search layout, holding its eight views as public final fields
 * plus a bindable presenter. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the same layout id, and uses DataBindingUtil's default component
 * when none is passed. FragmentSearchWifiBindingImpl supplies the setter and the mapping from
 * views to array slots.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.jd_smartbed.ui.fragment.bed.wifi.SearchFragment;

public abstract class FragmentSearchWifiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Protected so the concrete subclass can assign it in setPresenter; callers read it through
   * getPresenter.
   */
  @Bindable
  protected SearchFragment.UnusedHolder presenter;

  /**
   * Views arrive already cast by the subclass constructor in this parameter order.
   * _localFieldCount is the number of observable registration slots, 0 for this layout.
   */
  protected FragmentSearchWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View overlayView, ImageView imageView, LinearLayout firstLayout,
      LinearLayout secondLayout, RecyclerView recyclerView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.overlayView = overlayView;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * FragmentSearchWifiBindingImpl implements this by storing the value only.
   */
  public abstract void setPresenter(@Nullable SearchFragment.UnusedHolder presenter);

  @Nullable
  public SearchFragment.UnusedHolder getPresenter() {
    return presenter;
  }

  @NonNull
  public static FragmentSearchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so a component installed
    // through DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchWifiBinding bind(@NonNull View view) {
    // Attaches to a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchWifiBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentSearchWifiBinding) bind(bindingComponent, view, 2131558505);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSearchWifiBinding) inflateInternal(inflater, 2131558505, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a root that is not attached anywhere, and no
    // parent layout params are applied to it.
    return (FragmentSearchWifiBinding) inflateInternal(inflater, 2131558505, null, false, bindingComponent);
  }
}
