/*
 * Base binding for the fragment_user_signal layout: it holds the four views the layout exposes and
 * the two bindable variables, while a subclass supplies the setters and the binding logic. Every
 * static factory funnels into ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.me.UserSignalFragment;
import com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel;

public abstract class FragmentUserSignalBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView submitButton;

  /**
   * Written only through the subclass's setViewModel; the getter returns whatever was last set,
   * possibly null.
   */
  @Bindable
  protected UserSignalViewModel viewModel;

  @Bindable
  protected UserSignalFragment.SignatureSubmitter fragmentListener;

  /**
   * _localFieldCount is the number of observables the subclass tracks; the views arrive already
   * found in the inflated tree.
   */
  protected FragmentUserSignalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, View dividerView, LinearLayout container, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.dividerView = dividerView;
    this.container = container;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable UserSignalViewModel viewModel);

  @Nullable
  public UserSignalViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setFragmentListener(@Nullable UserSignalFragment.SignatureSubmitter fragmentListener);

  @Nullable
  public UserSignalFragment.SignatureSubmitter getFragmentListener() {
    return fragmentListener;
  }

  @NonNull
  public static FragmentUserSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view and
    // nothing is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUserSignalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserSignalBinding>inflateInternal(inflater, R.layout.fragment_user_signal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout's root gets no parent layout parameters until it is added
    // to a view group.
    return ViewDataBinding.<FragmentUserSignalBinding>inflateInternal(inflater, R.layout.fragment_user_signal, null, false, component);
  }

  @Deprecated
  public static FragmentUserSignalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_user_signal layout; the result is cast to
    // this type.
    return (FragmentUserSignalBinding)bind(component, view, R.layout.fragment_user_signal);
  }
}
