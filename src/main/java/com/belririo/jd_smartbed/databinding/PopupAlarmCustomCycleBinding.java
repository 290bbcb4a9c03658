/*
 * Binds a popup layout holding seven radio buttons and three text views to final fields. bind
 * looks them up in the order day3, day4, day2, day5, day6, day7, day1, then label1, output and
 * time, stopping at the first absent one. The constructor parameters follow that same order, so
 * the field named day1 is the last radio button resolved. inflate is the usual entry point, and
 * bind alone serves a view tree that already exists.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupAlarmCustomCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton day3;

  @NonNull
  public final RadioButton day4;

  @NonNull
  public final RadioButton day2;

  @NonNull
  public final RadioButton day5;

  @NonNull
  public final RadioButton day6;

  @NonNull
  public final RadioButton day7;

  @NonNull
  public final RadioButton day1;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView output;

  @NonNull
  public final TextView time;

  private PopupAlarmCustomCycleBinding(@NonNull LinearLayout rootView, @NonNull RadioButton day3,
      @NonNull RadioButton day4, @NonNull RadioButton day2, @NonNull RadioButton day5,
      @NonNull RadioButton day6, @NonNull RadioButton day7, @NonNull RadioButton day1,
      @NonNull TextView label1, @NonNull TextView output, @NonNull TextView time) {
    this.rootView = rootView;
    this.day3 = day3;
    this.day4 = day4;
    this.day2 = day2;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.day1 = day1;
    this.label1 = label1;
    this.output = output;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlarmCustomCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns a detached view tree, so the caller must add getRoot to a
    // parent or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlarmCustomCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlarmCustomCycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if the fourth lookup returns null, id still equals 2131362457 when the block
      // is left, so the exception names that view.
      id = 2131362454;
      // The generic lookup casts on assignment. A widget of another class under this id throws a
      // ClassCastException rather than yielding null.
      RadioButton day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = 2131362455;
      RadioButton day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = 2131362456;
      RadioButton day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = 2131362457;
      RadioButton day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = 2131362458;
      RadioButton day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = 2131362459;
      RadioButton day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = 2131362460;
      RadioButton day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = 2131362679;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131362682;
      TextView output = ViewBindings.findChildViewById(rootView, id);
      if (output == null) {
        break missingId;
      }

      id = 2131362725;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reaching here means all ten children were found. The root cast can still throw if the top
      // view of the layout is not a LinearLayout.
      return new PopupAlarmCustomCycleBinding((LinearLayout) rootView, day3, day4, day2, day5, day6,
          day7, day1, label1, output, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
