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
 * Writes directly into WorkerService fields; each method is named after the field it writes.
 */
public final class WorkerServiceMembersInjector {
    public static void injectAppSetupManager(WorkerService instance, LansaLiaManager appSetupManager) {
        instance.appSetupManager = appSetupManager;
    }

    public static void injectDataRepository(WorkerService instance, DataRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }

    public static void injectBackendService(WorkerService instance, BackendLifecycle backendService) {
        instance.backendService = backendService;
    }

    public static void injectFirmwareUpdateNotificationMapper(WorkerService instance, FirmwareUpdateNotificationMapper firmwareUpdateNotificationMapper) {
        instance.firmwareUpdateNotificationMapper = firmwareUpdateNotificationMapper;
    }

    public static void injectFirmwareUpdateEngine(WorkerService instance, TrackingFirmwareUpdateEngine firmwareUpdateEngine) {
        instance.firmwareUpdateEngine = firmwareUpdateEngine;
    }

    public static void injectGdprFacade(WorkerService instance, GdprFacade gdprFacade) {
        instance.gdprFacade = gdprFacade;
    }

    public static void injectNotifier(WorkerService instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    public static void injectForegroundServiceStarter(WorkerService instance, ForegroundServiceStarter foregroundServiceStarter) {
        instance.foregroundServiceStarter = foregroundServiceStarter;
    }
}
