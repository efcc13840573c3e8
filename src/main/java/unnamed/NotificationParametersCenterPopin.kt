/*
 * Shows a centered dialog where the user switches notifications on or off.
 * NotificationParametersCenterPopin gets a NotificationParametersViewModel, collects its uiState
 * while the lifecycle is active, and passes the enabled flag and two view model callbacks to
 * NotificationParametersContent. That content stacks a header with a close action, a divider, a
 * scrolling NotificationParameterItem and a bottom button. Toggling the switch calls
 * updateIsNotificationEnabled, while the button calls enableNotifications and then closes.
 * NotificationParameterItem only renders a title and toggle row, a description and an illustration
 * sized by the tablet flag.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.window.Dialog
import com.lanlevio.chronodrive.R

@Composable
fun NotificationParameterItem(
	modifier: Modifier = Modifier,
	title: String,
	description: String,
	checked: Boolean,
	onCheckedChanged: (Boolean) -> Unit
) {
	// The tablet resource picks the illustration size: 292 by 260 dp on tablets and 320 by 335 dp
	// otherwise.
	val isTablet = booleanResource(id = R.bool.is_tablet)
	val illustrationWidth = if (isTablet) 292.dp else 320.dp
	val illustrationHeight = if (isTablet) 260.dp else 335.dp
	Column(
		modifier = modifier
			.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 20.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Row(
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			// The weight gives the title the width left after the switch, so a long title wraps
			// instead of pushing the switch out of the row.
			StyledText(
				modifier = Modifier.weight(1f),
				text = title,
				style = TypographyStyles.title2
			)
			Spacer(modifier = Modifier.size(16.dp))
			ToggleSwitch(
				checked = checked,
				onCheckedChange = onCheckedChanged
			)
		}
		Spacer(modifier = Modifier.size(16.dp))
		StyledText(
			text = description,
			color = ThemeColors.secondaryTextColor(),
			style = TypographyStyles.body2
		)
		Spacer(modifier = Modifier.size(24.dp))
		// A null content description marks the illustration as decorative for accessibility
		// services.
		Image(
			painter = painterResource(id = R.drawable.il_empty_notifications),
			contentDescription = null,
			modifier = Modifier
				.align(Alignment.CenterHorizontally)
				.size(
					width = illustrationWidth,
					height = illustrationHeight
				)
		)
	}
}

@Composable
fun NotificationParametersCenterPopin(
	modifier: Modifier = Modifier,
	onCloseRequested: () -> Unit
) {
	val viewModelFactory = currentViewModelFactory()
	// The view model is built by the app's factory with a SavedStateHandle taken from the creation extras
	val viewModel = viewModel<NotificationParametersViewModel> {
		viewModelFactory.create(NotificationParametersViewModel::class.java, createSavedStateHandle())
	}
	// collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
	// uiState keeps its last value until collection resumes.
	val uiState by viewModel.uiState.collectAsStateWithLifecycle()
	// Back press and outside taps report the same onCloseRequested as the header's close button.
	Dialog(
		onDismissRequest = onCloseRequested
	) {
		NotificationParametersContent(
			modifier = modifier,
			onCloseRequested = onCloseRequested,
			isChecked = uiState.isNotificationEnabled,
			onCheckedChanged = viewModel::updateIsNotificationEnabled,
			onEnableNotifications = viewModel::enableNotifications
		)
	}
}

@Composable
private fun NotificationParametersContent(
	modifier: Modifier = Modifier,
	onCloseRequested: () -> Unit,
	isChecked: Boolean,
	onCheckedChanged: (Boolean) -> Unit,
	onEnableNotifications: () -> Unit
) {
	val isTablet = booleanResource(id = R.bool.is_tablet)
	Column(
		modifier = modifier
			.wrapContentHeight()
			.clip(RoundedCornerShape(16.dp))
			.background(ThemeColors.popinBackgroundColor()),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		PopinHeader(
			title = stringResource(id = R.string.notification_parameters_title),
			color = ThemeColors.popinHeaderColor(),
			onCloseClicked = onCloseRequested
		)
		HorizontalDivider(
			color = ThemeColors.dividerColor()
		)
		// On phones the weight fills the space between the header and the button. On tablets fill
		// is false, so the column takes only the height it needs up to that space and the dialog
		// can wrap its content.
		Column(
			modifier = Modifier
				.weight(1f, fill = !isTablet)
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			NotificationParameterItem(
				title = stringResource(id = R.string.notification_parameters_item_title),
				description = stringResource(id = R.string.notification_parameters_item_description),
				checked = isChecked,
				onCheckedChanged = onCheckedChanged
			)
		}
		// The click runs enableNotifications before onCloseRequested, so the view model gets the
		// request before the caller closes the dialog.
		ActionButton(
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
			text = stringResource(id = R.string.notification_parameters_button),
			onClick = {
				onEnableNotifications()
				onCloseRequested()
			}
		)
	}
}
