/*
 * Result state holding an r74 target; j() always reports ep4.ERROR.
 */
package unnamed

class ErrorResultState(
    @JvmField val target: r74
) : mp4() {

    override fun j(): ep4 {
        return ep4.ERROR
    }
}
