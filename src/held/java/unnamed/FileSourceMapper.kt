/*
 * Maps a file path to a parsed URI with the file protocol, using the path's string form as the URI
 * path.
 */
package unnamed

class FileSourceMapper : Mapper<FilePath, ParsedUri> {
    override fun map(data: FilePath, options: MapperOptions): ParsedUri {
        return buildUri(
            protocol = "file",
            path = data.toString(),
        )
    }
}
