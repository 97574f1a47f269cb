/*
 * Dagger factory that assembles FirmwareUpdateNotificationManager from firmware-update events,
 * four notifiers (update available, download complete, unsuccessful background process and
 * transfer progress) and a ProgressMapper. The constructor and create only keep the six providers.
 * Resolution happens in get, which feeds the results to newInstance; newInstance can also be
 * called directly with instances already obtained.
 */
package app.fota;

import app.di.controller.FirmwareUpdateEvents;

import app.di.factories2.ProgressMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FotaComponentFactory implements Factory<FirmwareUpdateNotificationManager> {
    private final Provider<FirmwareUpdateEvents> dataProvider;
    private final Provider<UpdateAvailableNotifier> pairingProvider;
    private final Provider<DownloadCompleteNotifier> stateProvider;
    private final Provider<UnsuccessfulBackgroundProcessNotifier> notificationProvider;
    private final Provider<TransferProgressNotifier> handlerProvider;
    private final Provider<ProgressMapper> settingsProvider;

    public FotaComponentFactory(Provider<FirmwareUpdateEvents> dataProvider, Provider<UpdateAvailableNotifier> pairingProvider, Provider<DownloadCompleteNotifier> stateProvider, Provider<UnsuccessfulBackgroundProcessNotifier> notificationProvider, Provider<TransferProgressNotifier> handlerProvider, Provider<ProgressMapper> settingsProvider) {
        this.dataProvider = dataProvider;
        this.pairingProvider = pairingProvider;
        this.stateProvider = stateProvider;
        this.notificationProvider = notificationProvider;
        this.handlerProvider = handlerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static FotaComponentFactory create(Provider<FirmwareUpdateEvents> provider, Provider<UpdateAvailableNotifier> provider2, Provider<DownloadCompleteNotifier> provider3, Provider<UnsuccessfulBackgroundProcessNotifier> provider4, Provider<TransferProgressNotifier> provider5, Provider<ProgressMapper> provider6) {
        return new FotaComponentFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static FirmwareUpdateNotificationManager newInstance(FirmwareUpdateEvents firmwareUpdateEvents, UpdateAvailableNotifier updateAvailableNotifier, DownloadCompleteNotifier downloadCompleteNotifier, UnsuccessfulBackgroundProcessNotifier unsuccessfulBackgroundProcessNotifier, TransferProgressNotifier transferProgressNotifier, ProgressMapper progressMapper) {
        return new FirmwareUpdateNotificationManager(firmwareUpdateEvents, updateAvailableNotifier, downloadCompleteNotifier, unsuccessfulBackgroundProcessNotifier, transferProgressNotifier, progressMapper);
    }

    @Override
    public FirmwareUpdateNotificationManager get() {
        // Providers are read in field order, which maps to the newInstance parameters as follows:
        // dataProvider gives the events, pairingProvider the update-available notifier,
        // stateProvider the download-complete one, notificationProvider the unsuccessful-process
        // one, handlerProvider the transfer-progress one, and settingsProvider the mapper. Keep
        // this order in step with the parameters of newInstance when adding a dependency.
        return newInstance(dataProvider.get(), pairingProvider.get(), stateProvider.get(), notificationProvider.get(), handlerProvider.get(), settingsProvider.get());
    }
}
