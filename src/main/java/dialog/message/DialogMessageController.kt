/*
 * Fills a MaterialDialog's message TextView from either a text or a string resource, with optional
 * HTML parsing. It applies the theme's body line spacing unless a multiplier was set first through
 * setLineSpacingMultiplier.
 */
package dialog.message

import android.text.Html
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.utils.MDUtil

class DialogMessageController(
  private val dialog: MaterialDialog,
  private val messageView: TextView
) {

  /**
   * Set by setLineSpacingMultiplier so that setMessage keeps a spacing the caller chose instead of
   * replacing it with the theme value.
   */
  private var lineSpacingSet: Boolean = false
  private var html: Boolean = false

  fun setLineSpacingMultiplier(multiplier: Float): DialogMessageController {
    lineSpacingSet = true
    messageView.setLineSpacing(0f, multiplier)
    return this
  }

  /**
   * The text argument takes priority. res is resolved only when message is null, and the themed
   * spacing falls back to 1.1 when the attribute gives no value.
   */
  fun setMessage(@StringRes res: Int?, message: CharSequence?) {
    if (!lineSpacingSet) {
      setLineSpacingMultiplier(MDUtil.resolveFloat(dialog.windowContext, R.attr.md_line_spacing_body, defaultValue = 1.1f))
    }
    // Set text
    messageView.text =
      this.applyHtml(message = message, html = html) ?: MDUtil.resolveString(dialog, res, html = html)
  }

  private fun applyHtml(
    message: CharSequence?,
    html: Boolean
  ): CharSequence? {
    // A null message stays null so the caller falls back to the resource. With html on, the text
    // goes through Html.fromHtml; otherwise it is returned as is.
    return if (message == null) null else if (html) Html.fromHtml(message.toString()) else message
  }
}
