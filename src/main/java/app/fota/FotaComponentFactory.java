package app.fota;

import app.di.controller.FirmwareUpdateEvents;

import app.di.factories2.ProgressMapper;

import ej.d_2;

import ik.a_2;

public final class FotaComponentFactory implements d_2<FirmwareUpdateNotificationManager> {
    /**
     * Field names do not follow the types. pairingProvider holds UpdateAvailableNotifier,
     * stateProvider holds DownloadCompleteNotifier, notificationProvider holds
     * UnsuccessfulBackgroundProcessNotifier, handlerProvider holds TransferProgressNotifier and
     * settingsProvider holds ProgressMapper.
     */
    private final a_2<FirmwareUpdateEvents> dataProvider;
    private final a_2<UpdateAvailableNotifier> pairingProvider;
    private final a_2<DownloadCompleteNotifier> stateProvider;
    private final a_2<UnsuccessfulBackgroundProcessNotifier> notificationProvider;
    private final a_2<TransferProgressNotifier> handlerProvider;
    private final a_2<ProgressMapper> settingsProvider;

    public FotaComponentFactory(a_2<FirmwareUpdateEvents> dataProvider, a_2<UpdateAvailableNotifier> pairingProvider, a_2<DownloadCompleteNotifier> stateProvider, a_2<UnsuccessfulBackgroundProcessNotifier> notificationProvider, a_2<TransferProgressNotifier> handlerProvider, a_2<ProgressMapper> settingsProvider) {
        this.dataProvider = dataProvider;
        this.pairingProvider = pairingProvider;
        this.stateProvider = stateProvider;
        this.notificationProvider = notificationProvider;
        this.handlerProvider = handlerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static FotaComponentFactory create(a_2<FirmwareUpdateEvents> provider, a_2<UpdateAvailableNotifier> provider2, a_2<DownloadCompleteNotifier> provider3, a_2<UnsuccessfulBackgroundProcessNotifier> provider4, a_2<TransferProgressNotifier> provider5, a_2<ProgressMapper> provider6) {
        return new FotaComponentFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static FirmwareUpdateNotificationManager newInstance(FirmwareUpdateEvents firmwareUpdateEvents, UpdateAvailableNotifier updateAvailableNotifier, DownloadCompleteNotifier downloadCompleteNotifier, UnsuccessfulBackgroundProcessNotifier unsuccessfulBackgroundProcessNotifier, TransferProgressNotifier transferProgressNotifier, ProgressMapper progressMapper) {
        return new FirmwareUpdateNotificationManager(firmwareUpdateEvents, updateAvailableNotifier, downloadCompleteNotifier, unsuccessfulBackgroundProcessNotifier, transferProgressNotifier, progressMapper);
    }

    @Override
    public FirmwareUpdateNotificationManager get() {
        // The six argument types all differ, so a misordered argument fails to compile. Each call
        // builds a new manager from freshly read providers.
        return newInstance(dataProvider.get(), pairingProvider.get(), stateProvider.get(), notificationProvider.get(), handlerProvider.get(), settingsProvider.get());
    }
}
