/*
 * Binds a popup layout under a LinearLayout root holding two NumberPickerView wheels, two divider
 * views, a ConstraintLayout and three TextViews. Both inflate overloads create the view tree and
 * hand it to bind. bind searches for eight child views in a fixed order and builds the binding
 * only when all of them are found. A missing child ends the search at once, and the error names
 * that child's resource. A caller therefore gets either a fully filled binding or an exception,
 * never a partly filled one.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public final class PopupCustomizationTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout pickerLayout;

  /**
   * This is typed as a plain View, so bind accepts a view of any class with this id.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * bind only checks that this view is present and casts it to NumberPickerView; it sets no range,
   * values or listener on it.
   */
  @NonNull
  public final NumberPickerView firstPicker;

  @NonNull
  public final NumberPickerView secondPicker;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  private PopupCustomizationTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout pickerLayout, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull NumberPickerView firstPicker,
      @NonNull NumberPickerView secondPicker, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull TextView labelThird) {
    this.rootView = rootView;
    this.pickerLayout = pickerLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomizationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomizationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. A true attachToParent requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(2131558625, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomizationTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one.
    int id;
    missingId: {
      id = 2131361990;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails with ClassCastException here rather than at the null check.
      ConstraintLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = 2131362088;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131362089;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131362437;
      NumberPickerView firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = 2131362439;
      NumberPickerView secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      // The three label ids also appear in other popups under different field names. For example,
      // 2131362725 is textFourth in PopupCustomDoubleHasTitleCenterBinding and textThird in
      // PopupCustomSingleHasTitleCenterBinding.
      id = 2131362679;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131362682;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131362725;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all eight lookups succeed, so a root of
      // another type fails here, after its children were found.
      return new PopupCustomizationTimeBinding((LinearLayout) rootView, pickerLayout, firstDivider,
          secondDivider, firstPicker, secondPicker, labelFirst, labelSecond, labelThird);
    }
    // This is reached only by break, so id holds the one lookup that returned null, and later ids
    // were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
