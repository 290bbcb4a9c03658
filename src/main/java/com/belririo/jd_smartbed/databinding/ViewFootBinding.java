/*
 * Gives typed access to the view_foot layout, whose root is a ConstraintLayout with no child views
 * bound. inflate builds the tree and passes it to bind. bind only checks for null and casts the
 * root.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belririo.jd_smartbed.R;

public final class ViewFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewFootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the ConstraintLayout root. attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFootBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is bind's only validation. It fails with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ViewFootBinding((ConstraintLayout) rootView);
  }
}
