/*
 * Assembles an AppComponent from a parent MainComponent, a NetworkModule and a
 * NotificationContentFactory, using Dagger's provider classes. The builder collects those three
 * inputs, and build() creates the four remaining modules itself before constructing the
 * implementation. The implementation's constructor stores the parent references and then wires
 * every provider in initialize. Bindings the parent owns are reached through small adapter
 * providers that call one MainComponent getter on each get(). Bindings built here are memoized
 * with DoubleCheck or SingleCheck, so the accessors backed by them return one shared instance per
 * component. Inside initialize, each provider must be assigned before any later line that passes
 * it to a factory, because the factory receives the field's value at that moment and an unassigned
 * field would be passed as null.
 */
package app.di5;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl_Factory;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory;
import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

import java.util.Base64;

import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsManager;
import app.analytics.AppAnalyticsManager;
import app.analytics.NetworkClientFactory;
import app.analytics.NetworkHandlerFactory;
import app.analytics5.AppAnalytics;
import app.bluetooth.state.FeatureFlags;
import app.syvador.SyvadorClientFactory;
import app.syvador.MasRequestFactory;
import app.syvador.MetadataEndpointBuilder;
import app.syvador.PublicApiMetadataSource;
import app.syvador.RepositoryFactory;
import app.syvador.SessionFactory;
import app.syvador.StateFactory;
import app.syvador.UpdateMetadataSource;
import app.connectivity2.ConnectivityManagerFactory;
import app.connectivity2.ConnectivityMonitor;
import app.connectivity2.ConnectivityMonitorImpl;
import app.di.component.MainComponent;
import app.errors.ModelFactory;
import app.errors.ThrowableMapper;
import app.metadata.DefaultFactory;
import app.metadata.JsonMetadataParser;
import app.metadata.MetadataSignatureValidationTransformer;
import app.metadata.MetadataZipExtractor;
import app.platform.AndroidEnvironmentInfo;
import app.platform.AndroidEnvironmentInfoFactory;
import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;
import app.pump.settings.Base64Decoder;
import app.pump.settings.ConfigFactory;
import app.pump.settings.SecureTokenStorage;
import app.singleton.CryptoFactory;
import app.singleton.ServiceProvider;
import app.testing.TlsCertificateStore;
import crypto2.CertificateParser;
import crypto2.KeyManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import data.injection.AlarmManagerFactory;
import data.injection.AlarmModule;
import data.injection.Base64DecoderFactory;
import data.injection.CommonModule;
import data.injection.ConnectivityModule;
import data.injection.ContextClientFactory;
import data.injection.ConverterFactory;
import data.injection.DataSourceFactory;
import data.injection.DecodingParserFactory;
import data.injection.MasRequestBodyBuilderFactory;
import data.injection.MasRequestExecutorFactory;
import data.injection.MasResponseTransformerFactory;
import data.injection.NetworkModule;
import data.injection.ProcessorFactory;
import data.injection.RepositoryProviderFactory;
import data.injection.SecureRepositoryFactoryProvider;
import data.injection.SecureStorageModule;
import data.injection.ServiceFactory;
import data.injection.StorageSecureRepositoryProvider;
import javax.inject.Provider;
import scheduler.SystemTimerManager;
import scheduler.SystemTimerManagerFactory;
import scheduler.TimerManager;

/**
 * newBuilder returns a new, empty builder on each call; none of its three inputs has a default, so
 * each must be set before build().
 */
public final class FotaNotificationComponent {
    public static AppComponent.Builder newBuilder() {
        return new FotaNotificationComponentBuilder();
    }

    /**
     * Holds the three caller-supplied inputs; each stays null until its setter runs, and calling a
     * setter again replaces the earlier value.
     */
    private static final class FotaNotificationComponentBuilder implements AppComponent.Builder {
        private NotificationContentFactory notificationContentFactory;

        private MainComponent mainComponent;

        private NetworkModule networkModule;

