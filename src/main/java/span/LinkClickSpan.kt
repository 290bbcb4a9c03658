package span

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import app.ble.AppEvents
import com.belririo.jd_smartbed.app.getEventViewModel

/**
 * The link of an agreement in a text, drawn as a link: a tap posts ProtocolClick(type) for the
 * screen that opens the page (0: the user agreement, 1: the privacy policy).
 */
class LinkClickSpan(context: Context, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // ClickableSpan gets taps only when the TextView uses LinkMovementMethod. type is posted
        // as given.
        getEventViewModel().emitWithOldEvent(AppEvents.ProtocolClick(type))
    }
}
