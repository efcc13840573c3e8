package unnamed

/**
 * Copie les caractères de cette `String` dans le tableau [destination].
 *
 * @param destination la destination
 * @param destinationOffset l'index de départ dans [destination]
 * @param startIndex l'index inclusif du début
 * @param endIndex l'index exclusif de fin
 */
fun String.copyChars(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int): Unit = (this as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
