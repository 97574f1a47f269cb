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

/**
 * Holds one provider per ConfigurationStatusHandler constructor argument. No AppModule is kept,
 * because AppModule.provideAppController is static.
 */
public final class ProvideAppControllerFactory implements ej.d_2<ConfigurationStatusHandler> {
	private final ik.a_2<Context> context;

	private final ik.a_2<LansaLiaManager> lansaLiaManager;

	private final ik.a_2<DiagnosticLogsController> diagnosticLogsController;

	private final ik.a_2<ServiceLifecycle> serviceLifecycle;

	private final ik.a_2<FotaSession> fotaSession;

	private final ik.a_2<DeviceConfigurationMonitor> monitor;

	private final ik.a_2<ConsentStatusMonitor> consentStatusMonitor;

	private final ik.a_2<PowerSaveModeMonitor> powerSaveModeMonitor;

	private final ik.a_2<TypedRepository> typedRepository;

	private final ik.a_2<Notifier> notifier;

	private final ik.a_2<ConfigurationStatusTextProvider> configurationStatusTextProvider;

	private final ik.a_2<Clock> clock;

	/**
	 * Parameter order matches create and provideAppController. Keep all three in step with the
	 * handler's constructor.
	 */
	public ProvideAppControllerFactory(ik.a_2<Context> context,
			ik.a_2<LansaLiaManager> lansaLiaManager,
			ik.a_2<DiagnosticLogsController> diagnosticLogsController,
			ik.a_2<ServiceLifecycle> serviceLifecycle, ik.a_2<FotaSession> fotaSession,
			ik.a_2<DeviceConfigurationMonitor> monitor,
			ik.a_2<ConsentStatusMonitor> consentStatusMonitor,
			ik.a_2<PowerSaveModeMonitor> powerSaveModeMonitor,
			ik.a_2<TypedRepository> typedRepository, ik.a_2<Notifier> notifier,
			ik.a_2<ConfigurationStatusTextProvider> configurationStatusTextProvider,
			ik.a_2<Clock> clock) {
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

	public static ProvideAppControllerFactory create(ik.a_2<Context> context,
			ik.a_2<LansaLiaManager> lansaLiaManager,
			ik.a_2<DiagnosticLogsController> diagnosticLogsController,
			ik.a_2<ServiceLifecycle> serviceLifecycle, ik.a_2<FotaSession> fotaSession,
			ik.a_2<DeviceConfigurationMonitor> monitor,
			ik.a_2<ConsentStatusMonitor> consentStatusMonitor,
			ik.a_2<PowerSaveModeMonitor> powerSaveModeMonitor,
			ik.a_2<TypedRepository> typedRepository, ik.a_2<Notifier> notifier,
			ik.a_2<ConfigurationStatusTextProvider> configurationStatusTextProvider,
			ik.a_2<Clock> clock) {
		return new ProvideAppControllerFactory(context, lansaLiaManager,
				diagnosticLogsController, serviceLifecycle, fotaSession, monitor,
				consentStatusMonitor, powerSaveModeMonitor, typedRepository, notifier,
				configurationStatusTextProvider, clock);
	}

	/**
	 * Arguments go to AppModule.provideAppController in declared order. Each call builds a new
	 * ConfigurationStatusHandler.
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
		return ej.g_2.f(AppModule.provideAppController(context, lansaLiaManager,
				diagnosticLogsController, serviceLifecycle, fotaSession, monitor, consentStatusMonitor, powerSaveModeMonitor,typedRepository,notifier, configurationStatusTextProvider, clock));
	}

	@Override
	public ConfigurationStatusHandler get() {
		// Calls get() on all twelve providers every time, then builds a fresh handler. Nothing is
		// cached here.
		return provideAppController(context.get(), lansaLiaManager.get(),
				diagnosticLogsController.get(), serviceLifecycle.get(), fotaSession.get(),
				monitor.get(), consentStatusMonitor.get(), powerSaveModeMonitor.get(), typedRepository.get(), notifier.get(), configurationStatusTextProvider.get(), clock.get());
	}
}
