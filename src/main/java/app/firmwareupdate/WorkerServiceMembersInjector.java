package app.firmwareupdate;

import dagger.MembersInjector;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.service.WorkerService;

import app.analytics.usecase.TrackingFirmwareUpdateEngine;
import gdpr.GdprFacade;
import repository.DataRepository;

/**
 * Writes directly into WorkerService fields. Most method names do not match the field written, so
 * go by the assignment.
 */
public final class WorkerServiceMembersInjector {
    public static void injectAppSetupManager(WorkerService instance, LansaLiaManager appSetupManager) {
        instance.appSetupManager = appSetupManager;
    }

    public static void injectEventBus(WorkerService instance, DataRepository eventBus) {
        // injectEventBus sets packageRepository.
        instance.packageRepository = eventBus;
    }

    public static void injectBackendService(WorkerService instance, BackendLifecycle backendService) {
        instance.backendService = backendService;
    }

    public static void injectNotificationService(WorkerService instance, FirmwareUpdateNotificationMapper notificationService) {
        // injectNotificationService sets installer.
        instance.installer = notificationService;
    }

    public static void injectHistoryStore(WorkerService instance, TrackingFirmwareUpdateEngine pumpHistoryStore) {
        // injectHistoryStore sets notificationHelper.
        instance.notificationHelper = pumpHistoryStore;
    }

    public static void injectPumpSession(WorkerService instance, GdprFacade pumpSession) {
        // injectPumpSession sets firmwareStorage.
        instance.firmwareStorage = pumpSession;
    }

    public static void injectNotificationFilter(WorkerService instance, Notifier notificationFilter) {
        // injectNotificationFilter sets notificationStore.
        instance.notificationStore = notificationFilter;
    }

    public static void injectStatusProvider(WorkerService instance, ForegroundServiceStarter statusProvider) {
        // injectStatusProvider sets stateManager.
        instance.stateManager = statusProvider;
    }
}
