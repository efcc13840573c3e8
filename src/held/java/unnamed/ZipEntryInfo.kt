/*
 * Holds the metadata of one zip entry, where -1 or null marks a field that was not set. The entry
 * is immutable apart from its children list. Extended timestamps are attached by copying the entry
 * through withExtendedTimes. The time getters prefer NTFS filetimes, then extended-timestamp
 * seconds, and for last-modified finally the DOS date and time. Each returns epoch milliseconds,
 * or null when no source is present.
 */
package unnamed

internal class ZipEntryInfo(
    private val canonicalPath: FilePath,
    private val isDirectory: Boolean = false,
    private val comment: String = "",
    private val crc: Long = -1,
    private val compressedSize: Long = -1,
    private val size: Long = -1,
    private val compressionMethod: Int = -1,
    private val offset: Long = -1,
    private val dosLastModifiedAtDate: Int = -1,
    private val dosLastModifiedAtTime: Int = -1,
    private val ntfsLastModifiedAtFiletime: Long? = null,
    private val ntfsLastAccessedAtFiletime: Long? = null,
    private val ntfsCreatedAtFiletime: Long? = null,
    private val extendedLastModifiedAtSeconds: Int? = null,
    private val extendedLastAccessedAtSeconds: Int? = null,
    private val extendedCreatedAtSeconds: Int? = null,
) {
    /**
     * getChildren returns this list itself rather than a copy.
     */
    private val children = mutableListOf<FilePath>()

    /**
     * Returns a new entry with every other field copied and the three extended timestamps
     * replaced, so passing null clears a value that was set before.
     */
    fun withExtendedTimes(
        extendedLastModifiedAtSeconds: Int?,
        extendedLastAccessedAtSeconds: Int?,
        extendedCreatedAtSeconds: Int?,
    ): ZipEntryInfo {
        return ZipEntryInfo(
            canonicalPath = canonicalPath,
            isDirectory = isDirectory,
            comment = comment,
            crc = crc,
            compressedSize = compressedSize,
            size = size,
            compressionMethod = compressionMethod,
            offset = offset,
            dosLastModifiedAtDate = dosLastModifiedAtDate,
            dosLastModifiedAtTime = dosLastModifiedAtTime,
            ntfsLastModifiedAtFiletime = ntfsLastModifiedAtFiletime,
            ntfsLastAccessedAtFiletime = ntfsLastAccessedAtFiletime,
            ntfsCreatedAtFiletime = ntfsCreatedAtFiletime,
            extendedLastModifiedAtSeconds = extendedLastModifiedAtSeconds,
            extendedLastAccessedAtSeconds = extendedLastAccessedAtSeconds,
            extendedCreatedAtSeconds = extendedCreatedAtSeconds,
        )
    }

    fun getCanonicalPath(): FilePath = canonicalPath

    fun getChildren(): List<FilePath> = children

    fun getCompressedSize(): Long = compressedSize

    fun getCompressionMethod(): Int = compressionMethod

    fun getCreatedAtMillis(): Long? {
        return when {
            // NTFS filetimes are converted with filetimeToEpochMillis and take precedence over the
            // extended value when both are set.
            ntfsCreatedAtFiletime != null -> ntfsCreatedAtFiletime.filetimeToEpochMillis()
            // Extended timestamps are whole seconds, so 1,700,000,000 becomes 1,700,000,000,000
            // ms; toLong runs before the multiply so the product cannot overflow Int.
            extendedCreatedAtSeconds != null -> extendedCreatedAtSeconds.toLong() * 1000
            else -> null
        }
    }

    fun getLastAccessedAtMillis(): Long? {
        return when {
            ntfsLastAccessedAtFiletime != null -> ntfsLastAccessedAtFiletime.filetimeToEpochMillis()
            extendedLastAccessedAtSeconds != null -> extendedLastAccessedAtSeconds.toLong() * 1000
            else -> null
        }
    }

    fun getLastModifiedAtMillis(): Long? {
        return when {
            ntfsLastModifiedAtFiletime != null -> ntfsLastModifiedAtFiletime.filetimeToEpochMillis()
            extendedLastModifiedAtSeconds != null -> extendedLastModifiedAtSeconds.toLong() * 1000
            // The DOS branch is chosen by the time field alone. The date is the receiver and the
            // time is passed as the argument.
            dosLastModifiedAtTime != -1 -> dosLastModifiedAtDate.dosDateTimeToEpochMillis(dosLastModifiedAtTime)
            else -> null
        }
    }

    fun getOffset(): Long = offset

    fun getSize(): Long = size

    fun isDirectory(): Boolean = isDirectory
}
