/*
 * Declares the views and the click-handler variable of the remote empty layout and offers static
 * helpers that create its concrete binding. Subclasses implement setActions, and getActions
 * returns the handler held in mActions. The short inflate and bind overloads fill in the default
 * binding component and forward to the overloads that take a component, which inflate or bind
 * R.layout.fragment_remote_empty.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.bed.RemoteEmptyFragment;

public abstract class FragmentRemoteEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Bindable, so a new handler can be announced under its property id; the concrete binding reads
   * it when emptyText is clicked.
   */
  @Bindable
  protected RemoteEmptyFragment.RemoteEmptyClickHandler mActions;

  protected FragmentRemoteEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  public abstract void setActions(
      @Nullable RemoteEmptyFragment.RemoteEmptyClickHandler actions);

  @Nullable
  public RemoteEmptyFragment.RemoteEmptyClickHandler getActions() {
    return mActions;
  }

  @NonNull
  public static FragmentRemoteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRemoteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRemoteEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<FragmentRemoteEmptyBinding>inflateInternal(inflater, R.layout.fragment_remote_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRemoteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteEmptyBinding>inflateInternal(inflater, R.layout.fragment_remote_empty, null, false, component);
  }

  @Deprecated
  public static FragmentRemoteEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was laid out from fragment_remote_empty.
    return (FragmentRemoteEmptyBinding)bind(component, view, R.layout.fragment_remote_empty);
  }
}
