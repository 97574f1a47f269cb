/*
 * Dagger module holding one boolean that picks between paired implementations. Each select method
 * receives both candidates as dagger.Lazy and calls get() on only the chosen one, so the other is
 * never constructed. The static as methods return their argument unchanged, typed as an interface,
 * so the graph can bind each implementation to the type its consumers request. The flag is set
 * once at construction and cannot change afterwards.
 */
package app.di3;

import com.pririrex.minimed.bl.dataprovider.HistoryDataProviderImpl;
import com.pririrex.minimed.bl.dataprovider.SimulatedHistoryDataProvider;
import com.pririrex.minimed.bl.dataprovider.PumpDataProviderImpl;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeProviderImpl;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.notification.AlwaysEnabledProvider;
import com.pririrex.minimed.bl.notification.AndroidNotificationCheckerImpl;
import com.pririrex.minimed.bl.notification.FeatureFlags;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCaches;
import com.pririrex.minimed.bl.pump.idshistory.AppComponentImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCachesProvider;

import app.ble.BleStatusProvider;
import app.ble.RealBleStatusProvider;
import app.ble.StubBleStatusProvider;
import pump.ids.api.IdsHistoryStreams;
import session.Session;
import session.StubSession;
import pump.ConnectionRecoveryManagerImpl;

public class FeatureSwitchModule {
    /**
     * True selects the AlwaysEnabledProvider, StubBleStatusProvider and
     * SimulatedHistoryDataProvider branches below, and false selects the other three.
     */
    private final boolean alternate;

    public FeatureSwitchModule(boolean alternate) {
        this.alternate = alternate;
    }

    /**
     * Identity upcast. The returned object is the same instance, so any state it holds is shared
     * with everyone injecting DownloaderCaches directly.
     */
    static DownloaderCachesProvider asDownloaderCachesProvider(DownloaderCaches hatStatusHandler) {
        return hatStatusHandler;
    }

    static IdsHistoryStreams asIdsHistory(AppComponentImpl idsService) {
        return idsService;
    }

    static Session asRecordSource(StubSession stubSession) {
        return stubSession;
    }

    static pump.ConnectionRecoveryManager asMeasurementSource(ConnectionRecoveryManagerImpl cgmService) {
        return cgmService;
    }

    static PumpDataSource asTimeProvider(PumpDataProviderImpl dataProvider) {
        return dataProvider;
    }

    static PumpTimeSource asPumpTimeProvider(PumpTimeProviderImpl timeProvider) {
        return timeProvider;
    }

    /**
     * True returns the AlwaysEnabledProvider and false returns the AndroidNotificationCheckerImpl.
     */
    FeatureFlags selectNotifier(dagger.Lazy<AndroidNotificationCheckerImpl> provider, dagger.Lazy<AlwaysEnabledProvider> alwaysEnabledProviderProvider) {
        return this.alternate ? alwaysEnabledProviderProvider.get() : provider.get();
    }

    /**
     * True returns the StubBleStatusProvider and false returns the RealBleStatusProvider.
     */
    BleStatusProvider selectFeed(dagger.Lazy<RealBleStatusProvider> provider, dagger.Lazy<StubBleStatusProvider> stubBleStatusProviderProvider) {
        return this.alternate ? stubBleStatusProviderProvider.get() : provider.get();
    }

    /**
     * The parameter names do not show the roles: true picks SimulatedHistoryDataProvider and false
     * picks HistoryDataProviderImpl.
     */
    PumpHistorySource selectDataProvider(dagger.Lazy<HistoryDataProviderImpl> selectGlucoseDataProvider1, dagger.Lazy<SimulatedHistoryDataProvider> selectGlucoseDataProviderProvider) {
        return this.alternate ? selectGlucoseDataProviderProvider.get() : selectGlucoseDataProvider1.get();
    }
}
