/*
 * Builds a screen where the user turns a ride-scheduling switch on or off and, while it is on,
 * picks a date and a time that are sent to a view model. CustomDateScreen gets CustomDateViewModel
 * from a factory, collects its UI state and passes the state fields and the view model's update
 * methods into the stateless CustomDateContent. CustomDateContent converts the selected
 * LocalDateTime to and from UTC epoch millis for the Material 3 date picker. It also keeps a local
 * copy of the time for the time picker and reports each confirmed change through onDateSelected.
 * The view model holds whether the date dialog is visible, while the time dialog's visibility is
 * local composition state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import androidx.compose.material3.Switch
import com.lanlevio.chronodrive.R

@Composable
fun CustomDateScreen(
    onBackRequested: () -> Unit,
    onReloadAppRequested: () -> Unit
) {
    // The factory is read during composition and captured by the initializer below, which runs
    // only when no CustomDateViewModel exists yet for this owner.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: CustomDateViewModel = viewModel {
        viewModelFactory.create(CustomDateViewModel::class.java, createSavedStateHandle())
    }
    // Collection pauses while the lifecycle is below STARTED, and each new state emitted triggers
    // recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Every date or time the user confirms in the content goes through onDateSelected into
    // updateSelectedDateTime, so the view model is the single source of the selected value.
    CustomDateContent(
        isFeatureEnabled = uiState.isFeatureEnabled,
        updateIsFeatureEnabled = viewModel::updateIsFeatureEnabled,
        onBackRequested = onBackRequested,
        selectedDateTime = uiState.selectedDateTime,
        onDateSelected = { viewModel.updateSelectedDateTime(it) },
        shouldShowDatePickerDialog = uiState.shouldShowDatePicker,
        updateShouldShowDatePickerDialog = viewModel::updateShouldShowDatePicker,
        onReloadAppRequested = onReloadAppRequested
    )
}

/**
 * Stateless apart from the time dialog flag, the remembered picker states and timeState. Every
 * value that should outlive the screen comes in as a parameter and leaves through a callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDateContent(
    modifier: Modifier = Modifier,
    isFeatureEnabled: Boolean,
    updateIsFeatureEnabled: (Boolean) -> Unit,
    onBackRequested: () -> Unit,
    selectedDateTime: LocalDateTime,
    onDateSelected: (LocalDateTime) -> Unit,
    shouldShowDatePickerDialog: Boolean,
    updateShouldShowDatePickerDialog: (Boolean) -> Unit,
    onReloadAppRequested: () -> Unit
) {

    // Initial date picker selection in epoch millis
    val initialDateMillis: Long? = selectedDateTime
        .atZone(ZoneOffset.UTC)
        ?.toInstant()
        ?.toEpochMilli()

    // The initial millis are read only when the state is first created, so later changes to
    // selectedDateTime do not move the picker's selection. For example, day D at 14:30 becomes the
    // millis of 14:30 UTC on day D, and the picker shows day D.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDateMillis
    )

    // Time state for the time picker
    var isTimeDialogShowing by remember { mutableStateOf(false) }
    // Holds the time on its own so the date dialog can combine a newly picked date with the
    // current time.
    var timeState by remember { mutableStateOf(selectedDateTime.toLocalTime()) }

    // Keyed on selectedDateTime, this resyncs timeState whenever the view model emits a new value,
    // such as after either dialog confirms.
    LaunchedEffect(selectedDateTime) {
        timeState = selectedDateTime.toLocalTime()
    }

    // Like the date state, the initial hour and minute are read only once. Reopening the dialog
    // shows whatever was last dialed, even if that change was cancelled.
    val timePickerState = rememberTimePickerState(
        initialHour = timeState.hour,
        initialMinute = timeState.minute,
        is24Hour = true
    )

    // Create a reusable formatter
    val timeFormatter = remember { DateTimeFormatter.ofPattern("HH:mm") }

    // Main content
    Column(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(ScreenBackground)
    ) {
        // The navigation action in the top bar is the screen's back action.
        LogoTopBar(
            modifier = Modifier.fillMaxWidth(),
            onNavigationClick = onBackRequested
        )

        // Title row with switch
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            AppText(
                text = stringResource(R.string.schedule_ride),
                style = title3,
                textAlign = TextAlign.Start
            )

            // Turning the switch on also sends the current selectedDateTime, so a value is
            // recorded even if no picker is opened. The flag is updated before the date.
            Switch(checked = isFeatureEnabled, onCheckedChange = {
                updateIsFeatureEnabled(it)
                if (it) onDateSelected(selectedDateTime)
            })
        }

        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )

        // Date and time selection is only shown when the feature is enabled
        if (isFeatureEnabled) {
            // The dialogs are declared outside this column, so they depend only on their own flags
            // and not on the switch.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Date picker row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 4.dp),
                        text = selectedDateTime.toLocalDate().let {
                            // Gives a two-digit day and month and a four-digit year. For example,
                            // day 5 of month 3 shows as 05/03 followed by the year.
                            it.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                        } ?: "",
                        style = title1,
                        textAlign = TextAlign.Start
                    )

                    // View date picker dialog button
                    Button(
                        text = stringResource(R.string.choose_date),
                        onClick = { updateShouldShowDatePickerDialog(true) }
                    )
                }

                // Time picker row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows timeState in 24-hour HH:mm. For example, 9:05 shows as 09:05.
                    AppText(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 4.dp),
                        text = timeState.format(timeFormatter),
                        style = title1,
                        textAlign = TextAlign.Start
                    )

                    Button(
                        text = stringResource(R.string.choose_time),
                        onClick = { isTimeDialogShowing = true }
                    )
                }

                Spacer(modifier.height(32.dp))

                // Centered within the column. Reloading is left entirely to the caller.
                SecondaryButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.reload_app),
                    onClick = onReloadAppRequested
                )
            }
        }
    }

    // Date picker dialog
    if (shouldShowDatePickerDialog) {
        // Dismissing only hides the dialog. The picker's selection stays in datePickerState for
        // the next time it opens.
        DatePickerDialog(
            onDismissRequest = { updateShouldShowDatePickerDialog(false) },
            confirmButton = {
                Button(
                    modifier = Modifier.padding(24.dp),
                    text = stringResource(R.string.confirm_button),
                    onClick = {
                        datePickerState.selectedDateMillis?.let { millis ->
                            val newDate = Instant.ofEpochMilli(millis)
                                .atZone(ZoneOffset.UTC)
                                .toLocalDate()
                            // Converting back through UTC mirrors the initial conversion, so the
                            // day does not shift. Pairing the result with timeState keeps the
                            // time: with 14:30 selected, picking day E gives day E at 14:30. If
                            // nothing is selected, no date is sent, but the dialog still closes.
                            val newDateTime = LocalDateTime.of(newDate, timeState)
                            onDateSelected(newDateTime)
                        }
                        updateShouldShowDatePickerDialog(false)
                    }
                )
            }
        ) {
            // Shares datePickerState with the confirm button, which reads its selectedDateMillis.
            DatePicker(state = datePickerState)
        }
    }

    // Time picker dialog
    if (isTimeDialogShowing) {
        // Confirming keeps the date of selectedDateTime and replaces the time with hour and minute
        // only, so seconds drop to zero. For example, dialing 7 and 45 gives 07:45:00 on the
        // current date.
        AlertDialog(
            onDismissRequest = { isTimeDialogShowing = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val newTime = LocalTime.of(timePickerState.hour, timePickerState.minute)
                        val newDateTime = LocalDateTime.of(selectedDateTime.toLocalDate(), newTime)
                        onDateSelected(newDateTime)
                        isTimeDialogShowing = false
                    }
                ) {
                    // Confirm closes the dialog after the new value has been sent.
                    Text(stringResource(R.string.confirm_button))
                }
            },
            dismissButton = {
                TextButton(onClick = { isTimeDialogShowing = false }) {
                    // Cancel only closes the dialog. Nothing is sent to the view model.
                    Text(stringResource(R.string.cancel_button))
                }
            },
            title = { Text(stringResource(R.string.choose_time)) },
            text = {
                TimePicker(state = timePickerState)
            }
        )
    }
}
