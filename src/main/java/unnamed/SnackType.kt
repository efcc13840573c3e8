package unnamed

/** Kind of a snack, which gives it its colours and icon. */
enum class SnackType {
    SUCCESS,
    ALERT,
    INFO,
    WARNING,
    PROMO,
    OLE,
}
