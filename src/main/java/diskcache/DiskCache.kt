/*
 * Adapts a DiskLruCache to the Cache interface by hashing each string key to its SHA-256 hex, so
 * any key becomes a fixed-length entry name. Each entry holds two files, index 0 for metadata and
 * index 1 for data. Committing and switching from a snapshot to an editor both lock the underlying
 * cache, so the entry cannot change between the two steps.
 */
package diskcache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import tk.z_2

internal class DiskCache(
    maxSize: Long,
    path: Path,
    override val fileSystem: FileSystem,
    taskRunner: z_2
) : Cache {
    val diskLruCache = DiskLruCache(
            fileSystem,
            path,
            taskRunner,
            maxSize,
    )

    override fun get(key: String): Cache.Snapshot? {
        // A miss returns null; the same key always hashes to the same entry, so get and edit
        // agree.
        val ss = diskLruCache.get(key.encodeUtf8().sha256().hex()) ?: return null
        return CacheSnapshot(ss)
    }

    override fun edit(key: String): Cache.Editor? {
        val e = diskLruCache.edit(key.encodeUtf8().sha256().hex()) ?: return null
        return CacheEditor(e)
    }

    inner class CacheEditor(
            private val editor: DiskLruCache.Editor
    ) : Cache.Editor {
        override fun abort() {
            // Passing false discards the written files instead of publishing them.
            editor.complete(false)
        }

        override val metadata: Path
            get() = editor.file(0)

        override val data: Path
            get() = editor.file(1)

        override fun commitAndGetSnapshot(): Cache.Snapshot? {
            // The entry key is already hashed, so it goes straight to the cache without being
            // hashed again.
            val snapshot = synchronized(this@DiskCache.diskLruCache) {
                editor.complete(true)
                // Commit and read the entry back under the cache lock.
                this@DiskCache.diskLruCache[editor.entry.key]
            } ?: return null

            return CacheSnapshot(snapshot)
        }
    }

    inner class CacheSnapshot(
            private val snapshot: DiskLruCache.Snapshot
    ) : Cache.Snapshot {
        override fun close() {
            snapshot.close()
        }

        override val metadata: Path
            get() = snapshot.file(0)

        override val data: Path
            get() = snapshot.file(1)

        override fun openEdit(): Cache.Editor? {
            val editor = synchronized(this@DiskCache.diskLruCache) {
                snapshot.close()
                // Close and reopen the entry for editing under the cache lock.
                this@DiskCache.diskLruCache.edit(snapshot.entry.key)
            } ?: return null
            return CacheEditor(editor)
        }

    }
}