        @Override
        public AppComponent build() {
            // Each check throws IllegalStateException naming the missing type while its field is
            // still null, so build() fails before any provider is created; with several inputs
            // missing, the notification factory is reported first.
            Preconditions.checkBuilderRequirement(this.notificationContentFactory, NotificationContentFactory.class);
            Preconditions.checkBuilderRequirement(this.mainComponent, MainComponent.class);
            Preconditions.checkBuilderRequirement(this.networkModule, NetworkModule.class);
            // The connectivity, alarm, common and secure-storage modules are created here with
            // no-argument constructors, so a caller cannot substitute them; only the network
            // module and the two objects come from the setters.
            return new FotaNotificationComponent.FotaNotificationComponentImpl(new ConnectivityModule(), this.networkModule, new AlarmModule(), new CommonModule(), new SecureStorageModule(), this.mainComponent, this.notificationContentFactory);
        }

        @Override
        public FotaNotificationComponent.FotaNotificationComponentBuilder withAppContext(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Override
        public FotaNotificationComponentBuilder withSessionStore(MainComponent mainComponent) {
            this.mainComponent = Preconditions.checkNotNull(mainComponent);
            return this;
        }

        @Override
        public FotaNotificationComponentBuilder withFotaNotificationProvider(NotificationContentFactory notificationContentFactory) {
            this.notificationContentFactory = Preconditions.checkNotNull(notificationContentFactory);
            return this;
        }
    }

    /**
     * Holds the parent component and module references for the accessors that build objects on
     * demand, plus one provider field per binding; every provider field is assigned once in
     * initialize, which the constructor calls last.
     */
    private static final class FotaNotificationComponentImpl implements AppComponent {
        private final FotaNotificationComponentImpl self;

        /**
         * The parent read by the pass-through accessors and by secureRepositoryFactory; it is the
         * same object the adapters receive in initialize.
         */
        private final MainComponent appComponent;

        private final AlarmModule retrofitModule;

        private final NotificationContentFactory notificationModule;

        /**
         * Kept for secureRepositoryFactory and secureRepository, which build secure storage on
         * every call instead of caching it in a provider.
         */
        private final SecureStorageModule secureRepositoryModule;

        /**
         * Adapter-backed fields such as this one hold no instance; each get() asks the parent
         * again, so the parent decides whether the result is shared.
         */
        private Provider<KeyedRepository> repositoryProvider;

        private Provider<Context> contextProvider;

        private Provider<AndroidEnvironmentInfo> logConfigProvider;

        private Provider<MetadataEndpointBuilder> logTransformerProvider;

        private Provider<TypedRepository> appRepositoryProvider;

        private Provider<Clock> logSettingsProvider;

        private Provider<EnvironmentInfoProvider> logTransformerFactory;

        private Provider<BleNgpDiagnosticRemoteLogTransformer> bleLogTransformerProvider;

        private Provider<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> appAnalyticsTransformerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<MasRequestBodyBuilderImpl> masRequestBodyBuilderImpl;

        private Provider<MasRequestBodyBuilder> masRequestBodyBuilderProvider;

        private Provider<MasRequestFactory> masRequestBuilderProvider;

        private Provider<MasRequestExecutor> masRequestExecutorProvider;

        private Provider<MasResponseToStringTransformer> masResponseTransformerProvider;

        private Provider<MetadataZipExtractor> pairingProvider;

        private Provider<Base64Decoder> transmitterProvider;

        private Provider<Base64.Decoder> base64DecoderProvider;

        private Provider<KeyManager> tokenProvider;

        private Provider<CryptoFactory> fotaProvider;

        private Provider<ParametersForTesting> parametersProvider;

        private Provider<MetadataSignatureValidationTransformer> deviceApiProvider;

        private Provider<JsonMetadataParser> enrollmentProvider;

        private Provider<PublicApiMetadataSource> enrollmentApiProvider;

        private Provider<UpdateMetadataSource> notificationServiceProvider;

        private Provider<? extends ThrowableMapper> notificationRepositoryProvider;

        private Provider<AnalyticsEventFactory> connectionStateProvider;

        private Provider<AppAnalytics> secureRepoProvider;

        private Provider<AppAnalyticsManager> secureSessionProvider;

        private Provider<AnalyticsManager> statusProvider;

        private Provider<ConnectivityManager> connectivityManagerProvider;

        private Provider<ConnectivityMonitorImpl> foregroundProvider;

        private Provider<ConnectivityMonitor> alarmProvider;

        private Provider<AlarmManager> alarmManagerProvider;

        private Provider<SystemTimerManager> schedulerProvider;

        private Provider<TimerManager> schedulerStoreProvider;

