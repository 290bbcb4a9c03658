/*
 * Declares the typed view fields for a layout with a background view, a frame, a container, a
 * scroll view and a title, plus two bindable variables: a BindingListener and a
 * UserSignalViewModel. Its static inflate and bind factories pass this layout's resource id to the
 * data-binding runtime and cast what it returns.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.bed.CtrlFragment;
import com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel;

public abstract class FragmentCtrlBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Only the listener has an abstract setter and a getter here; the view model is set through
   * FragmentCtrlBindingImpl.setViewModel or through setVariable with id 2.
   */
  @Bindable
  protected CtrlFragment.BindingListener mListener;

  @Bindable
  protected UserSignalViewModel mViewModel;

  /**
   * Stores the views unpacked from the subclass's bindings array; _localFieldCount is the number
   * of observed slots, which is 0 in the subclass.
   */
  protected FragmentCtrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, FrameLayout frame, LinearLayout container, ScrollView scrollView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.frame = frame;
    this.container = container;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  public abstract void setListener(@Nullable CtrlFragment.BindingListener listener);

  @Nullable
  public CtrlFragment.BindingListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overloads delegate to the deprecated ones, which take the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCtrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCtrlBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCtrlBinding)bind(component, view, 2131558487);
  }

  @NonNull
  @Deprecated
  public static FragmentCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCtrlBinding)inflateInternal(inflater, 2131558487, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the views come back unattached.
    return (FragmentCtrlBinding)inflateInternal(inflater, 2131558487, null, false, component);
  }
}
