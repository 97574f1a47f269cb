/*
 * Wraps one diagnostic log's data in a remote-log object with a header of mostly fixed fields. The
 * header carries the current time from the injected clock and an instance identifier that joins
 * the caller's id with the OS version and device model from the environment provider. buildLog is
 * the only public entry point: it builds the header, then the payload, and joins the two.
 */
package app.di6

import com.pririrex.minimed.data.syvador.model.BleNgpDiagnosticRemoteLog
import com.pririrex.minimed.data.syvador.model.DiagnosticLogHeader
import com.pririrex.minimed.data.syvador.model.DiagnosticLogPayload
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils
import app.platform.Clock
import app.platform.EnvironmentInfoProvider
import diagnostics.DiagnosticLogData

class DiagnosticLogBuilder(
    private val localTimeProvider: Clock,
    private val infoProvider: EnvironmentInfoProvider
) {

    private fun buildHeader(userId: String, appInstanceId: String, tag: String): DiagnosticLogHeader
    {
        return DiagnosticLogHeader()
            .kind(DiagnosticLogHeader.KindEnum.BLENGP)
            .propertyClass(DiagnosticLogHeader.PropertyClassEnum.LOG)
            .version(1)
            .type("TRACE")
            .userId(userId)
            .appID(DiagnosticLogHeader.AppIDEnum.CONNECT)
            .clientDateTime(DateTimeUtils.formatIso8601(localTimeProvider.getCurrentTimeMillis(), localTimeProvider.getTimeZone()))
            .appVersion("2.5.0")
            .tag(tag)
            .appInstanceId(buildAppInstanceId(appInstanceId))
    }

    private fun buildAppInstanceId(applicationId: String): String {
        // Example: id "abc", OS version "14" and model "X1" give "abc:android:14:X1".
        return "$applicationId:android:${infoProvider.osVersion}:${infoProvider.deviceModel}"
    }

    fun buildLog(userId: String, appInstanceId: String, diagnosticLogs: DiagnosticLogData): BleNgpDiagnosticRemoteLog
    {
        val header = buildHeader(userId, appInstanceId, diagnosticLogs.tag)
        val payload = DiagnosticLogPayload().data(diagnosticLogs.data)
        return BleNgpDiagnosticRemoteLog()
            .header(header)
            .payload(payload)
    }
}