        // Wires the provider graph; bindings from the parent component are read through the small provider classes below.
        private void initialize(ConnectivityModule connectivityModule, NetworkModule networkModule, AlarmModule vAlarmModule, CommonModule commonModule, SecureStorageModule secureStorageModule, MainComponent mainComponent, NotificationContentFactory notificationContentFactory) {
            // The parent adapters come first because later factories take them as arguments; they
            // only store mainComponent here and call it on get().
            this.repositoryProvider = new FotaNotificationComponent.FotaNotificationComponentImpl.RepositoryProvider(mainComponent);
            this.contextProvider = new FotaNotificationComponent.FotaNotificationComponentImpl.ContextProvider(mainComponent);
            // Unscoped, so every get() builds a new AndroidEnvironmentInfo from the context
            // provider; its only consumer here is the scoped endpoint builder on the next line.
            this.logConfigProvider = AndroidEnvironmentInfoFactory.create(this.contextProvider);
            // DoubleCheck creates the endpoint builder on the first get() under a lock and returns
            // that same instance afterwards, even when several threads ask at once.
            this.logTransformerProvider = DoubleCheck.provider(RepositoryFactory.create(this.repositoryProvider, this.logConfigProvider));
            this.appRepositoryProvider = new FotaNotificationComponent.FotaNotificationComponentImpl.AppRepositoryProvider(mainComponent);
            this.logSettingsProvider = new FotaNotificationComponent.FotaNotificationComponentImpl.LogSettingsProvider(mainComponent);
            this.logTransformerFactory = new FotaNotificationComponent.FotaNotificationComponentImpl.LogTransformerProvider(mainComponent);
            // Both transformer factories share the same clock and environment-info adapters and
            // stay unscoped, so the body-builder factory below gets a new transformer each time it
            // asks.
            this.bleLogTransformerProvider = BleNgpDiagnosticRemoteLogTransformer_Factory.create(this.logSettingsProvider, this.logTransformerFactory);
            this.appAnalyticsTransformerProvider = AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory.create(this.logSettingsProvider, this.logTransformerFactory);
            this.gsonProvider = new FotaNotificationComponent.FotaNotificationComponentImpl.GsonProvider(mainComponent);
            this.masRequestBodyBuilderImpl = MasRequestBodyBuilderImpl_Factory.create(this.appRepositoryProvider, this.bleLogTransformerProvider, this.appAnalyticsTransformerProvider, this.gsonProvider);
            // Scoping here makes the MasRequestBodyBuilder binding one instance per component; the
            // implementation factory on the previous line has no other consumer.
            this.masRequestBodyBuilderProvider = DoubleCheck.provider(MasRequestBodyBuilderFactory.create(networkModule, this.masRequestBodyBuilderImpl));
            // Depends on both scoped bindings above, so it must follow them, and its result is
            // cached the same way.
            this.masRequestBuilderProvider = DoubleCheck.provider(SessionFactory.create(this.logTransformerProvider, this.masRequestBodyBuilderProvider));
            this.masRequestExecutorProvider = DoubleCheck.provider(MasRequestExecutorFactory.create(networkModule, MasRequestExecutorImpl_Factory.create()));
            // SingleCheck also caches its first result but takes no lock, so concurrent first
            // calls may each create a transformer before one is kept.
            this.masResponseTransformerProvider = SingleCheck.provider(MasResponseTransformerFactory.create(networkModule));
            // Factories obtained through instance() or getInstance() take no inputs; wrapping them
            // in DoubleCheck still gives this component one cached reference from each.
            this.pairingProvider = DoubleCheck.provider(DefaultFactory.instance());
            this.transmitterProvider = DoubleCheck.provider(ConfigFactory.getInstance());
            // The decoder is set up first because the token binding on the next line is built from
            // it; both are cached for the component's lifetime.
            this.base64DecoderProvider = DoubleCheck.provider(Base64DecoderFactory.create(networkModule));
            this.tokenProvider = DoubleCheck.provider(DecodingParserFactory.create(networkModule, this.base64DecoderProvider));
            this.fotaProvider = DoubleCheck.provider(ServiceProvider.getInstance());
            this.parametersProvider = new FotaNotificationComponent.FotaNotificationComponentImpl.ParametersForTestingProvider(mainComponent);
            // Needs four providers, all assigned on the lines just above; moving this line earlier
            // would pass null for whichever was not yet set.
            this.deviceApiProvider = DoubleCheck.provider(DataSourceFactory.create(networkModule, this.transmitterProvider, this.tokenProvider, this.fotaProvider, this.parametersProvider));
            this.enrollmentProvider = DoubleCheck.provider(app.metadata.ConverterFactory.create(this.gsonProvider));
            // Unscoped and combining six providers; its only consumer is the scoped metadata
            // source on the next line, which caches the resulting client.
            this.enrollmentApiProvider = SyvadorClientFactory.create(this.masRequestBuilderProvider, this.masRequestExecutorProvider, this.masResponseTransformerProvider, this.pairingProvider, this.deviceApiProvider, this.enrollmentProvider);
            // StateFactory.getInstance() is passed as is, without a caching wrapper, alongside the
            // network module and the client provider.
            this.notificationServiceProvider = DoubleCheck.provider(RepositoryProviderFactory.create(networkModule, this.enrollmentApiProvider, StateFactory.getInstance()));
            this.notificationRepositoryProvider = DoubleCheck.provider(ModelFactory.getInstance());
            // Reuses the clock and environment-info adapters that feed the log transformers, but
            // caches its AnalyticsEventFactory, so getBluetoothComponent returns the same one
            // every time.
            this.connectionStateProvider = DoubleCheck.provider(NetworkHandlerFactory.create(this.logSettingsProvider, this.logTransformerFactory));
            // Context client, then an unscoped network client used only by the scoped
            // AnalyticsManager two lines down, which backs getPumpConnectionComponent.
            this.secureRepoProvider = DoubleCheck.provider(ContextClientFactory.create(commonModule, this.contextProvider));
            this.secureSessionProvider = NetworkClientFactory.create(this.secureRepoProvider, this.gsonProvider);
            this.statusProvider = DoubleCheck.provider(ServiceFactory.create(commonModule, this.secureSessionProvider));
            // The parent's ConnectivityManager feeds an unscoped monitor implementation, which the
            // connectivity module turns into the cached ConnectivityMonitor behind
            // getNetworkComponent.
            this.connectivityManagerProvider = new FotaNotificationComponent.FotaNotificationComponentImpl.ConnectivityManagerProvider(mainComponent);
            this.foregroundProvider = ConnectivityManagerFactory.create(this.connectivityManagerProvider);
            this.alarmProvider = DoubleCheck.provider(ConverterFactory.create(connectivityModule, this.foregroundProvider));
            // An AlarmManager from the alarm module and the context feeds an unscoped
            // SystemTimerManager, cached as the TimerManager behind getPumpDataComponent.
            this.alarmManagerProvider = AlarmManagerFactory.create(vAlarmModule, this.contextProvider);
            this.schedulerProvider = SystemTimerManagerFactory.create(this.contextProvider, this.alarmManagerProvider);
            this.schedulerStoreProvider = DoubleCheck.provider(ProcessorFactory.create(connectivityModule, this.schedulerProvider));
        }

