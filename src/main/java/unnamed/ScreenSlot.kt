package unnamed

/**
 * Names five screen slots; their ordinal order follows the declaration order below.
 */
enum class ScreenSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar,
}
