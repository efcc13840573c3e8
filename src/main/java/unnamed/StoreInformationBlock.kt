package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.homepage.composable.footer.site_services.model.HomepageFooterServiceType
import com.lanlevio.chronodrive.compose.ui.homepage.models.CurrentSiteInfos
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations

/**
 * The homepage's footer about the current store: its name, address (a tap opens it in a map
 * application), opening hours and customers' rating, a link to its details; then the customer
 * services (FAQ, contact form) and the store's services (the Sunday opening only where the store
 * opens on Sundays).
 */
@Composable
fun StoreInformationBlock(
    modifier: Modifier = Modifier,
    currentSiteInfos: CurrentSiteInfos?,
    customerEvaluations: CustomerEvaluations?,
    onContactFormRequested: () -> Unit,
    onFaqRequested: () -> Unit,
    onStoreDetailRequested: () -> Unit,
    onMapNavigationRequested: () -> Unit,
) {
    Column(modifier = modifier) {
        if (currentSiteInfos != null) {
            TextWithStyle(
                modifier = Modifier.semantics { heading() },
                text = currentSiteInfos.name,
                style = TypographyStyles.heading3,
            )
            Spacer(Modifier.height(8.dp))
            TextWithStyle(
                modifier = Modifier
                    .clickableItem(onMapNavigationRequested)
                    .semantics { role = Role.Button },
                text = "${currentSiteInfos.address}\n${currentSiteInfos.zipCode} ${currentSiteInfos.city}",
                style = TypographyStyles.bodySmall,
                color = ThemeColors.link,
            )
            if (currentSiteInfos.weekHours.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                TextWithStyle(
                    text = stringResource(R.string.homepage_store_week_hours, currentSiteInfos.weekHours),
                    style = TypographyStyles.bodySmall,
                )
            }
            currentSiteInfos.sundayHours?.let { sundayHours ->
                TextWithStyle(
                    text = stringResource(R.string.homepage_store_sunday_hours, sundayHours),
                    style = TypographyStyles.bodySmall,
                )
            }
            if (customerEvaluations != null && customerEvaluations.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                TextWithStyle(
                    text = stringResource(
                        R.string.homepage_store_evaluation,
                        customerEvaluations.evaluationString(),
                        customerEvaluations.count(),
                    ),
                    style = TypographyStyles.bodySmall,
                    color = ThemeColors.textSecondary,
                )
            }
            Spacer(Modifier.height(8.dp))
            TextWithStyle(
                modifier = Modifier
                    .clickableItem(onStoreDetailRequested)
                    .semantics { role = Role.Button },
                text = stringResource(R.string.homepage_store_details),
                style = TypographyStyles.bodyMedium,
                color = ThemeColors.link,
            )
            Spacer(Modifier.height(32.dp))
            HorizontalDivider(color = SectionDividerColor)
            Spacer(Modifier.height(32.dp))
        }
        HomepageFooterCustomerServices(
            modifier = Modifier.fillMaxWidth(),
            onFaqRequested = onFaqRequested,
            onContactFormRequested = onContactFormRequested,
            maxServicesColumnSize = 480.dp,
            horizontalPadding = 0.dp,
        )
        Spacer(Modifier.height(32.dp))
        HorizontalDivider(color = SectionDividerColor)
        Spacer(Modifier.height(32.dp))
        HomepageFooterSiteServices(
            modifier = Modifier.fillMaxWidth(),
            list = if (currentSiteInfos?.sundayHours == null) {
                HomepageFooterServiceType.withoutSundayServices
            } else {
                HomepageFooterServiceType.regularServices
            },
        )
    }
}
