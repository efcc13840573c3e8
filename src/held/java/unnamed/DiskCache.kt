/*
 * Adapts an LRU disk store to the FileCache interface: each caller key is hashed into a store key,
 * and each entry holds two files, metadata and data. Editors and snapshots wrap the store's own
 * objects, and each can hand off to the other: a snapshot can become an editor, and an editor can
 * be committed into a snapshot.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import unnamed.ByteSequence.Companion.encodeUtf8

class DiskCache(
    val maxSize: Long,
    val directory: StoragePath,
    override val fileSystem: StorageFileSystem,
    cleanupCoroutineContext: CoroutineContext
) : FileCache {

    /**
     * Built with two values per entry, matching METADATA_INDEX and DATA_INDEX below.
     */
    private val diskLruCache = LruDiskStore(
        fileSystem = fileSystem,
        directory = directory,
        cleanupCoroutineContext = cleanupCoroutineContext,
        maxSize = maxSize,
        appVersion = VERSION,
        valueCount = ENTRY_COUNT
    )

    override fun openEditor(key: String): FileCache.Editor? {
        // Hashing turns any caller string into a hex key, so equal keys always reach the same
        // entry; a null editor from the store passes through as null.
        val editor = diskLruCache.edit(key.hashKey())
        return if (editor != null) Editor(editor) else null
    }

    override fun openSnapshot(key: String): FileCache.Snapshot? {
        val snapshot = diskLruCache.get(key.hashKey())
        return if (snapshot != null) Snapshot(snapshot) else null
    }

    class Snapshot(val snapshot: LruDiskStore.Snapshot) : FileCache.Snapshot {

        override fun edit(): Editor? {
            // The snapshot is closed and replaced by an editor on the same entry; null from the
            // store is returned unchanged.
            val editor = snapshot.closeAndEdit()
            return if (editor != null) Editor(editor) else null
        }

        override fun close() {
            snapshot.close()
        }

        override fun getData(): StoragePath = snapshot.file(DATA_INDEX)

        override fun getMetadata(): StoragePath = snapshot.file(METADATA_INDEX)
    }

    class Editor(val editor: LruDiskStore.Editor) : FileCache.Editor {

        override fun abort() {
            editor.abort()
        }

        override fun snapshot(): Snapshot? {
            // Commits the written files and returns the resulting snapshot, or null when the store
            // returns none.
            val snapshot = editor.commitAndGet()
            return if (snapshot != null) Snapshot(snapshot) else null
        }

        override fun getData(): StoragePath = editor.file(DATA_INDEX)

        override fun getMetadata(): StoragePath = editor.file(METADATA_INDEX)
    }

    /** Returns the hex-encoded digest of this key. */
    fun String.hashKey(): String = encodeUtf8().digest().hex()

    companion object {
        // Passed to the store as appVersion.
        private const val VERSION = 3
        private const val ENTRY_COUNT = 2

        // These indexes fix which file slot holds what; swapping them would make existing entries
        // return metadata as data.
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }
}
