/*
 * Abstract binding for the fragment_capture layout. It exposes two ImageViews, a RelativeLayout, a
 * divider View and a FrameLayout, together with a bindable LightToggle handler. The concrete
 * subclass supplies the views and implements setHandler. The static inflate and bind overloads
 * pass R.layout.fragment_capture to inflateInternal or bind, falling back to DataBindingUtil's
 * default component.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.me.CaptureFragment;

public abstract class FragmentCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The subclass's click callback reads this field at click time. Change it through setHandler so
   * the subclass can mark a rebind.
   */
  @Bindable
  protected CaptureFragment.LightToggle handler;

  /**
   * Each view argument must be non-null, matching its field's annotation; the subclass takes them
   * from its mapBindings slots.
   */
  protected FragmentCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout relativeLayout, ImageView closeImage, View divider,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.closeImage = closeImage;
    this.divider = divider;
    this.frameLayout = frameLayout;
  }

  public abstract void setHandler(@Nullable CaptureFragment.LightToggle handler);

  @Nullable
  public CaptureFragment.LightToggle getHandler() {
    return handler;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCaptureBinding)bind(component, view, R.layout.fragment_capture);
  }

  @Deprecated
  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCaptureBinding)inflateInternal(inflater, R.layout.fragment_capture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return (FragmentCaptureBinding)inflateInternal(inflater, R.layout.fragment_capture, null, false, component);
  }
}
