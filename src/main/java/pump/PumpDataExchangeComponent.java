package pump;

import android.content.Context;

import app.appstatus.AppStatusManager;
import app.ble.BleStatusProvider;
import app.format.PumpTimeStatusUpdaterFactory;
import app.format.StatusUpdater;
import app.history.HistoryDataRepository;
import app.history.map.HistoryRefTimeTransformer;
import app.platform.Clock;
import app.platform2.ElapsedRealtimeClock;
import app.pump.connection.PowerManagerFactory;
import app.pump.connection.PumpConnectionComponent;
import app.pump.status.HistoryAndTraceCollector;
import app.pump.status.HistoryAndTraceCollectorFactory;
import app.pump.status.MainDataExchangeWorkflowFactory;
import app.pump.status.PumpDataCollectorFactory;
import app.pump.status.RetrievePumpBatteryLevelWorkflowFactory;
import app.pump.status.ReadPumpInfoAndFeaturesWorkflowFactory;
import app.pump.status.RetrieveCurrentPumpTimeWorkflowFactory;
import app.pump.status.RetrieveSensorBatteryLevelWorkflowFactory;
import app.pump.status.RetrieveTherapyDataWorkflow;
import app.pump.status.StatusUpdateMonitor;
import app.pump.status.StatusUpdateMonitorFactory;
import app.pump.status.StatusUpdateProcessor;
import app.pump.status.WorkflowFactory;
import app.rx.SingleThreadSchedulerProvider;
import app.syvador.periodic.InternetConnectionChecker;
import app.timer.TimerManager;
import auth.AuthService;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.pump.hat.HatTransferManager;
import com.pririrex.minimed.bl.pump.hat.HatTransferManagerImpl;
import com.pririrex.minimed.bl.pump.idshistory.AppComponentImpl;
import com.pririrex.minimed.bl.pump.idshistory.AppComponentImpl_Factory;
import com.pririrex.minimed.bl.pump.idshistory.BackfillBaseHistoryIterationFactory;
import com.pririrex.minimed.bl.pump.idshistory.BackfillPastHistoryIterationFactory;
import com.pririrex.minimed.bl.pump.idshistory.HistoryIterationFactory;
import com.pririrex.minimed.bl.pump.idshistory.HistoryStoreFactory;
import com.pririrex.minimed.bl.pump.idshistory.LocalHistoryLookupFactory;
import com.pririrex.minimed.bl.pump.idshistory.LocalHistoryMatchIterationFactory;
import com.pririrex.minimed.bl.pump.idshistory.PumpHistoryFetcherFactory;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCaches;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

import config.ConfigHolder;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import pump.ids.api.IdsHistoryStreams;

import session.Session;

/**
 * The data exchange after connecting, wired from the generated factories in the form of the
 * hand-written components: the workflows of {@link app.pump.status.MainDataExchangeWorkflow}, the
 * IDS history backfill, the history-and-trace collector on {@link HatTransferManagerImpl}, the
 * status update monitor and processor, and the {@link PumpDataManager} that runs them. The
 * application component hands in the providers it holds, and the pump connection component the
 * connection's state, SAKE session and configuration. One instance per application component.
 */
public final class PumpDataExchangeComponent {

    private final Provider<PumpDataManager> pumpDataManager;

