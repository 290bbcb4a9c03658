/*
 * Binds a popup layout with a LinearLayout root holding a LimitEditText, an ImageView and five
 * TextViews. Each inflate overload inflates the tree and hands it to bind. bind finds all seven
 * children in a fixed order before creating the binding. The first child that is missing aborts
 * binding with a NullPointerException naming its resource, so no partly filled binding is ever
 * returned.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.app.util.ui.LimitEditText;

public final class PopupSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LimitEditText is this app's own view class. bind only locates and casts it, and sets nothing
   * on it.
   */
  @NonNull
  public final LimitEditText inputText;

  /**
   * No click handling is attached here; any link between this ImageView and inputText is left to
   * the caller.
   */
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  private PopupSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LimitEditText inputText, @NonNull ImageView clearButton,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.clearButton = clearButton;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached with addView only if attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(2131558630, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSetPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one.
    int id;
    missingId: {
      // The lookups start with inputText and clearButton, then the TextViews in ascending id
      // order. Only the first missing child in this order is reported.
      id = 2131362085;
      LimitEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131362199;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131362679;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131362682;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131362684;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131362687;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // This is the last lookup, and reaching the constructor below requires all seven children to
      // have been found.
      id = 2131362725;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      return new PopupSetPasswordBinding((LinearLayout) rootView, inputText, clearButton, textFirst,
          textSecond, textThird, textFourth, textFifth);
    }
    // id holds the failed lookup. getResourceName throws Resources.NotFoundException for an id
    // these resources do not know, which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
