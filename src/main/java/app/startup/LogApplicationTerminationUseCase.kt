/*
 * Logs the process exit reasons the platform recorded for this app since the last run, without
 * logging the same exit twice. A timestamp stored under a fixed key marks the newest exit already
 * logged. Work runs on the computation scheduler, and the caller's disposables own the
 * subscription.
 */
package app.startup

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.pririrex.minimed.data.repository.KeyedRepository
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import org.slf4j.LoggerFactory
import io.reactivex.schedulers.Schedulers

class LogApplicationTerminationUseCase(
    private val context: Context,
    private val keyValueRepository: KeyedRepository
) {

    private val logger = LoggerFactory.getLogger("LogApplicationTerminationUseCase")

    fun logPreviousTerminations(disposables: CompositeDisposable) {
        // The exit-reason API exists only from Android 11 (R), so older devices log nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // With a null package, pid 0 and limit 0, this asks for all recorded exits of the
            // calling app.
            val appExitInfo = activityManager.getHistoricalProcessExitReasons(null, 0, 0)
            if (appExitInfo.isEmpty()) {
                return
            }
            disposables.add(
                keyValueRepository
                    .get("PREVIOUS_TERMINATION_LOG_TIME", Long::class.java)
                    .toSingle(0L)
                    .flatMapCompletable { lastLogTimestamp ->
                        // Exit reasons come newest first; stop at the first one that was already logged
                        val exitsToLog = appExitInfo
                            .takeWhile { it.timestamp > lastLogTimestamp }
                        // Example: exits at 300, 200, 100 with stored time 200 give only the one
                        // at 300.
                        exitsToLog
                            .forEach { logger.debug("Exit time: {}, reason: {}, description: {}", DateTimeUtils.formatTimestamp(it.timestamp), it.reason, it.description) }

                        if (exitsToLog.isNotEmpty()) {
                            // The first entry is the newest, so storing its time makes the next
                            // run start after it.
                            keyValueRepository.add("PREVIOUS_TERMINATION_LOG_TIME", exitsToLog[0].timestamp)
                                .ignoreElement()
                        } else {
                            // Nothing new was logged, so the stored timestamp stays as it is.
                            Completable.complete()
                        }
                    }
                    .subscribeOn(Schedulers.computation())
                    .subscribe()
            )
        }
    }
}
