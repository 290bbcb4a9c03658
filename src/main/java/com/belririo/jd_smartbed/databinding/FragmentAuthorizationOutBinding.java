/*
 * Holds the view fields and the bindable clipboard handler for the authorization-out screen's data
 * binding, and routes every inflate and bind entry point to ViewDataBinding. Callers get an
 * instance from the static factories. The concrete subclass supplies the views through the
 * protected constructor and implements setClickHandler to change the handler. The non-deprecated
 * factories add DataBindingUtil's default component and delegate to the deprecated overloads,
 * which pass one shared integer constant to the library.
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

import com.belririo.jd_smartbed.ui.fragment.me.AuthorizationOutFragment;

public abstract class FragmentAuthorizationOutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /**
   * Null until setClickHandler is called; the subclass reads it both while binding and on each
   * click.
   */
  @Bindable
  protected AuthorizationOutFragment.ClipboardHandler clickHandler;

  /**
   * Every view argument is stored once in a final field; the subclass passes them from its mapped
   * bindings array, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentAuthorizationOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, View divider, ImageView backImage,
      ImageView shareImage, LinearLayout buttonRow, TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.buttonRow = buttonRow;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public abstract void setClickHandler(@Nullable AuthorizationOutFragment.ClipboardHandler clickHandler);

  @NonNull
  public static FragmentAuthorizationOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthorizationOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAuthorizationOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorizationOutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the library returning this binding's concrete type; the integer constant
    // is the same one both inflateInternal calls use.
    return (FragmentAuthorizationOutBinding)bind(bindingComponent, view, 2131558478);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorizationOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentAuthorizationOutBinding)inflateInternal(inflater, 2131558478, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorizationOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the root detached, so the caller must place it
    // in a container itself.
    return (FragmentAuthorizationOutBinding)inflateInternal(inflater, 2131558478, null, false, bindingComponent);
  }
}
