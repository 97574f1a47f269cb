/*
 * Turns secure-session lifecycle callbacks into enrollment metrics. Start and stop bound the
 * enrollment duration span, and each active change records whether enrollment was performed.
 */
package integration.adapters

import app.metrics.MetricsRecorder
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionListener
import enrollment.EnrollmentKey

class HatsMetricsAdapter(
    private val hatsMetricsRecorder: Lazy<MetricsRecorder>
) : SecureSessionListener {
    override fun onStarted() {
        hatsMetricsRecorder.value.recordTimeSpanStart(EnrollmentKey.ENROLLMENT_DURATION)
    }

    /**
     * Recorded on every change, including a change to false.
     */
    override fun onActiveChanged(active: Boolean) {
        hatsMetricsRecorder.value.recordValue(EnrollmentKey.ENROLLMENT_PERFORMED, active)
    }

    override fun onStopped() {
        hatsMetricsRecorder.value.recordTimeSpanEnd(EnrollmentKey.ENROLLMENT_DURATION)
    }
}
