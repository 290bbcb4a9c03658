/*
 * Declares the view fields and two bindable variables, a view model and a save-name click action,
 * for the bed name screen's data binding. It also routes every inflate and bind entry point to
 * ViewDataBinding. The concrete subclass supplies the views and implements both setters. The
 * getters return what those setters stored, or null before any call. The non-deprecated factories
 * add DataBindingUtil's default component and delegate to the deprecated overloads.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.jd_smartbed.ui.fragment.bed.BedNameFragment;
import com.belririo.jd_smartbed.viewmodel.state.BedNameViewModel;

public abstract class FragmentBedNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  /**
   * Filled in by the subclass's setViewModel; it is null until then.
   */
  @Bindable
  protected BedNameViewModel mViewModel;

  /**
   * Set by the subclass's setClickHandler and returned by getClickHandler.
   */
  @Bindable
  protected BedNameFragment.SaveNameAction mClickHandler;

  /**
   * Each view is stored once in a final field; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentBedNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, View divider, LinearLayout bottomLayout, RecyclerView listView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.divider = divider;
    this.bottomLayout = bottomLayout;
    this.listView = listView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable BedNameViewModel viewModel);

  @Nullable
  public BedNameViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable BedNameFragment.SaveNameAction clickHandler);

  @Nullable
  public BedNameFragment.SaveNameAction getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentBedNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBedNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBedNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBedNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the library hands back this binding's concrete type; the constant is the
    // one both inflateInternal calls use.
    return (FragmentBedNameBinding)bind(bindingComponent, view, 2131558480);
  }

  @Deprecated
  @NonNull
  public static FragmentBedNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentBedNameBinding)inflateInternal(inflater, 2131558480, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentBedNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns a detached root, because there is no parent and attachToRoot is false.
    return (FragmentBedNameBinding)inflateInternal(inflater, 2131558480, null, false, bindingComponent);
  }
}
