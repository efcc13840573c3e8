package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlevio.chronodrive.R

@Composable
fun SearchNoResult(
    modifier: Modifier,
    inputSearchLabel: String
) {
    // When compose_tab is true, the sides get 56dp and the text is centred; otherwise they get
    // 20dp and the text is start-aligned.
    val tab = resourceBoolean(R.bool.compose_tab)
    val horizontal = DpUnit(if (tab) 56f else 20f)
    val textAlign = if (tab) TextAlignment.Center else TextAlignment.Start
    val targetModifier = modifier.fillWidth().edgePadding(horizontal, DpUnit(12f), horizontal)
    Column(
        modifier = targetModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val labelModifier = Modifier
            .fillWidth()
            .withSemantics {
                // Marked as a heading so accessibility services can jump to the searched term.
                markAsHeading()
            }
        // The query is wrapped in double quotes here and in the not-found message, so both show it
        // the same way.
        LabelTitle(
            "\"" + inputSearchLabel + "\"",
            titleTextStyle(),
            labelModifier,
            textAlign,
            labelTextColor()
        )
        EmptySpace(Modifier.fixedHeight(DpUnit(16f)))
        LabelText(
            Modifier.fillWidth(),
            stringResourceOf(R.string.search_product_not_found, ("\"" + inputSearchLabel + "\"")),
            bodyTextStyle(),
            labelTextColor(),
            textAlign
        )
    }
}