        /**
         * Not cached: each call builds a new SecureRepositoryFactory from the secure-storage
         * module and the parent's context, and a null context from the parent throws
         * NullPointerException here.
         */
        private SecureRepositoryFactory secureRepositoryFactory() {
            return SecureRepositoryFactoryProvider.provide(this.secureRepositoryModule, Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * Also uncached, so each call creates a fresh factory through secureRepositoryFactory and
         * a new StorageSecureRepository from it.
         */
        private StorageSecureRepository secureRepository() {
            return StorageSecureRepositoryProvider.provide(this.secureRepositoryModule, secureRepositoryFactory());
        }

        @Override
        public NotificationContentFactory getNotificationProvider() {
            // Returns the exact object given to withFotaNotificationProvider; no provider is
            // involved.
            return this.notificationModule;
        }

        @Override
        public FeatureFlags getAnalyticsComponent() {
            // Pass-through accessors like this one forward to a single parent getter, here
            // getTherapyStatus, and throw NullPointerException when the parent returns null.
            return Preconditions.checkNotNullFromComponent(this.appComponent.getTherapyStatus());
        }

        @Override
        public AnalyticsEventFactory getBluetoothComponent() {
            // Provider-backed accessors like this one return the cached instance of a scoped
            // binding, so repeated calls on one component yield the same object.
            return this.connectionStateProvider.get();
        }

        @Override
        public KeyedRepository getPumpRepository() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository());
        }

