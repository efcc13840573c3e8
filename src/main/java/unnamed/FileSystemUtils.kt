package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileMetadata
import okio.FileSystem
import okio.Path

/**
 * Creates `dir` and its parent directories if necessary. Does not throw an exception if `dir` or
 * any of its parents already exist.
 *
 * @param mustCreate if true, this throws if `dir` already exists.
 */
@Throws(IOException::class)
fun FileSystem.createDirectories(
    dir: Path,
    mustCreate: Boolean,
) {
    // Collect the path components that do not exist yet, top-down.
    val existingPaths = ArrayDeque<Path>()
    // Walks up until it reaches an existing ancestor or a null parent. addFirst puts the outermost
    // missing path first, so existingPaths actually holds the paths that are missing.
    var p: Path? = dir
    while (p != null && !exists(p)) {
        existingPaths.addFirst(p)
        p = p.parent
    }

    // An empty list means dir itself already exists.
    if (mustCreate && existingPaths.isEmpty()) {
        throw IOException("$dir already exists.")
    }

    // Create the missing directories, outermost first.
    for (pathToCreate in existingPaths) {
        // A failure partway through leaves the outer directories already created.
        createDirectory(pathToCreate)
    }
}

fun FileSystem.exists(path: Path) = metadataOrNull(path) != null

/**
 * Returns metadata for `path`, throwing if it doesn't exist.
 *
 * @throws IOException if [path] doesn't exist or its metadata cannot be read.
 */
@Throws(IOException::class)
fun FileSystem.metadataOrThrow(path: Path): FileMetadata {
    // FileNotFoundException is an IOException, so callers catching IOException also cover the
    // missing case.
    return metadataOrNull(path) ?: throw FileNotFoundException("no such file: $path")
}
