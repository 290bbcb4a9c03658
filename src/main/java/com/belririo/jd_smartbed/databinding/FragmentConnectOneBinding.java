/*
 * Declares the typed view fields and the listener variable for a layout with a container, two text
 * views, a video view and a divider. Its static inflate and bind factories pass this layout's
 * resource id to the data-binding runtime and cast what it returns.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.bed.wifi.ConnectedOneFragment;

public abstract class FragmentConnectOneBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final VideoView videoView;

  /**
   * Current retry callback, written by the subclass's setListener and read by its click handler
   * when a click arrives.
   */
  @Bindable
  protected ConnectedOneFragment.RetryLocationCallback mListener;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, and the views come
   * from the subclass's bindings array.
   */
  protected FragmentConnectOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, View divider, LinearLayout container, TextView primaryText,
      TextView secondaryText, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.videoView = videoView;
  }

  public abstract void setListener(@Nullable ConnectedOneFragment.RetryLocationCallback listener);

  @Nullable
  public ConnectedOneFragment.RetryLocationCallback getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentConnectOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience overloads fill in DataBindingUtil's default component and forward to the
    // deprecated overloads below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConnectOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view by passing it, with this layout's id, to the runtime and
   * casting the result.
   */
  public static FragmentConnectOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentConnectOneBinding)bind(component, view, 2131558486);
  }

  @NonNull
  @Deprecated
  public static FragmentConnectOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentConnectOneBinding)inflateInternal(inflater, 2131558486, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConnectOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated views are returned unattached.
    return (FragmentConnectOneBinding)inflateInternal(inflater, 2131558486, null, false, component);
  }
}
