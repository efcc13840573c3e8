package unnamed

/** The app logo the sign-in screens show. */
interface LogoManager {
    fun getLogoResourceId(): Int
}
