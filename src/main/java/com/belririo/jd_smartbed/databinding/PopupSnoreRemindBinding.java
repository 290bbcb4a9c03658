/*
 * Gives typed access to the popup_snore_remind layout: a Button, an ImageView, a CheckBox, a
 * CenterTitleToolbar and two TextViews under a LinearLayout root. inflate builds the tree and
 * hands it to bind. bind finds the six children in a fixed order and throws a NullPointerException
 * naming the first that is absent. Because the constructor is private and called only after every
 * lookup succeeds, all six public fields are non-null for the binding's life.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar;

public final class PopupSnoreRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CheckBox reminderCheckBox;

  /**
   * Typed as the app's own CenterTitleToolbar, so the view found under this id must be that class
   * for the assignment below to hold.
   */
  @NonNull
  public final CenterTitleToolbar titleToolbar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private PopupSnoreRemindBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull ImageView iconImage, @NonNull CheckBox reminderCheckBox,
      @NonNull CenterTitleToolbar titleToolbar, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.reminderCheckBox = reminderCheckBox;
    this.titleToolbar = titleToolbar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSnoreRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached, without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSnoreRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind gets the layout root and not the parent. Passing
    // attachToParent true with a null parent makes the next addView throw.
    View root = inflater.inflate(R.layout.popup_snore_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSnoreRemindBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one goes into the exception.
    int id;
    missingId: {
      // Lookup order decides which id the exception names. A missing button is reported ahead of
      // any missing view checked later.
      id = 2131361951;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Same id as the iconImage in PopupSnoreAttachBinding. Each bind searches only its own tree.
      id = 2131362175;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362178;
      CheckBox reminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (reminderCheckBox == null) {
        break missingId;
      }

      id = 2131362659;
      CenterTitleToolbar titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // This id is also bound as messageText in PopupSnoreAttachBinding.
      id = 2131362672;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131362740;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new PopupSnoreRemindBinding((LinearLayout) rootView, confirmButton, iconImage,
          reminderCheckBox, titleToolbar, primaryText, secondaryText);
    }
    // Resolves the failing id to its resource name for the message. An id with no name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
