/*
 * Lays out the homepage footer as one column: the current store's block only when its infos are
 * known, then the customer services and the store's services, which always show. A null store
 * skips the whole first block (name, cards, rating and the divider after them) and gets the
 * service list without Sunday services. Each navigation goes back to the caller through a
 * callback.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
 * The homepage's footer about the current store: its name, its address and hours cards (a map
 * application, its details), customers' rating; then the customer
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
            // The heading semantics let screen readers list the store name as a heading they can
            // jump to.
            TextWithStyle(
                modifier = Modifier.semantics { heading() },
                text = currentSiteInfos.name,
                style = TypographyStyles.heading3,
            )
            Spacer(Modifier.height(16.dp))
            // The address card (its button opens a map application) beside the hours card (its
            // button opens the store's details), both as tall as the taller.
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Equal weights give each card half of the width left after the 16 dp gap, and
                // fillMaxHeight is what stretches each card to the row's intrinsic height.
                HomepageFooterSiteInfoAddress(Modifier.weight(1f).fillMaxHeight(), currentSiteInfos, onMapNavigationRequested)
                HomepageFooterSiteInfoHours(Modifier.weight(1f).fillMaxHeight(), currentSiteInfos, onStoreDetailRequested)
            }
            // The rating line is left out when the evaluations are null or empty.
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
            // The same 32 dp spacing around each divider is repeated below, so the three sections
            // are separated alike.
            Spacer(Modifier.height(32.dp))
            HorizontalDivider(color = SectionDividerColor)
            Spacer(Modifier.height(32.dp))
        }
        // No horizontal padding is added here, so the side spacing comes from the modifier given
        // to this block.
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
        // The service list depends only on sundayHours: a null store or null sundayHours gives
        // withoutSundayServices, and any other value gives regularServices.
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
