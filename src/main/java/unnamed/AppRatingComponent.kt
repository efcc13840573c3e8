/*
 * Draws a rounded card that sums up customer evaluations: a decorative logo, a thin divider, then
 * a text block built from one CustomerEvaluations value. The block shows a fixed caption above a
 * row with the evaluation text, a rating bar fed by evaluation(), and a comment count from
 * count(). The composable keeps no state and reads everything from its arguments.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations

@Composable
fun AppRatingComponent(
    modifier: Modifier = Modifier,
    customerEvaluations: CustomerEvaluations
) {
    // The height is capped at 59dp rather than fixed, so the row can be shorter. The 36dp corner
    // radius is more than half of 59dp, and RoundedCornerShape clamps it, so both ends come out
    // fully round. The padding is applied after the background, so the surface colour also fills
    // the padded area.
    Row(
        modifier
            .heightIn(max = 59.dp)
            .background(
                color = ThemeColors.surface(), shape = RoundedCornerShape(36.dp)
            )
            .padding(start = 12.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.logo_stars),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The divider is 1dp wide, and its 6dp top and bottom padding makes it shorter than the
        // row's full height.
        VerticalDivider(
            modifier = Modifier
                .width(1.dp)
                .padding(top = 6.dp, bottom = 6.dp),
            color = ThemeColors.divider()
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column {
            AppText(
                modifier = Modifier,
                text = stringResource(id = R.string.comments_and_rating_perception),
                style = body1
            )

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the line height is overridden, to 22sp. The rest of the title1 style stays
                // as it is.
                AppText(
                    modifier = Modifier,
                    text = customerEvaluations.evaluationString(),
                    style = title1.copy(lineHeight = 22.sp)
                )

                Spacer(modifier = Modifier.width(4.dp))

                // The rating bar and the comment count are stacked here, centred vertically beside
                // the evaluation text.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    RatingBar(
                        modifier = Modifier,
                        rating = customerEvaluations.evaluation(),
                        spacing = 12.dp
                    )
                    // count() is passed as a format argument that fills the placeholder in the
                    // written_comments string.
                    AppText(
                        modifier = Modifier,
                        text = stringResource(
                            R.string.written_comments, customerEvaluations.count()
                        ),
                        style = heading6
                    )
                }
            }
        }
    }
}
