/*
 * Abstract binding for the fragment_bedtype layout. It holds final references to a toolbar, a
 * radio group with four radio buttons, a container and a title text, plus a bindable
 * BedTypeClickHandler that a concrete subclass applies through setHandler. Every static inflate
 * and bind overload ends in inflateInternal or bind with R.layout.fragment_bedtype. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar;
import com.belririo.jd_smartbed.ui.fragment.bed.BedTypeFragment;

public abstract class FragmentBedtypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CenterTitleToolbar toolbar;

  @NonNull
  public final View toolbarContainer;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass's click dispatch reads this field at click time. Change it through setHandler so
   * the subclass can mark a rebind.
   */
  @Bindable
  protected BedTypeFragment.BedTypeClickHandler handler;

  /**
   * The views arrive already cast by the subclass constructor from its mapBindings slots.
   * _localFieldCount is the number of observable fields that subclass may register.
   */
  protected FragmentBedtypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolbarContainer, LinearLayout container, RadioButton radioOne, RadioButton radioTwo,
      RadioButton radioThree, RadioButton radioFour, RadioGroup radioGroup,
      CenterTitleToolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarContainer = toolbarContainer;
    this.container = container;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setHandler(@Nullable BedTypeFragment.BedTypeClickHandler handler);

  @Nullable
  public BedTypeFragment.BedTypeClickHandler getHandler() {
    return handler;
  }

  @NonNull
  public static FragmentBedtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are passed through unchanged to
    // the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBedtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBedtypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBedtypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_bedtype, because bind looks up the binding by
    // that layout id.
    return (FragmentBedtypeBinding)bind(component, view, R.layout.fragment_bedtype);
  }

  @Deprecated
  @NonNull
  public static FragmentBedtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBedtypeBinding)inflateInternal(inflater, R.layout.fragment_bedtype, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBedtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (FragmentBedtypeBinding)inflateInternal(inflater, R.layout.fragment_bedtype, null, false, component);
  }
}
