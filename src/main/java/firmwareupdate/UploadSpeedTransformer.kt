/*
 * Turns upload progress events into UPLOADING states, each carrying an upload speed. The speed is
 * measured over a sliding window of events from the last 60 seconds. The event list belongs to the
 * instance and is shared by every stream it is applied to, so reset should be called before the
 * measurements of a new upload begin.
 */
package firmwareupdate

import app.firmware.update.ProgressEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState
import java.util.Collections
import java.util.concurrent.TimeUnit

class UploadSpeedTransformer : FlowableTransformer<ProgressEvent, InstalledPackageState> {

    /**
     * Events are kept in arrival order, so the first entry is the oldest event in the window and
     * the last is the newest.
     */
    private val events = Collections.synchronizedList(mutableListOf<ProgressEvent>())

    override fun apply(upstream: Flowable<ProgressEvent>): Publisher<InstalledPackageState> {
        // concatMap records and maps events one at a time in order, so each speed includes the
        // event it is emitted with.
        return upstream.concatMap { event ->
            recordEvent(event)
            Flowable.just(
                InstalledPackageState(
                    InstalledPackageState.Stage.UPLOADING,
                    event.bytesTransferred,
                    event.totalBytes,
                    getSpeed(),
                ),
            )
        }
    }

    /**
     * The list is cleared only when the returned Completable is subscribed.
     */
    fun reset(): Completable = Completable.fromAction { events.clear() }

    private fun recordEvent(event: ProgressEvent) {
        // The window is measured from the current event's timestamp. For example, with events at
        // 0, 30000 and 61000 ms, the one at 0 is dropped and the one at 30000 is kept. The current
        // event itself is never removed.
        events.add(event)
        // Keep only the events of the last 60 seconds up to this one.
        events.removeAll { event.timestamp - it.timestamp > TimeUnit.SECONDS.toMillis(60) }
    }

    /** Bytes per second between the oldest and the newest recorded event, or null when none is recorded. */
    private fun getSpeed(): Int? {
        // Inside apply the current event was just added, so the speed is never null there.
        if (events.isNotEmpty()) {
            val last = events.last()
            val first = events.first()
            val bytes = last.bytesTransferred - first.bytesTransferred
            val seconds = TimeUnit.MILLISECONDS.toSeconds(last.timestamp - first.timestamp)
            // Seconds are truncated. For example, 50000 bytes over 10500 ms gives 10 s and a speed
            // of 5000. Spans under one second, or no growth in bytes, give 0.
            return if (bytes > 0 && seconds > 0) (bytes / seconds).toInt() else 0
        }
        return null
    }
}
