/*
 * Builds the set of migrations that bring stored app data up through successive schema versions,
 * handing each one the repositories, application or logger configurator it works on from the given
 * component. The result is a hash set, so its iteration order does not follow the version steps in
 * the class names.
 */
package app.startup

import android.app.Application
import app.di.component.MainComponent
import app.logging.AppLoggerConfigurator
import app.migration.ConfigFileMigrationFrom5to6
import app.migration.CountrySelectionMigrationFrom2to3
import app.migration.Migration1To2
import app.migration.LoggerKeyMigrationFrom3to4
import app.migration.NotificationChannelMigrationFrom4to5
import database.migration.Migration

object AppInitializerFactory {
    /**
     * Each call creates new migration instances.
     */
    fun createInitializers(
        application: Application,
        dataComponent: MainComponent,
        appLoggerConfigurator: AppLoggerConfigurator
    ): Set<Migration> =
        hashSetOf(
            Migration1To2(
                dataComponent.userRepository,
                dataComponent.syvadorRepository,
                dataComponent.settingsRepository
            ),
            CountrySelectionMigrationFrom2to3(dataComponent.userRepository),
            LoggerKeyMigrationFrom3to4(dataComponent.userRepository, appLoggerConfigurator),
            NotificationChannelMigrationFrom4to5(application),
            ConfigFileMigrationFrom5to6(application)
        )
}
