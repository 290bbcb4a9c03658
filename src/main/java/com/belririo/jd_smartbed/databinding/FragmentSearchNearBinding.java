/*
 * Declares the view fields of the fragment_search_near layout, the NearFragment.Marker variable,
 * and static factories that inflate or bind the layout. FragmentSearchNearBindingImpl supplies
 * setFragment. The plain inflate and bind overloads fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_search_near and cast the result.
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

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.app.util.ui.SpreadView;
import com.belririo.jd_smartbed.ui.fragment.bed.ble.NearFragment;

public abstract class FragmentSearchNearBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SpreadView spreadView;

  /**
   * Stored by the subclass's setFragment; protected so that subclass can assign it.
   */
  @Bindable
  protected NearFragment.Marker mFragment;

  /**
   * Parameter order differs from field order, and the two TextViews and the two LinearLayouts
   * share types, so passing same-typed views in the wrong positions compiles but assigns them to
   * the wrong fields.
   */
  protected FragmentSearchNearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View separatorView,
      SpreadView spreadView, ImageView iconImage, LinearLayout leftLayout,
      LinearLayout bottomLayout, RecyclerView deviceList, TextView titleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.hintText = hintText;
    this.leftLayout = leftLayout;
    this.iconImage = iconImage;
    this.deviceList = deviceList;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.spreadView = spreadView;
  }

  /**
   * The subclass's setVariable calls this for variable id 1.
   */
  public abstract void setFragment(@Nullable NearFragment.Marker Fragment);

  @NonNull
  public static FragmentSearchNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchNearBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_search_near, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_near, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not added to any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_near, null, false, component);
  }

  @Deprecated
  public static FragmentSearchNearBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the component-aware bind for this layout to this binding type.
    return (FragmentSearchNearBinding)bind(component, view, R.layout.fragment_search_near);
  }
}
