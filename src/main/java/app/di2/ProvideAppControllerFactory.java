/*
 * Dagger factory for ConfigurationStatusHandler: it holds one Provider for each handler
 * dependency, and get resolves all twelve and hands them to the static
 * AppModule.provideAppController. Because that module method is static, the factory stores no
 * AppModule. Every get call asks each provider again and builds a new handler, so whether
 * dependencies are shared between handlers depends on the providers passed to create. A null
 * result from the module method is rejected by checkNotNullFromProvides with a
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.devicestatus.ConfigurationStatusHandler;
import app.devicestatus.ConfigurationStatusTextProvider;
import app.di.controller.FotaSession;
import app.di.session.ConsentStatusMonitor;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.platform.Clock;
import app.platform.PowerSaveModeMonitor;

public final class ProvideAppControllerFactory implements dagger.internal.Factory<ConfigurationStatusHandler> {
	/**
	 * Supplies the Context that AppModule passes to the handler as its application parameter.
	 */
	private final javax.inject.Provider<Context> context;

	private final javax.inject.Provider<LansaLiaManager> lansaLiaManager;

	private final javax.inject.Provider<DiagnosticLogsController> diagnosticLogsController;

	private final javax.inject.Provider<ServiceLifecycle> serviceLifecycle;

	private final javax.inject.Provider<FotaSession> fotaSession;

	/**
	 * Feeds the DeviceConfigurationMonitor argument, named configurationMonitor in AppModule.
	 */
	private final javax.inject.Provider<DeviceConfigurationMonitor> monitor;

	private final javax.inject.Provider<ConsentStatusMonitor> consentStatusMonitor;

	/**
	 * Feeds the batterySaverMonitor argument of AppModule.provideAppController.
	 */
	private final javax.inject.Provider<PowerSaveModeMonitor> powerSaveModeMonitor;

	/**
	 * Feeds the configurationRepository argument of AppModule.provideAppController.
	 */
	private final javax.inject.Provider<TypedRepository> typedRepository;

	private final javax.inject.Provider<Notifier> notifier;

	private final javax.inject.Provider<ConfigurationStatusTextProvider> configurationStatusTextProvider;

	private final javax.inject.Provider<Clock> clock;

	/**
	 * Only stores the providers and calls none of them, so no dependency is created until get
	 * runs.
	 */
	public ProvideAppControllerFactory(javax.inject.Provider<Context> context,
			javax.inject.Provider<LansaLiaManager> lansaLiaManager,
			javax.inject.Provider<DiagnosticLogsController> diagnosticLogsController,
			javax.inject.Provider<ServiceLifecycle> serviceLifecycle, javax.inject.Provider<FotaSession> fotaSession,
			javax.inject.Provider<DeviceConfigurationMonitor> monitor,
			javax.inject.Provider<ConsentStatusMonitor> consentStatusMonitor,
			javax.inject.Provider<PowerSaveModeMonitor> powerSaveModeMonitor,
			javax.inject.Provider<TypedRepository> typedRepository, javax.inject.Provider<Notifier> notifier,
			javax.inject.Provider<ConfigurationStatusTextProvider> configurationStatusTextProvider,
			javax.inject.Provider<Clock> clock) {
		this.context = context;
		this.lansaLiaManager = lansaLiaManager;
		this.diagnosticLogsController = diagnosticLogsController;
		this.serviceLifecycle = serviceLifecycle;
		this.fotaSession = fotaSession;
		this.monitor = monitor;
		this.consentStatusMonitor = consentStatusMonitor;
		this.powerSaveModeMonitor = powerSaveModeMonitor;
		this.typedRepository = typedRepository;
		this.notifier = notifier;
		this.configurationStatusTextProvider = configurationStatusTextProvider;
		this.clock = clock;
	}

	/**
	 * Static entry point that does the same as the constructor and takes its parameters in the
	 * same order.
	 */
	public static ProvideAppControllerFactory create(javax.inject.Provider<Context> context,
			javax.inject.Provider<LansaLiaManager> lansaLiaManager,
			javax.inject.Provider<DiagnosticLogsController> diagnosticLogsController,
			javax.inject.Provider<ServiceLifecycle> serviceLifecycle, javax.inject.Provider<FotaSession> fotaSession,
			javax.inject.Provider<DeviceConfigurationMonitor> monitor,
			javax.inject.Provider<ConsentStatusMonitor> consentStatusMonitor,
			javax.inject.Provider<PowerSaveModeMonitor> powerSaveModeMonitor,
			javax.inject.Provider<TypedRepository> typedRepository, javax.inject.Provider<Notifier> notifier,
			javax.inject.Provider<ConfigurationStatusTextProvider> configurationStatusTextProvider,
			javax.inject.Provider<Clock> clock) {
		return new ProvideAppControllerFactory(context, lansaLiaManager,
				diagnosticLogsController, serviceLifecycle, fotaSession, monitor,
				consentStatusMonitor, powerSaveModeMonitor, typedRepository, notifier,
				configurationStatusTextProvider, clock);
	}

	/**
	 * Callable directly with dependencies already resolved; it forwards them by position to
	 * AppModule.provideAppController, so the order here must match that method's parameter list.
	 */
	public static ConfigurationStatusHandler provideAppController(Context context,
			LansaLiaManager lansaLiaManager,
			DiagnosticLogsController diagnosticLogsController, ServiceLifecycle serviceLifecycle,
			FotaSession fotaSession, DeviceConfigurationMonitor monitor,
			ConsentStatusMonitor consentStatusMonitor,
			PowerSaveModeMonitor powerSaveModeMonitor,
			TypedRepository typedRepository,
			Notifier notifier,
			ConfigurationStatusTextProvider configurationStatusTextProvider,
			Clock clock) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideAppController(context, lansaLiaManager,
				diagnosticLogsController, serviceLifecycle, fotaSession, monitor, consentStatusMonitor, powerSaveModeMonitor,typedRepository,notifier, configurationStatusTextProvider, clock));
	}

	/**
	 * Calls each provider's get once per invocation, left to right in field order, so any side
	 * effects of those providers happen in that order before the handler is built.
	 */
	@Override
	public ConfigurationStatusHandler get() {
		return provideAppController(context.get(), lansaLiaManager.get(),
				diagnosticLogsController.get(), serviceLifecycle.get(), fotaSession.get(),
				monitor.get(), consentStatusMonitor.get(), powerSaveModeMonitor.get(), typedRepository.get(), notifier.get(), configurationStatusTextProvider.get(), clock.get());
	}
}
