/*
 * Gives typed access to the views of the popup_sex layout. Either inflate method builds the tree
 * and passes it to bind, which looks up five required children by id. If one is absent, bind
 * throws a NullPointerException naming it; otherwise it wraps the LinearLayout root and the found
 * views. The constructor is private, so every instance comes from bind and has all fields non-null
 * and fixed.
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

public final class PopupSexBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts it to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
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

  private PopupSexBinding(@NonNull LinearLayout rootView,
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
  public static PopupSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to supply layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; attach is always false.
    // With attach true, LayoutInflater would return the parent rather than the layout root, and
    // bind would then get the wrong view. Calling with attachToParent true and a null parent
    // throws from parent.addView.
    View root = inflater.inflate(R.layout.popup_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSexBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one goes into the exception.
    int id;
    missingId: {
      id = 2131361990;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362410;
      // This picker id differs from the one PopupTimeBinding looks up, while this file's other
      // four ids are the same as in that class.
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

      return new PopupSexBinding((LinearLayout) rootView, containerLayout, numberPicker,
          leadingText, middleText, trailingText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. If the id has no name, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
