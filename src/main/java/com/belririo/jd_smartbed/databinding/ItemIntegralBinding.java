/*
 * View binding for the item_integral card: bind looks up the label, value and unit text views
 * under the card root and fails with the resource name of the first one it cannot find.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;

public final class ItemIntegralBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  private ItemIntegralBinding(@NonNull CardView rootCard, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView unitText) {
    this.rootCard = rootCard;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so leaving the block through break reports
    // exactly the view that was missing; for example, if value_text is absent, id still holds
    // R.id.value_text when the exception is built.
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The root itself must be a CardView; any other view type throws ClassCastException here.
      return new ItemIntegralBinding((CardView) rootView, labelText, valueText, unitText);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
