/*
 * Adds two MaterialDialog extensions. One resolves the themed list item selector, recolouring its
 * ripple from the theme. The other returns the adapter of the dialog's content RecyclerView.
 */
package dialogs.ext

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.CheckResult
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.utils.MDUtil

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun MaterialDialog.resolveItemSelector(): Drawable {
  // The !! throws if the theme supplies no md_item_selector drawable.
  val selDrawable = MDUtil.resolveDrawable(context, attr = R.attr.md_item_selector)!!
  if (selDrawable is RippleDrawable) {
    val rippleColor = MDUtil.resolveColor(context, attr = R.attr.md_ripple_color)
    // A resolved colour of 0 leaves the drawable's own ripple colour in place.
    if (rippleColor != 0) {
      selDrawable.setColor(ColorStateList.valueOf(rippleColor))
    }
  }
  return selDrawable
}

@CheckResult fun MaterialDialog.findListAdapter(): RecyclerView.Adapter<*>? {
  val rv = view.contentLayout.recyclerView
  // Null when the content has no RecyclerView or it has no adapter yet.
  return rv?.adapter
}