    public PumpDataExchangeComponent(Provider<Context> context,
                                     Provider<TypedRepository> typedRepository,
                                     Provider<KeyedRepository> keyedRepository,
                                     Provider<HistoryDataRepository> historyDataRepository,
                                     Provider<HistoryRefTimeTransformer> historyRefTimeTransformer,
                                     Provider<Session> session,
                                     Provider<AppStatusManager> appStatusManager,
                                     Provider<SingleThreadSchedulerProvider> singleThreadSchedulerProvider,
                                     Provider<Clock> clock,
                                     Provider<ElapsedRealtimeClock> elapsedRealtimeClock,
                                     Provider<TimerManager> timerManager,
                                     Provider<BleStatusProvider> bleStatusProvider,
                                     Provider<PumpTimeSource> pumpTimeSource,
                                     Provider<PumpDataSource> pumpDataSource,
                                     Provider<InternetConnectionChecker> internetConnectionChecker,
                                     Provider<AuthService> authService,
                                     Provider<SecureSessionsManager> secureSessionsManager,
                                     Provider<PumpTherapyDataApi> pumpTherapyDataApi,
                                     Provider<HatServiceOperator> hatServiceOperator,
                                     Provider<HistoryAndTraceDownloader> historyAndTraceDownloader,
                                     PumpConnectionComponent pumpConnection) {
        Provider<ConfigHolder> configHolder = pumpConnection::getPostConnectionRoutine;
        Provider<CommunicationWakeLock> wakeLock = DoubleCheck.provider(WakeLockFactory.create(PowerManagerFactory.create(context)));
        Provider<StatusUpdater> statusUpdater = DoubleCheck.provider(PumpTimeStatusUpdaterFactory.create(typedRepository, pumpTimeSource))::get;

        // IDS history backfill: one store, fetcher and local lookup shared by the iterations (raw
        // providers: their types are package-private to the backfill).
        Provider historyStore = DoubleCheck.provider(HistoryStoreFactory.create(keyedRepository));
        Provider historyFetcher = PumpHistoryFetcherFactory.create(pumpTherapyDataApi, historyRefTimeTransformer);
        Provider localLookup = LocalHistoryLookupFactory.create(historyDataRepository, historyRefTimeTransformer);
        Provider<AppComponentImpl> idsHistoryImpl = DoubleCheck.provider(AppComponentImpl_Factory.create(historyDataRepository,
                BackfillBaseHistoryIterationFactory.create(historyStore, historyFetcher, localLookup, historyDataRepository, session),
                BackfillPastHistoryIterationFactory.create(historyStore, historyFetcher, localLookup, historyDataRepository, session),
                HistoryIterationFactory.create(historyStore, historyFetcher, localLookup, historyDataRepository, session),
                historyStore, appStatusManager, LocalHistoryMatchIterationFactory.create(historyStore, localLookup, historyFetcher), statusUpdater));
        Provider<IdsHistoryStreams> idsHistory = idsHistoryImpl::get;

        // Status notifications from the pump and their processing.
        Provider<StatusUpdateMonitor> statusUpdateMonitor = DoubleCheck.provider(StatusUpdateMonitorFactory.create(pumpTherapyDataApi,
                DoubleCheck.provider(PumpDataExchangeMonitorProvider.create(timerManager, configHolder, typedRepository, bleStatusProvider, statusUpdater))));
        Provider<StatusUpdateProcessor> statusUpdateProcessor = DoubleCheck.provider(PumpDataCollectorFactory.create(pumpTherapyDataApi, typedRepository, idsHistory, clock, pumpDataSource, statusUpdater));
        Provider<RetrieveTherapyDataWorkflow> therapyData = WorkflowFactory.create(typedRepository, idsHistory, session, wakeLock, statusUpdateProcessor, appStatusManager, statusUpdateMonitor);

        // History and trace download on the HATS secure session, with the process-wide caches.
        DownloaderCaches downloaderCaches = new DownloaderCaches();
        Provider<HatTransferManager> hatTransferManager = DoubleCheck.provider(() -> new HatTransferManagerImpl(historyAndTraceDownloader.get(), downloaderCaches, secureSessionsManager.get(), typedRepository.get()));
        Provider<HistoryAndTraceCollector> historyAndTraceCollector = HistoryAndTraceCollectorFactory.create(hatTransferManager, typedRepository, session, internetConnectionChecker, authService);

        pumpDataManager = DoubleCheck.provider(ExchangeHandlerProvider.create(
                MainDataExchangeWorkflowFactory.create(ReadPumpInfoAndFeaturesWorkflowFactory.create(pumpTherapyDataApi, typedRepository),
                        RetrievePumpBatteryLevelWorkflowFactory.create(pumpTherapyDataApi, typedRepository, session),
                        RetrieveSensorBatteryLevelWorkflowFactory.create(pumpTherapyDataApi, typedRepository, session),
                        RetrieveCurrentPumpTimeWorkflowFactory.create(pumpTherapyDataApi, typedRepository, session),
                        therapyData, historyAndTraceCollector, session, singleThreadSchedulerProvider),
                wakeLock, pumpConnection::getPumpSession, pumpTherapyDataApi, hatServiceOperator, configHolder,
                DoubleCheck.provider(ExchangeDataProvider.create(typedRepository, elapsedRealtimeClock, configHolder))::get));
    }

    /**
     * The one PumpDataManager of the application; its host (WorkerService) calls initialize().
     */
    public PumpDataManager getPumpDataManager() {
        return pumpDataManager.get();
    }
}
