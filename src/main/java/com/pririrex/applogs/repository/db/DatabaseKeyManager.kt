package com.pririrex.applogs.repository.db

import com.pririrex.applogs.utils.Base64Coder
import com.pririrex.applogs.utils.internallogger.Logger
import com.pririrex.applogs.utils.keyfactory.KeyFactory
import com.pririrex.securerepositories.RepositoryError
import com.pririrex.securerepositories.RepositoryListener
import com.pririrex.securerepositories.StorageSecureRepository
import java.util.concurrent.CountDownLatch

/**
 * The class is responsible for getting/creating a database key.
 *
 * @property storageSecureRepository provides an ability to store data in a secure way.
 */
internal class DatabaseKeyManager(private val storageSecureRepository: StorageSecureRepository) {

    companion object {
        const val APP_LOGS_DATABASE_KEY = "APP_LOGS_DATABASE_KEY"

        private val LOGGER = Logger.get("KeyManager")
    }

    /**
     * Generate database key.
     */
    private fun generateDataBaseKey(): String {
        LOGGER.debug("Generating database key.")
        // The raw AES key bytes are Base64 encoded so they can be stored as a string.
        return KeyFactory.generateAesKey().encoded.let { Base64Coder.encodeToString(it) }
    }

    /**
     * Put database key to the secure store with listener.
     */
    private fun setDataInSecureStore(databaseKey: String) {
        // Blocks until the key is stored; if it cannot be stored, an exception is thrown so the
        // new key is not used.
        var stored = false
        val latch = CountDownLatch(1)
        storageSecureRepository.putData(APP_LOGS_DATABASE_KEY, databaseKey, object : RepositoryListener {
            override fun onError(repositoryError: RepositoryError) {
                latch.countDown()
            }

            override fun onSuccess(data: String) {
                stored = true
                latch.countDown()
            }
        })
        latch.await()
        if (!stored) {
            throw NullPointerException("Cannot store the database key.")
        }
    }

    /**
     * Return database key from the secure store else generate a new one and save it to the secure store.
     */
    @Throws(InterruptedException::class)
    fun getDatabaseKey(): String {
        var databaseKey: String? = null
        var generated = false

        // The repository answers through a callback, so the latch blocks this thread until one of
        // them runs. If neither is called, await never returns.
        val latch = CountDownLatch(1)
        storageSecureRepository.requestData(APP_LOGS_DATABASE_KEY, object : RepositoryListener {
            // Only a missing key makes a new key, which is generated and stored; any other error
            // leaves the stored key in place and gives no key.
            override fun onError(repositoryError: RepositoryError) {
                if (repositoryError.errorType != RepositoryError.ErrorType.DATA_NOT_FOUND) {
                    LOGGER.debug("The key for AppLogs database cannot be read.")
                    latch.countDown()
                    return
                }
                // The key is missing, so the generated key will be put into the secure store
                LOGGER.debug("The key for AppLogs database is absent.")
                databaseKey = generateDataBaseKey()
                generated = true
                latch.countDown()
            }

            override fun onSuccess(key: String) {
                LOGGER.debug("The database key was requested successfully")
                databaseKey = key
                latch.countDown()
            }
        })
        latch.await()
        if (generated) {
            setDataInSecureStore(databaseKey!!)
        }
        // The lambda throws NullPointerException itself, so callers see that instead of the
        // IllegalArgumentException require would normally raise.
        require(databaseKey != null) {
            throw NullPointerException("Cannot obtain the database key.")
        }
        return databaseKey!!
    }
}
