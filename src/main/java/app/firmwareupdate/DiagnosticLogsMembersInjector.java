package app.firmwareupdate;

import android.app.NotificationManager;

import dagger.MembersInjector;

import com.pririrex.minimed.service.DiagnosticLogsService;

import app.diagnostics.DiagnosticLogsManager;

/**
 * Writes directly into DiagnosticLogsService fields.
 */
public final class DiagnosticLogsMembersInjector {
    public static void injectLogWriter(DiagnosticLogsService instance, DiagnosticLogsManager logWriter) {
        // injectLogWriter sets the logExporter field.
        instance.logExporter = logWriter;
    }

    public static void injectNotificationManager(DiagnosticLogsService instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
