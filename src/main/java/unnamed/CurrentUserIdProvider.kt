package unnamed

/** The signed-in customer's id ("" when nobody is signed in). */
interface CurrentUserIdProvider {
    val customerId: String
}
