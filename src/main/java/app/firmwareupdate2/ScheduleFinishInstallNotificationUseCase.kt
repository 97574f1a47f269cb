/*
 * Starts a named 30-minute timer and returns a Completable that shows the finish-install
 * notification when that timer emits. The notification spec comes from
 * CreateNotificationSpecUseCase and is shown on the main thread. Errors are logged and still
 * passed to the subscriber.
 */
package app.firmwareupdate2

import app.fota.CreateNotificationSpecUseCase
import org.slf4j.LoggerFactory
import scheduler.TimerManager
import io.reactivex.android.schedulers.AndroidSchedulers
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.fota.data.notification.NotificationType
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class ScheduleFinishInstallNotificationUseCase(
    private val createNotificationSpecUseCase: CreateNotificationSpecUseCase,
    private val notificationManager: NotificationPublisher,
    private val systemTimerManager: TimerManager,
) {

    companion object {
        private val logger = LoggerFactory.getLogger("ScheduleFinishInstallNotificationUseCase")
        private const val timerName = "ShowFinishInstallNotificationTimer"
    }

    fun scheduleFinishInstallNotification(): Completable {
        // The timer starts as soon as this method is called, not when the result is subscribed, so
        // a call without a subscription still starts the timer.
        systemTimerManager.schedule(TimeUnit.MINUTES.toMillis(30), timerName)
        return systemTimerManager.observeTimer(timerName)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                Completable.fromAction {
                    notificationManager.show(
                        createNotificationSpecUseCase.create(NotificationType.FINISH_INSTALL)
                    )
                }
            }
            .doOnError { logger.error("Schedule finish install notification error:", it) }
    }
}
