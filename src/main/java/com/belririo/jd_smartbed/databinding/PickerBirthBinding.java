/*
 * Binds a picker layout made of wheel columns and text views to final fields. inflate creates the
 * layout, and bind resolves all eleven children in a fixed order, casting the root to LinearLayout
 * only at the end. The first missing child stops the search and is reported by its resource name.
 * Callers reach the views through the public fields and the top view through getRoot.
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

import com.contrarywind.view.WheelView;

public final class PickerBirthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView label1;

  @NonNull
  public final WheelView label2;

  @NonNull
  public final WheelView label3;

  @NonNull
  public final WheelView label4;

  @NonNull
  public final LinearLayout picker;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView time;

  @NonNull
  public final WheelView wheel2;

  private PickerBirthBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull WheelView day, @NonNull WheelView label1,
      @NonNull WheelView label2, @NonNull WheelView label3, @NonNull WheelView label4,
      @NonNull LinearLayout picker, @NonNull TextView year,
      @NonNull TextView month, @NonNull TextView time, @NonNull WheelView wheel2) {
    this.rootView = rootView;
    this.container = container;
    this.day = day;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.picker = picker;
    this.year = year;
    this.month = month;
    this.time = time;
    this.wheel2 = wheel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. addView below does that only when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(2131558614, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerBirthBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing, which the error path turns into a name.
    int id;
    missingId: {
      id = 2131361990;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws a ClassCastException instead of reaching the
      // null check.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362035;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = 2131362146;
      WheelView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131362350;
      WheelView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131362352;
      WheelView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131362547;
      WheelView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131362652;
      LinearLayout picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = 2131362679;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = 2131362682;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = 2131362725;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = 2131362804;
      WheelView wheel2 = ViewBindings.findChildViewById(rootView, id);
      if (wheel2 == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a missing child is reported
      // even when the root is also of the wrong type.
      return new PickerBirthBinding((LinearLayout) rootView, container, day, label1, label2, label3,
          label4, picker, year, month, time, wheel2);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The
    // failure is thrown as a NullPointerException, in line with the non-null contract of the
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
