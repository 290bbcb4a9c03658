/*
 * Declares the typed view fields and static factories for the fragment_remote_plus layout, while
 * FragmentRemotePlusBindingImpl fills the fields from the mapped views and does the actual
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload
 * ends in ViewDataBinding's bind for R.layout.fragment_remote_plus. Both use the default binding
 * component unless one is passed in. The view model sits in mViewModel and changes only through
 * the subclass's setViewModel, which also schedules a rebind.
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
import com.belririo.jd_smartbed.viewmodel.view.RemoteViewModel;

/**
 * Binding for the remote of the 102/104 beds: four motor keys, eight massage keys, the Bluetooth status and the massage levels and timer.
 */
public abstract class FragmentRemotePlusBinding extends ViewDataBinding {
  /**
   * The four motor keys are ImageViews, and in the Impl they are the views with ids footDown,
   * footUp, headDown and headUp.
   */
  @NonNull
  public final ImageView btnFootDown;

  @NonNull
  public final ImageView btnFootUp;

  @NonNull
  public final ImageView btnHeadDown;

  @NonNull
  public final ImageView btnHeadUp;

  /**
   * The eight massage keys are filled by slot in the Impl, not by name. This one is the view with
   * id rlMassageOpen, and the next seven in order are rlHeadMassage, rlFlat, rlZerog, rlTv,
   * rlSnore, rlSpa and rlFootMassage.
   */
  @NonNull
  public final TextView btnMassageStage;

  @NonNull
  public final TextView btnHeadMassageFast;

  @NonNull
  public final TextView btnHeadMassageSlow;

  @NonNull
  public final TextView btnWaistMassageFast;

  @NonNull
  public final TextView btnWaistMassageSlow;

  @NonNull
  public final TextView btnLegMassageFast;

  @NonNull
  public final TextView btnLegMassageSlow;

  @NonNull
  public final TextView btnFootMassageFast;

  /**
   * This is the only view whose content comes from data: its text and colour follow the view
   * model's status fields.
   */
  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvHeadLevel;

  @NonNull
  public final TextView tvFootLevel;

  @NonNull
  public final TextView tvTimer;

  /**
   * It is set only through setViewModel and may be null, in which case the Impl shows no status
   * text.
   */
  @Bindable
  protected RemoteViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches, and the Impl passes 2.
   */
  protected FragmentRemotePlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFootDown,
      ImageView btnFootUp,
      ImageView btnHeadDown,
      ImageView btnHeadUp,
      TextView btnMassageStage,
      TextView btnHeadMassageFast,
      TextView btnHeadMassageSlow,
      TextView btnWaistMassageFast,
      TextView btnWaistMassageSlow,
      TextView btnLegMassageFast,
      TextView btnLegMassageSlow,
      TextView btnFootMassageFast,
      TextView tvBle,
      TextView tvHeadLevel,
      TextView tvFootLevel,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFootDown = btnFootDown;
    this.btnFootUp = btnFootUp;
    this.btnHeadDown = btnHeadDown;
    this.btnHeadUp = btnHeadUp;
    this.btnMassageStage = btnMassageStage;
    this.btnHeadMassageFast = btnHeadMassageFast;
    this.btnHeadMassageSlow = btnHeadMassageSlow;
    this.btnWaistMassageFast = btnWaistMassageFast;
    this.btnWaistMassageSlow = btnWaistMassageSlow;
    this.btnLegMassageFast = btnLegMassageFast;
    this.btnLegMassageSlow = btnLegMassageSlow;
    this.btnFootMassageFast = btnFootMassageFast;
    this.tvBle = tvBle;
    this.tvHeadLevel = tvHeadLevel;
    this.tvFootLevel = tvFootLevel;
    this.tvTimer = tvTimer;
  }

  /**
   * The Impl stores the model, marks it dirty and requests a rebind, so the views change in a
   * later pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable RemoteViewModel viewModel);

  @Nullable
  public RemoteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRemotePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This inflates with no parent and without attaching, so the caller must add the root view
   * itself.
   */
  @NonNull
  public static FragmentRemotePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRemotePlusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the one below, and inflateInternal inflates
   * fragment_remote_plus and returns the binding made for it.
   */
  @Deprecated
  @NonNull
  public static FragmentRemotePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemotePlusBinding>inflateInternal(inflater, R.layout.fragment_remote_plus, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRemotePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemotePlusBinding>inflateInternal(inflater, R.layout.fragment_remote_plus, null, false, component);
  }

  /**
   * This binds a view that was already inflated, and the cast assumes the view came from
   * fragment_remote_plus.
   */
  @Deprecated
  public static FragmentRemotePlusBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRemotePlusBinding)bind(component, view, R.layout.fragment_remote_plus);
  }
}
