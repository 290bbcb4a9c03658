/*
 * Declares the views of the fragment_search_qrcode layout, the bindable
 * QrCodeFragment.ClickHandler variable with its getter, and static factories that inflate or bind
 * the layout. The plain inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_search_qrcode and cast the result.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.bed.ble.QrCodeFragment;

public abstract class FragmentSearchQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final RelativeLayout qrContainer;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView captionText;

  /**
   * Returned as-is by getFragment, so callers must handle null until a value has been stored.
   */
  @Bindable
  protected QrCodeFragment.ClickHandler mFragment;

  /**
   * Five parameters are ImageViews and two are RelativeLayouts, so views passed in the wrong order
   * still compile but end up in the wrong fields.
   */
  protected FragmentSearchQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qrCodeImage, RelativeLayout qrContainer, ImageView scanIcon, ImageView shareIcon,
      View overlayView, ImageView logoImage, FrameLayout previewFrame,
      RelativeLayout headerLayout, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeImage = qrCodeImage;
    this.qrContainer = qrContainer;
    this.scanIcon = scanIcon;
    this.shareIcon = shareIcon;
    this.overlayView = overlayView;
    this.logoImage = logoImage;
    this.previewFrame = previewFrame;
    this.headerLayout = headerLayout;
    this.captionText = captionText;
  }

  /**
   * Implementations decide how the value is stored and whether views are refreshed.
   */
  public abstract void setFragment(@Nullable QrCodeFragment.ClickHandler Fragment);

  @Nullable
  public QrCodeFragment.ClickHandler getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSearchQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchQrcodeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_search_qrcode, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic return type to this binding.
    return ViewDataBinding.<FragmentSearchQrcodeBinding>inflateInternal(inflater, R.layout.fragment_search_qrcode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not added to any container.
    return ViewDataBinding.<FragmentSearchQrcodeBinding>inflateInternal(inflater, R.layout.fragment_search_qrcode, null, false, component);
  }

  @Deprecated
  public static FragmentSearchQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the component-aware bind for this layout to this binding type.
    return (FragmentSearchQrcodeBinding)bind(component, view, R.layout.fragment_search_qrcode);
  }
}
