package unnamed

import kotlinx.coroutines.flow.Flow

/** Queues the snacks the app shows; the screen in front collects and displays them. */
interface SnackManager {
    fun show(snack: Snack)

    fun snackbarMessages(): Flow<Snack>
}
