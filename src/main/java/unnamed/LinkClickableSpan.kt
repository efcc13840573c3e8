/*
 * Clickable text span that runs the given action on each click.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View

class LinkClickableSpan(
    private val action: () -> Unit,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }
}
