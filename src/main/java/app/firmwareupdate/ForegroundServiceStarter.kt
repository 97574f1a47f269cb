package app.firmwareupdate

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import com.pririrex.minimed.bl.notification.FeatureFlags
import com.pririrex.minimed.bl.notification.NotificationChannelType
import com.pririrex.minimed.bl.notification.Notifier
import com.pririrex.minimed.service.WorkerService

class ForegroundServiceStarter(
    private val androidNotificationChecker: FeatureFlags,
    private val notificationManager: NotificationManager
) {
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null

    fun dispose() {
        disposables?.dispose()
    }

    /**
     * Starts WorkerService and re-attaches the notifier whenever the status channel is replaced or
     * re-enabled. The first flag value is skipped because startWith(true) already gives the attach
     * at start.
     */
    fun startForeground(service: Service, notifier: Notifier) {
        // Android expects a service started this way to enter the foreground soon after; the
        // attach calls below follow for that.
        service.startForegroundService(Intent(service, WorkerService::class.java))
        // Dispose any earlier value so a repeated call does not leave its subscriptions running.
        disposables?.dispose()
        disposables = io.reactivex.disposables.CompositeDisposable()
        disposables?.add(
            NotificationChannelType.STATUS
                .channelReplacedEvent
                .subscribe(
                    { channel: android.app.NotificationChannel ->
                        logger.debug(
                            "Calling Service.startForeground(STATUS.getChannelReplacedEvent)..."
                        )
                        // A replaced channel comes with a new id, so the notification is attached
                        // again under it.
                        notifier.attachToService(service, channel.id)
                    },
                    { logger.warn(
                        "Failed to start service in foreground", it) }
                )
        )
        // Attach once at start, then again whenever the status channel becomes enabled
        disposables?.add(
            androidNotificationChecker
                .observeFeature(NotificationChannelType.STATUS)
                .skip(1)
                .filter { it }
                .startWith(true)
                .subscribe(
                    {
                        // Fetched on each emission so the current status channel id is used.
                        val channel =
                            NotificationChannelType.STATUS.provideChannel(service, notificationManager)
                        logger.debug("Calling Service.startForeground(communicationChecker)...")
                        notifier.attachToService(service, channel.id)
                    },
                    { logger.warn("Failed to start service in foreground", it) }
                )
        )
    }

    companion object {
        @JvmStatic
        private val logger =
            org.slf4j.LoggerFactory.getLogger("StartForegroundAndEnsureForegroundIconUpdatedUponChannelEnablingUseCase")
    }
}
