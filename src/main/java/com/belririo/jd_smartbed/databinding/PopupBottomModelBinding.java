/*
 * Binds a bottom popup of a ConstraintLayout container, one NumberPickerView and three text views.
 * inflate produces the view tree and delegates to bind. bind resolves the five children one by one
 * and returns a binding holding them, or throws naming the first child that is absent. getRoot
 * yields the LinearLayout that bind casts once every child is present.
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

public final class PopupBottomModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NumberPickerView wheel;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  private PopupBottomModelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull NumberPickerView wheel,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3) {
    this.rootView = rootView;
    this.container = container;
    this.wheel = wheel;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflating, so passing true with a null parent throws when
    // addView is called.
    View root = inflater.inflate(2131558620, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomModelBinding bind(@NonNull View rootView) {
    int id;
    // Example: if label2 is absent, id was last set to 2131362682 before the null check, so that
    // id is the one named in the exception.
    missingId: {
      id = 2131361986;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362409;
      // Because findChildViewById is generic, the cast to NumberPickerView happens at this
      // assignment and fails loudly on a widget of another class.
      NumberPickerView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      id = 2131362679;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131362682;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131362725;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      return new PopupBottomModelBinding((LinearLayout) rootView, container, wheel, label1, label2,
          label3);
    }
    // The int id is turned into its resource name so the exception message identifies the missing
    // child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
