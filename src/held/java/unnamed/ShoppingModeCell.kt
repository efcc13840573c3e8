/*
 * Renders a fixed-size card that offers one delivery mode, drive or home delivery, and shows
 * whether it is the active one. ShoppingModeCell picks the title and subtitle pair for the mode.
 * It then stacks ShoppingModelCellHeader over one of two bodies: the prompt from
 * ShoppingModelCellChooseToActivateLabel when unselected, or ShoppingModelCellContent when
 * selected. The isSelected flag drives the header colour and icons, the start padding, the body
 * and the accessibility label, so they all change together on recomposition.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only the title and subtitle pair matching deliveryModeType is read; the other pair is ignored,
 * so callers may pass all four and let the mode choose.
 */
@Composable
fun ShoppingModeCell(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    deliveryModeType: DeliveryMode,
    driveTitle: String? = null,
    driveSubtitle: String? = null,
    homeTitle: String? = null,
    homeSubtitle: String? = null,
) {
    // One shape is shared by the shadow and the card so the shadow follows the rounded corners.
    val shape = RoundedCornerShape(8.dp)
    val borderWidth = 1.dp
    // Each branch below assigns these exactly once, so they can stay read-only. Any mode other
    // than DRIVE, including HOME_DELIVERY, takes the home pair.
    val subtitle: String?
    val title: String?

    if (deliveryModeType == DeliveryMode.DRIVE) {
        subtitle = driveSubtitle
        title = driveTitle
    } else {
        subtitle = homeSubtitle
        title = homeTitle
    }
    // Read only by the accessibility onClick label, and only while the cell is selected.
    val labelSubtitle =
        if (deliveryModeType == DeliveryMode.DRIVE) {
            stringResource(R.string.shoppingmode_select_drive)
        } else {
            stringResource(R.string.shoppingmode_select_home_service)
        }

    // The height is fixed at 82dp whatever the content, and the width is at least 100dp; long text
    // is cut to one line with an ellipsis instead of growing the card.
    Card(
        modifier =
            modifier
                .padding(top = 2.dp)
                .defaultMinSize(minWidth = 100.dp)
                .height(82.dp)
                .coloredShadow(shape, AppColors.shadow, 8.dp, 4.dp, 0.dp)
                .semantics {
                    selected = isSelected
                    // With a null action no click handler is attached here; only the label is set,
                    // to the mode's select string when selected and to an empty string otherwise.
                    onClick(
                        label =
                            if (isSelected) {
                                labelSubtitle
                            } else {
                                ""
                            },
                        action = null,
                    )
                },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        border = BorderStroke(width = borderWidth, color = AppColors.border),
    ) {
        // The start padding drops from 8dp to 2dp when selected because the header then adds an
        // 8dp-padded 20dp check icon. The title therefore starts at 2 + 8 + 20 + 4 = 34dp when
        // selected, against 8 + 4 = 12dp when unselected.
        Column(
            modifier =
                Modifier
                    .padding(
                        start = (if (isSelected) 2 else 8).dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp,
                    ),
        ) {
            ShoppingModelCellHeader(isSelected, deliveryModeType)
            // Unselected cells never show the title or subtitle, only the activation prompt.
            if (!isSelected) {
                ShoppingModelCellChooseToActivateLabel()
            } else {
                ShoppingModelCellContent(subtitle, title, deliveryModeType)
            }
        }
    }
}

@Composable
fun ShoppingModelCellHeader(
    isSelected: Boolean,
    deliveryModeType: DeliveryMode,
) {
    // Only HOME_DELIVERY gets the home-service title; every other mode shows the drive title.
    val titleText =
        if (deliveryModeType == DeliveryMode.HOME_DELIVERY) {
            stringResource(R.string.shoppingmode_home_service)
        } else {
            stringResource(R.string.shoppingmode_drive)
        }

    val titleColor = if (isSelected) AppColors.primary else AppColors.textSecondary
    Row(
        modifier = Modifier.height(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSelected) {
            Image(
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = 8.dp,
                        ).size(20.dp),
                painter = painterResource(R.drawable.outline_check_24),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = titleText,
            color = titleColor,
            style = TypographyStyles.getTitle1(),
        )
        // The weighted spacer takes the remaining row width, pushing the info icon to the end
        // edge; both appear only when selected.
        if (isSelected) {
            Spacer(
                modifier = Modifier.weight(1F),
            )
            Image(
                painter = painterResource(R.drawable.outline_info_24),
                contentDescription = null,
            )
        }
    }
}

@Composable
fun ShoppingModelCellChooseToActivateLabel() {
    // The 22dp gap below the 24dp header moves the prompt lower in the card than the selected
    // content would sit.
    Spacer(
        modifier = Modifier.height(22.dp),
    )
    Text(
        modifier =
            Modifier
                .padding(start = 4.dp)
                .infoLabel(),
        text = stringResource(R.string.shoppingmode_choose_to_activate),
        style = TypographyStyles.getBody1().copy(fontSize = 13.sp, lineHeight = 20.sp),
        color = AppColors.textHint,
    )
}

@Composable
fun ShoppingModelCellContent(
    subtitle: String?,
    title: String?,
    deliveryModeType: DeliveryMode,
) {
    // This 32dp inset plus the selected column's 2dp gives 34dp, the same offset as the header
    // title, so the title and subtitle line up under it.
    Column(
        modifier =
            Modifier
                .padding(start = 32.dp, top = 2.dp),
    ) {
        if (title != null) {
            Text(
                text = title,
                style = TypographyStyles.getHeading4(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // If the helper returns null, a home-delivery cell shows the scheduled label instead and a
        // drive cell shows no second line.
        val formattedSubtitle = QueryTrimmer.trimmedOrNull(subtitle)
        if (formattedSubtitle == null) {
            if (deliveryModeType == DeliveryMode.HOME_DELIVERY) {
                Text(
                    modifier = Modifier.infoLabel(),
                    text = stringResource(R.string.shoppingmode_scheduled),
                    style = TypographyStyles.getBody1().copy(fontSize = 13.sp, lineHeight = 20.sp),
                    color = AppColors.textHint,
                )
            }
        } else {
            Row {
                Text(
                    text = formattedSubtitle,
                    color = AppColors.textSecondary,
                    style = TypographyStyles.getHeading4(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
