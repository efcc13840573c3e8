package unnamed

/** The app's snackbar ([Snack]) under the name the main screen gives it. */
typealias CustomSnackbar = Snack
