package app.firmwareupdate;

import android.app.NotificationManager;

import dagger.MembersInjector;

import com.pririrex.minimed.service.DiagnosticLogsService;

import app.diagnostics.DiagnosticLogsManager;

/**
 * Writes directly into DiagnosticLogsService fields.
 */
public final class DiagnosticLogsMembersInjector {
    public static void injectDiagnosticLogsManager(DiagnosticLogsService instance, DiagnosticLogsManager diagnosticLogsManager) {
        instance.diagnosticLogsManager = diagnosticLogsManager;
    }

    public static void injectNotificationManager(DiagnosticLogsService instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
