/*
 * Gives typed access to the popup_time layout. It has the same shape as PopupSexBinding: a
 * ConstraintLayout, a NumberPickerView and three TextViews under a LinearLayout root. inflate
 * creates the tree and calls bind. bind resolves the five children in order and throws with the
 * first missing id's name, or else builds the binding. The private constructor guarantees every
 * returned instance has all five views.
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

import com.belririo.jd_smartbed.R;

public final class PopupTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final NumberPickerView numberPicker;

  @NonNull
  public final TextView leadingText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView trailingText;

  private PopupTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull NumberPickerView numberPicker,
      @NonNull TextView leadingText, @NonNull TextView middleText, @NonNull TextView trailingText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.numberPicker = numberPicker;
    this.leadingText = leadingText;
    this.middleText = middleText;
    this.trailingText = trailingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller places getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the layout's own LinearLayout for bind. attachToParent true is
    // then honoured with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one goes into the exception.
    int id;
    missingId: {
      id = 2131361990;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The picker is the only lookup whose id differs from PopupSexBinding. The container and the
      // three text ids are the same in both classes.
      id = 2131362438;
      NumberPickerView numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = 2131362679;
      TextView leadingText = ViewBindings.findChildViewById(rootView, id);
      if (leadingText == null) {
        break missingId;
      }

      id = 2131362682;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = 2131362725;
      TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new PopupTimeBinding((LinearLayout) rootView, containerLayout, numberPicker,
          leadingText, middleText, trailingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
