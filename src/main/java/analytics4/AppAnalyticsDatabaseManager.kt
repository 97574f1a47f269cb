package analytics4

import android.content.Context
import app.crypto.Base64Encoder
import app.crypto.KeyManager
import com.pririrex.appanalytics.repository.AppAnalyticsDatabase
import com.pririrex.securerepositories.RepositoryError
import com.pririrex.securerepositories.RepositoryListener
import com.pririrex.securerepositories.StorageSecureRepository
import androidx.room.Room
import java.util.concurrent.CountDownLatch
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.slf4j.LoggerFactory

/**
 * Manager class for creating and accessing Database.
 */
internal class AppAnalyticsDatabaseManager(private val secureStorage: StorageSecureRepository) {

    /**
     * Generates database key.
     */
    private fun generateDatabaseKey(): String {
        return Base64Encoder.encode(KeyManager.generateAesKey().encoded)
    }

    /**
     * Returns database key.
     */
    private fun fetchDatabaseKey(): String {
        var result: String? = null
        var generated = false
        // Blocks the caller until a listener fires, so this must not run on the thread that
        // delivers these callbacks, or await never returns.
        val latch = CountDownLatch(1)

        secureStorage.requestData(APP_ANALYTICS_DATABASE_KEY, object : RepositoryListener {
            override fun onSuccess(key: String?) {
                result = key
                latch.countDown()
            }

            // Only a missing entry produces a fresh key; any other error leaves the stored key in
            // place and gives no key.
            override fun onError(error: RepositoryError?) {
                if (error?.errorType != RepositoryError.ErrorType.DATA_NOT_FOUND) {
                    logger.debug("Cannot read app analytics database key: {}.", error?.errorType)
                    latch.countDown()
                    return
                }
                result = generateDatabaseKey().apply {
                    logger.debug("Generated app analytics database key.")
                }
                generated = true
                latch.countDown()
            }
        })

        latch.await()
        // A generated key is used only once it is stored.
        if (generated) {
            storeDatabaseKey(result!!)
        }
        // Null is reached when onSuccess delivers a null key or the stored key cannot be read.
        return result ?: throw NullPointerException("Cannot obtain the database key.")
    }

    /**
     * Stores database key.
     *
     * @param key Key to be stored.
     */
    private fun storeDatabaseKey(key: String) {
        // Blocks until the key is stored; if it cannot be stored, an exception is thrown so the
        // new key is not used.
        var stored = false
        val latch = CountDownLatch(1)
        secureStorage.putData(APP_ANALYTICS_DATABASE_KEY, key, object : RepositoryListener {
            override fun onSuccess(key: String?) {
                logger.debug("App analytics database key stored into repository.")
                stored = true
                latch.countDown()
            }

            override fun onError(error: RepositoryError?) {
                logger.debug("Cannot store app analytics database key: {}.", error?.errorType)
                latch.countDown()
            }
        })
        latch.await()
        if (!stored) {
            throw NullPointerException("Cannot store the database key.")
        }
    }

    /**
     * Creates Room database.
     *
     * @param context Context.
     * @return Database.
     */
    fun createDatabase(context: Context): AppAnalyticsDatabase {
        // Blocks until the key arrives, so database creation blocks too.
        val passphrase = fetchDatabaseKey()

        // The passphrase chars are converted to SQLCipher key bytes, so the same stored string
        // must come back to reopen this file.
        return Room.databaseBuilder(context, AppAnalyticsDatabase::class.java, "app-analytics.db")
            .allowMainThreadQueries()
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(passphrase.toCharArray())))
            .build()
    }

    companion object {
        private const val APP_ANALYTICS_DATABASE_KEY = "APP_ANALYTICS_DATABASE_KEY"

        private val logger = LoggerFactory.getLogger("AppAnalyticDatabaseManager")
    }
}
