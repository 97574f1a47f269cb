package app.configmonitor.di;

import com.pririrex.minimed.bl.configmonitor.CompatibilityStatusMapper;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitorImpl;
import com.pririrex.minimed.bl.configmonitor.SecurityStatusMapper;

import app.di.store.MobileSecurityManager;

import ej.d_2;

import ik.a_2;

import mobileconfig.MobileCompatibilityChecker;
import mobileconfig.MobileConfiguration;

/**
 * Builds a new DeviceConfigurationMonitorImpl on every get() from its five providers.
 */
public final class ConfigMonitorFactory implements d_2<DeviceConfigurationMonitorImpl>
{
	private final a_2<MobileCompatibilityChecker> repositoryProvider;
	private final a_2<MobileSecurityManager> clockProvider;
	private final a_2<MobileConfiguration> pumpProvider;
	private final a_2<SecurityStatusMapper> settingsProvider;
	private final a_2<CompatibilityStatusMapper> stateProvider;

	public ConfigMonitorFactory(a_2<MobileCompatibilityChecker> repositoryProvider, a_2<MobileSecurityManager> clockProvider, a_2<MobileConfiguration> pumpProvider, a_2<SecurityStatusMapper> settingsProvider, a_2<CompatibilityStatusMapper> stateProvider)
	{
		this.repositoryProvider = repositoryProvider;
		this.clockProvider = clockProvider;
		this.pumpProvider = pumpProvider;
		this.settingsProvider = settingsProvider;
		this.stateProvider = stateProvider;
	}

	public static ConfigMonitorFactory create(a_2<MobileCompatibilityChecker> repositoryProvider, a_2<MobileSecurityManager> clockProvider, a_2<MobileConfiguration> pumpProvider, a_2<SecurityStatusMapper> settingsProvider, a_2<CompatibilityStatusMapper> stateProvider)
	{
		return new ConfigMonitorFactory(repositoryProvider, clockProvider, pumpProvider, settingsProvider, stateProvider);
	}

	/**
	 * Lets callers build a monitor directly from ready instances, without going through providers.
	 */
	public static DeviceConfigurationMonitorImpl newConfigMonitor(MobileCompatibilityChecker repository, MobileSecurityManager clock, MobileConfiguration pump, SecurityStatusMapper settings, CompatibilityStatusMapper state)
	{
		return new DeviceConfigurationMonitorImpl(repository, clock, pump,settings,state);
	}

	@Override
	public DeviceConfigurationMonitorImpl get()
	{
		// Every provider is resolved at call time, so each provider's own scoping decides whether
		// dependencies are shared. The argument order must match newConfigMonitor.
		return newConfigMonitor(
				this.repositoryProvider.get(),
				this.clockProvider.get(),
				this.pumpProvider.get(),
				this.settingsProvider.get(),
				this.stateProvider.get());
	}
}
