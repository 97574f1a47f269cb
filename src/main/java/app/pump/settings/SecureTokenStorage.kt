/*
 * Keeps a token in a secure repository, split into chunks stored under consecutive indexed keys.
 * Reads, writes and clears are Rx types that do their work when subscribed. Reading and clearing
 * walk the indices from zero until a lookup fails. The locked methods synchronize on the instance.
 */
package app.pump.settings

import com.pririrex.securerepositories.RepositoryError
import com.pririrex.securerepositories.RepositoryListener
import com.pririrex.securerepositories.StorageSecureRepository
import io.reactivex.Completable
import io.reactivex.Maybe

class SecureTokenStorage(private val repository: StorageSecureRepository) {
    /**
     * An empty join means no chunk was found at index 0, so the Maybe completes empty.
     */
    fun read(): Maybe<String> {
        return Maybe.fromCallable { readLocked() }
            .flatMap { token -> if (token.isEmpty()) Maybe.empty() else Maybe.just(token) }
    }

    fun write(token: String): Completable {
        return Completable.fromAction { writeLocked(token) }
    }

    fun clear(): Completable {
        return Completable.fromAction { clearLocked() }
    }

    // Reads chunks at consecutive indices until a lookup fails and joins them.
    @Synchronized
    private fun readLocked(): String {
        var token = ""
        // Each found chunk is appended and the next index is requested, and a null ends the walk.
        // With chunks at 0 and 1 and none at 2, token is chunk0 + chunk1.
        fun readChunksInto(index: Int) {
            requestChunk(index) { chunkData ->
                if (chunkData == null) {
                    return@requestChunk
                }
                token += chunkData
                readChunksInto(index + 1)
            }
        }
        readChunksInto(0)
        return token
    }

    // Replaces the stored token with the new one, split into chunks of at most CHUNK_SIZE bytes.
    @Synchronized
    private fun writeLocked(token: String) {
        // Otherwise a shorter new token would read back with leftovers: old chunks 0 to 2 under a
        // new chunk 0 give new0 + old1 + old2.
        clearChunks()

        val tokenBytes = token.toByteArray(Charsets.UTF_8)
        var offset = 0
        val chunks = mutableListOf<String>()
        while (offset < tokenBytes.size) {
            var length = minOf(CHUNK_SIZE, tokenBytes.size - offset)
            // Bytes matching 10xxxxxx continue a multi-byte character, so length shrinks until the
            // cut falls on a character start. For a 3-byte character at offset 127, length drops
            // from 128 to 127.
            while (offset + length < tokenBytes.size && (tokenBytes[offset + length].toInt() and 0xC0) == 0x80) {
                length--
            }
            chunks.add(String(tokenBytes, offset, length, Charsets.UTF_8))
            offset += length
        }

        // With no chunks, stored stays true, so an empty token only leaves the repository cleared.
        var stored = true
        fun writeChunksFrom(index: Int) {
            putChunk(index, chunks[index]) { chunkStored ->
                // A failed put stops the write, so no later chunk is left behind it.
                stored = chunkStored
                if (chunkStored && index + 1 < chunks.size) {
                    writeChunksFrom(index + 1)
                }
            }
        }
        if (chunks.isNotEmpty()) {
            writeChunksFrom(0)
        }
        // Partly written chunks are deleted so an incomplete token is never read back.
        if (!stored) {
            clearChunks()
            throw IllegalStateException("Token was not fully stored")
        }
    }

    @Synchronized
    private fun clearLocked() {
        clearChunks()
    }

    // Deletes chunks at consecutive indices until a lookup fails.
    private fun clearChunks() {
        fun clearChunksFrom(index: Int) {
            requestChunk(index) { chunkData ->
                if (chunkData == null) {
                    return@requestChunk
                }
                deleteChunk(index)
                clearChunksFrom(index + 1)
            }
        }
        clearChunksFrom(0)
    }

    /**
     * Any RepositoryError becomes null, which the read and clear walks treat as the end of the
     * chunks.
     */
    private fun requestChunk(index: Int, onResult: (String?) -> Unit) {
        repository.requestData(
            KEY_PREFIX + index,
            object : RepositoryListener {
                override fun onSuccess(data: String) {
                    onResult(data)
                }

                override fun onError(e: RepositoryError) {
                    onResult(null)
                }
            }
        )
    }

    private fun putChunk(index: Int, data: String, onCompletion: (Boolean) -> Unit) {
        repository.putData(
            KEY_PREFIX + index,
            data,
            object : RepositoryListener {
                override fun onSuccess(data: String) {
                    onCompletion(true)
                }

                override fun onError(e: RepositoryError) {
                    onCompletion(false)
                }
            }
        )
    }

    private fun deleteChunk(index: Int) {
        repository.deleteData(KEY_PREFIX + index)
    }

    companion object {
        /**
         * Keys are this prefix plus the decimal index, such as device_token0.
         */
        private const val KEY_PREFIX = "device_token"
        private const val CHUNK_SIZE = 128
    }
}
