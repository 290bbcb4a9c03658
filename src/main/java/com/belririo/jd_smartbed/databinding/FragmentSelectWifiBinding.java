/*
 * Abstract binding for the Wi-Fi selection layout. It exposes the password field, eye toggle,
 * check box, scroll view and text views as public final fields, plus two bindable variables: a
 * view model and an actions listener. Callers inflate or bind through the static factories, which
 * all pass one layout id to ViewDataBinding, and then set the variables.
 * FragmentSelectWifiBindingImpl implements the abstract setters and pushes view-model values into
 * these views.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.bed.wifi.SelectWiFiFragment;
import com.belririo.jd_smartbed.viewmodel.view.SelectWiFiViewModel;

public abstract class FragmentSelectWifiBinding extends ViewDataBinding {
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView eyeToggle;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerView;

  /**
   * The subclass observes this object's show-password, password and clear-visibility fields and
   * copies them into the views.
   */
  @Bindable
  protected SelectWiFiViewModel viewModel;

  /**
   * In the subclass, this supplies the three click actions and the check box's change listener.
   */
  @Bindable
  protected SelectWiFiFragment.WiFiActions listener;

  /**
   * Each argument is stored by position, so this order must match the cast order in the subclass's
   * super call.
   */
  protected FragmentSelectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText passwordInput, View overlayView, ImageView eyeToggle, CheckBox checkBox,
      LinearLayout firstLayout, ScrollView scrollView, TextView titleView, TextView subtitleView,
      TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.overlayView = overlayView;
    this.eyeToggle = eyeToggle;
    this.checkBox = checkBox;
    this.firstLayout = firstLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  /**
   * The subclass sets the view-model dirty bit and requests a rebind, so every view driven by the
   * view model is refreshed on the next pass.
   */
  public abstract void setViewModel(@Nullable SelectWiFiViewModel viewModel);

  @Nullable
  public SelectWiFiViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The subclass sets the listener bit and requests a rebind, which attaches the check box
   * listener again.
   */
  public abstract void setListener(@Nullable SelectWiFiFragment.WiFiActions listener);

  @Nullable
  public SelectWiFiFragment.WiFiActions getListener() {
    return listener;
  }

  @NonNull
  public static FragmentSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default-component overloads forward to the deprecated ones, the only places the layout
    // id appears.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSelectWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectWifiBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view tree that is already inflated instead of inflating a new one.
    return (FragmentSelectWifiBinding) bind(bindingComponent, view, 2131558506);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSelectWifiBinding) inflateInternal(inflater, 2131558506, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentSelectWifiBinding) inflateInternal(inflater, 2131558506, null, false, bindingComponent);
  }
}