        @Override
        public TypedRepository getIdentityRepository() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository());
        }

        @Override
        public ConnectivityMonitor getNetworkComponent() {
            return this.alarmProvider.get();
        }

        @Override
        public TlsCertificateStore getDeviceComponent() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags());
        }

        @Override
        public Context getContext() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
        }

        @Override
        public UpdateMetadataSource getStorageComponent() {
            return this.notificationServiceProvider.get();
        }

        @Override
        public TimerManager getPumpDataComponent() {
            return this.schedulerStoreProvider.get();
        }

        @Override
        public AnalyticsManager getPumpConnectionComponent() {
            return this.statusProvider.get();
        }

        @Override
        public SecureTokenStorage getSchedulerComponent() {
            // Builds a new SecureTokenStorage over a newly created repository on every call, so
            // separate calls never share repository objects.
            return new SecureTokenStorage(secureRepository());
        }

        @Override
        public ParametersForTesting getParametersForTesting() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getParametersForTesting());
        }

        @Override
        public AppForegroundStateProvider getAppForegroundStateProvider() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getAppForegroundStateProvider());
        }

        @Override
        public CertificateParser getTimeComponent() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getTokenProvider());
        }

        @Override
        public ThrowableMapper getServiceComponent() {
            return this.notificationRepositoryProvider.get();
        }

        /**
         * Fields are assigned before initialize runs, so the pass-through and secure-storage
         * accessors work once the constructor returns; initialize receives the same objects as
         * arguments rather than reading these fields.
         */
        private FotaNotificationComponentImpl(ConnectivityModule connectivityModule, NetworkModule networkModule, AlarmModule vAlarmModule, CommonModule commonModule, SecureStorageModule secureStorageModule, MainComponent mainComponent, NotificationContentFactory notificationContentFactory) {
            this.self = this;
            this.appComponent = mainComponent;
            this.retrofitModule = vAlarmModule;
            this.notificationModule = notificationContentFactory;
            this.secureRepositoryModule = secureStorageModule;
            initialize(connectivityModule, networkModule, vAlarmModule, commonModule, secureStorageModule, mainComponent, notificationContentFactory);
        }

        /**
         * Each get() calls getUserRepository on the parent with no caching; like the other
         * adapters below, it turns a null result into NullPointerException.
         */
        private static final class AppRepositoryProvider implements Provider<TypedRepository> {
            private final MainComponent mainComponent;

            AppRepositoryProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public TypedRepository get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getUserRepository());
            }
        }

        private static final class ConnectivityManagerProvider implements Provider<ConnectivityManager> {
            private final MainComponent mainComponent;

            ConnectivityManagerProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public ConnectivityManager get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getConnectivityManager());
            }
        }

        private static final class ContextProvider implements Provider<Context> {
            private final MainComponent mainComponent;

            ContextProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getContext());
            }
        }

        private static final class GsonProvider implements Provider<Gson> {
            private final MainComponent mainComponent;

            GsonProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getGson());
            }
        }

        /**
         * Supplies the Clock binding from the parent's getSettingsStore(), asked again on every
         * get().
         */
        private static final class LogSettingsProvider implements Provider<Clock> {
            private final MainComponent mainComponent;

            LogSettingsProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public Clock get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getSettingsStore());
            }
        }

        /**
         * Supplies the EnvironmentInfoProvider binding from the parent's getSessionStore().
         */
        private static final class LogTransformerProvider implements Provider<EnvironmentInfoProvider> {
            private final MainComponent mainComponent;

            LogTransformerProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public EnvironmentInfoProvider get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getSessionStore());
            }
        }

        private static final class ParametersForTestingProvider implements Provider<ParametersForTesting> {
            private final MainComponent mainComponent;

            ParametersForTestingProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public ParametersForTesting get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getParametersForTesting());
            }
        }

        /**
         * Supplies KeyedRepository from getSettingsRepository(), the same parent getter that
         * getPumpRepository uses.
         */
        private static final class RepositoryProvider implements Provider<KeyedRepository> {
            private final MainComponent mainComponent;

            RepositoryProvider(MainComponent mainComponent) {
                this.mainComponent = mainComponent;
            }

            @Override
            public KeyedRepository get() {
                return Preconditions.checkNotNullFromComponent(this.mainComponent.getSettingsRepository());
            }
        }
    }
}
