package unnamed

import kotlinx.coroutines.flow.Flow

/** Queues the snacks the app shows; the screen in front collects and displays them. */
interface SnackManager {
    fun show(snack: Snack)

    fun snackbarMessages(): Flow<Snack>

    /** The snack shown while no screen collected [snackbarMessages], once; null when there is none. */
    fun consume(): Snack?
}
