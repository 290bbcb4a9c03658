/*
 * Gives typed access to the about-screen layout: six views found by id, plus a bindable Presenter.
 * Callers inflate or bind through the static factories and then call setPresenter. The subclass
 * uses the presenter when a row is clicked, while the fragment reads or updates the named views
 * directly. The deprecated overloads pass the layout id to ViewDataBinding, which builds that
 * subclass.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.me.AboutFragment;

/**
 * Binding for the about screen: version texts, the new-version badge, and three rows whose clicks go to the presenter.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * The six view fields are filled from the id-mapped slots 4 to 9 and stay fixed for the
   * binding's life.
   */
  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView subtitleText;

  /**
   * Null until setPresenter runs; the subclass reads it at click time, not at bind time.
   */
  @Bindable
  protected AboutFragment.Presenter mPresenter;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spacerView,
      TextView titleText,
      TextView copyrightText,
      TextView versionText,
      ImageView ivNew,
      TextView subtitleText) {
    // All six references are assigned in the constructor, and the later fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.copyrightText = copyrightText;
    this.versionText = versionText;
    this.ivNew = ivNew;
    this.subtitleText = subtitleText;
  }

  /**
   * Implemented by the subclass, which stores the presenter, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setPresenter(@Nullable AboutFragment.Presenter presenter);

  @Nullable
  public AboutFragment.Presenter getPresenter() {
    // Returns whatever setPresenter last stored, and may be null.
    return mPresenter;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_about layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks this binding type; attachToRoot decides whether the inflated root is
    // added to root.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must attach the returned root view.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id makes ViewDataBinding build this binding type.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
