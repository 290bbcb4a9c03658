/*
 * View binding for include_toolbar, whose root view is itself the CenterTitleToolbar, so getRoot()
 * and toolbar return the same object; inflating goes through bind, which checks for null and
 * casts.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar;

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final CenterTitleToolbar rootToolbar;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private IncludeToolbarBinding(@NonNull CenterTitleToolbar rootToolbar,
      @NonNull CenterTitleToolbar toolbar) {
    this.rootToolbar = rootToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CenterTitleToolbar getRoot() {
    return rootToolbar;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so attachToParent true requires a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CenterTitleToolbar fails here with ClassCastException.
    CenterTitleToolbar toolbar = (CenterTitleToolbar) rootView;

    return new IncludeToolbarBinding((CenterTitleToolbar) rootView, toolbar);
  }
}
