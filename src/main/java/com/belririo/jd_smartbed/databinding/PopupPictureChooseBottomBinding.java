/*
 * Binds a popup layout with a LinearLayout root and three TextViews. Inflation goes through either
 * inflate overload, both ending in bind. bind checks the three ids in a fixed order and stops at
 * the first that is missing, throwing a NullPointerException with that id's resource name. A
 * returned binding therefore always has all three fields set.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupPictureChooseBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  private PopupPictureChooseBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPictureChooseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPictureChooseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, parent must be
    // non-null so that addView can run.
    View root = inflater.inflate(2131558628, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPictureChooseBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one.
    int id;
    missingId: {
      id = 2131362675;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131362678;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The same id is bound as textFirst in PopupCustomDoubleHasTitleCenterBinding and
      // PopupSetPasswordBinding, so the same child id carries different field names across popups.
      id = 2131362679;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails only after all
      // children were found.
      return new PopupPictureChooseBottomBinding((LinearLayout) rootView, textFirst, textSecond,
          textThird);
    }
    // id holds the id of the failed lookup, and getResourceName converts it to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
