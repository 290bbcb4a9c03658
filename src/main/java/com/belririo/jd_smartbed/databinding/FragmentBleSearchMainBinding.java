/*
 * Abstract binding for the fragment_ble_search_main layout. It exposes the layout's
 * BottomNavigationView and ViewPager2, plus a bindable LoadStateCallback handler. A subclass
 * supplies the views from its binding slots and implements setHandler. The static inflate and bind
 * overloads route to inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is passed.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.bed.ble.BleSearchMainFragment;

public abstract class FragmentBleSearchMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Read back through getHandler. FragmentBleSearchMainBindingImpl's setHandler writes this field
   * without scheduling a rebind, and no view uses it.
   */
  @Bindable
  protected BleSearchMainFragment.LoadStateCallback handler;

  protected FragmentBleSearchMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomNavigation, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  public abstract void setHandler(@Nullable BleSearchMainFragment.LoadStateCallback handler);

  @Nullable
  public BleSearchMainFragment.LoadStateCallback getHandler() {
    return handler;
  }

  @NonNull
  public static FragmentBleSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBleSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBleSearchMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component; the one-argument bind supplies the default
   * component and calls it.
   */
  @Deprecated
  public static FragmentBleSearchMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBleSearchMainBinding)bind(component, view, R.layout.fragment_ble_search_main);
  }

  @Deprecated
  @NonNull
  public static FragmentBleSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBleSearchMainBinding)inflateInternal(inflater, R.layout.fragment_ble_search_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBleSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with a null parent and not attached, so the caller must add the
    // returned root itself.
    return (FragmentBleSearchMainBinding)inflateInternal(inflater, R.layout.fragment_ble_search_main, null, false, component);
  }
}
