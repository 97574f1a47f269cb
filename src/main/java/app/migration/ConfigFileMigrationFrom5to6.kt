/*
 * Renames the shared-preferences XML file named after one app-name string resource to the name
 * given by another, as the migration from version 5 to 6. migrate logs right away, but the rename
 * only runs when the returned Completable is subscribed, on the subscriber's thread, because no
 * scheduler is set.
 */
package app.migration

import android.content.Context
import com.pririrex.diabetes.minimedmobile.us.R
import database.migration.Migration
import io.reactivex.Completable
import java.io.File
import org.slf4j.LoggerFactory

/**
 * This is renaming the MAS applications config file from the BC_APP_NAME based name to the mas_app_name based name.
 */
class ConfigFileMigrationFrom5to6(
    private val context: Context
) : Migration(5, 6) {

    companion object {
        private val logger = LoggerFactory.getLogger("MigrationFrom5to6")
    }

    /**
     * Does nothing when both names are equal or the old file is absent, so a second run after a
     * successful rename changes nothing.
     */
    private fun renameConfigFile() {
        val currentAppName = context.getString(R.string.BC_APP_NAME)
        val newAppName = context.getString(R.string.mas_app_name)
        if (currentAppName != newAppName) {
            val configFilePath = context.applicationInfo.dataDir + "/shared_prefs/"
            val currentConfigFile = File("$configFilePath$currentAppName.xml")
            if (currentConfigFile.exists()) {
                val newConfigFile = File("$configFilePath$newAppName.xml")
                // Renames only when no target exists or the target is older: an old file modified
                // at 2000 ms and a target at 1000 ms leads to a rename, while equal times keep the
                // target.
                if (!newConfigFile.exists() || newConfigFile.lastModified() < currentConfigFile.lastModified()) {
                    // A failed rename is only logged, so the Completable still completes normally.
                    if (currentConfigFile.renameTo(newConfigFile)) {
                        logger.debug("MAS config file renamed {}", currentConfigFile.absolutePath)
                    } else {
                        logger.error("Can't rename MAS config file {}", currentConfigFile.absolutePath)
                    }
                }
            }
        }
    }

    override fun migrate(): Completable {
        logger.debug("Start migrating from version 5 to 6")
        return Completable.fromAction {
            renameConfigFile()
        }
    }
}
