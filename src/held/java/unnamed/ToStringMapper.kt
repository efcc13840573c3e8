/*
 * Maps a w9h to its toString() text, ignoring the options argument.
 */
package unnamed

class ToStringMapper : eo8<w9h> {

    override fun map(data: w9h, options: mbb): String {
        return data.toString()
    }
}
