/*
 * Builds two footer cards for the current site: one shows the address with a map button, the other
 * shows weekday and Sunday hours with a details button. Both public composables take a
 * CurrentSiteInfos and a click callback that their SecondaryButton calls directly. Each wraps its
 * content in the private container, which draws the rounded card, and starts with the private
 * header, which draws the circular icon, a title marked as a heading and an optional subtitle.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R.drawable
import com.lanlevio.chronodrive.R.string
import com.lanlevio.chronodrive.compose.ui.homepage.models.CurrentSiteInfos

@Composable
public fun HomepageFooterSiteInfoAddress(
  modifier: Modifier = Modifier,
  siteInfos: CurrentSiteInfos,
  onMapNavigationRequested: () -> Unit,
) {
  HomepageFooterSiteInfoItemContainer(modifier) {
    HomepageFooterSiteInfoItemHeader(icon = drawable.ic_chd_pin_venue, title = string.home_page_site_infos_address_title, subtitle = null)
    // The weight works because the container runs this lambda in a ColumnScope. When the card is
    // taller than its content, this spacer takes the spare height and pushes the text and button
    // to the bottom. heightIn still keeps a gap of at least 21dp.
    Spacer(modifier = Modifier.heightIn(min = 21.dp).weight(1.0F))
    Text(
      text = siteInfos.address,
      style = TypographyStyles.heading3,
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
      modifier = Modifier,
      text = "${siteInfos.zipCode} ${siteInfos.city}",
      style = TypographyStyles.title3,
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(20.dp))
    SecondaryButton(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(string.home_page_site_infos_address_button),
      onClick = onMapNavigationRequested,
    )
  }
}

@Composable
public fun HomepageFooterSiteInfoHours(
  modifier: Modifier = Modifier,
  siteInfos: CurrentSiteInfos,
  onSiteDetailsRequested: () -> Unit,
) {
  HomepageFooterSiteInfoItemContainer(modifier) {
    HomepageFooterSiteInfoItemHeader(icon = drawable.ic_clock, title = string.home_page_site_infos_hours_title, subtitle = string.home_page_site_infos_hours_hint)
    Spacer(modifier = Modifier.heightIn(min = 21.dp).weight(1.0F))
    Row {
      // With weight 1 and fill true, the label takes all the row width the hours text leaves,
      // which pushes the hours to the right edge.
      Text(
        text = stringResource(string.home_page_site_infos_hours_week),
        modifier = Modifier.weight(1.0F, true),
        style = TypographyStyles.heading3
      )

      Text(modifier = Modifier, text = siteInfos.weekHours, style = TypographyStyles.heading3)
    }
    Spacer(modifier = Modifier.height(4.dp))
    Row {
      Text(
        text = stringResource(string.home_page_site_infos_hours_sunday),
        modifier = Modifier.weight(1.0F, true),
        style = TypographyStyles.heading3
      )

      // A null sundayHours means no Sunday opening, so the closed string is shown instead.
      Text(
        modifier = Modifier,
        text = siteInfos.sundayHours ?: stringResource(string.home_page_site_infos_hours_sunday_close),
        style = TypographyStyles.heading3,
      )
    }
    Spacer(modifier = Modifier.height(20.dp))
    SecondaryButton(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(string.home_page_site_infos_hours_button),
      onClick = onSiteDetailsRequested,
    )
  }
}

@Composable
private fun HomepageFooterSiteInfoItemContainer(
  modifier: Modifier = Modifier,
  content: (@Composable ColumnScope.() -> Unit)
) {
  // Background comes before padding in the chain, so the card colour and rounded shape also cover
  // the 24dp inner padding; reversing them would leave the padding uncoloured.
  val finalModifier = modifier
    .background(AppColors.cardBackground(), RoundedCornerShape(16.dp))
    .padding(24.dp)
  Column(
    modifier = finalModifier,
    horizontalAlignment = Alignment.CenterHorizontally,
    content = { content.invoke(this) }
  )
}

@Composable
private fun HomepageFooterSiteInfoItemHeader(modifier: Modifier = Modifier, @DrawableRes icon: Int, @StringRes title: Int, @StringRes subtitle: Int? = null) {
  Column(
    modifier = Modifier.heightIn(min = 98.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Box(
      modifier = Modifier
        .background(AppColors.iconBackground(), CircleShape)
        .padding(10.dp)
    ) {
      // The content description is null because the title text next to the icon already carries
      // its meaning.
      Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(AppColors.iconTint())
      )
    }
    Spacer(modifier = Modifier.height(6.dp))
    // Marking the title as a heading lets accessibility services move between the cards by
    // heading.
    Text(text = stringResource(title), modifier = Modifier.semantics { heading() }, style = TypographyStyles.title1)
    // The subtitle is drawn only when a resource id is given; the address card passes null, the
    // hours card passes a hint.
    subtitle?.let {
      Text(text = stringResource(it), style = TypographyStyles.title3, textAlign = TextAlign.Center)
    }
  }
}
