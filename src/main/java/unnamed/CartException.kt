package unnamed

/** The cart no longer matches the site or delivery mode it is used with. */
class CartException(message: String?) : Exception(message)
