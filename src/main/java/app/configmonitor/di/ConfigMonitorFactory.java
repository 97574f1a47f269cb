/*
 * A Dagger factory that builds a new DeviceConfigurationMonitorImpl from five providers on each
 * get call. The field names differ from the types the fields hold: clockProvider supplies a
 * MobileSecurityManager and pumpProvider a MobileConfiguration. Only the position of each argument
 * decides where its value goes in the monitor.
 */
package app.configmonitor.di;

import com.pririrex.minimed.bl.configmonitor.CompatibilityStatusMapper;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitorImpl;
import com.pririrex.minimed.bl.configmonitor.SecurityStatusMapper;

import app.di.store.MobileSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobileconfig.MobileCompatibilityChecker;
import mobileconfig.MobileConfiguration;

public final class ConfigMonitorFactory implements Factory<DeviceConfigurationMonitorImpl>
{
	private final Provider<MobileCompatibilityChecker> repositoryProvider;
	private final Provider<MobileSecurityManager> clockProvider;
	private final Provider<MobileConfiguration> pumpProvider;
	private final Provider<SecurityStatusMapper> settingsProvider;
	private final Provider<CompatibilityStatusMapper> stateProvider;

	public ConfigMonitorFactory(Provider<MobileCompatibilityChecker> repositoryProvider, Provider<MobileSecurityManager> clockProvider, Provider<MobileConfiguration> pumpProvider, Provider<SecurityStatusMapper> settingsProvider, Provider<CompatibilityStatusMapper> stateProvider)
	{
		this.repositoryProvider = repositoryProvider;
		this.clockProvider = clockProvider;
		this.pumpProvider = pumpProvider;
		this.settingsProvider = settingsProvider;
		this.stateProvider = stateProvider;
	}

	/**
	 * Static entry point for building the factory; it stores the providers without checking them.
	 */
	public static ConfigMonitorFactory create(Provider<MobileCompatibilityChecker> repositoryProvider, Provider<MobileSecurityManager> clockProvider, Provider<MobileConfiguration> pumpProvider, Provider<SecurityStatusMapper> settingsProvider, Provider<CompatibilityStatusMapper> stateProvider)
	{
		return new ConfigMonitorFactory(repositoryProvider, clockProvider, pumpProvider, settingsProvider, stateProvider);
	}

	/**
	 * Builds the monitor from instances that already exist, passing them on in the same order the
	 * monitor's constructor takes them.
	 */
	public static DeviceConfigurationMonitorImpl newConfigMonitor(MobileCompatibilityChecker repository, MobileSecurityManager clock, MobileConfiguration pump, SecurityStatusMapper settings, CompatibilityStatusMapper state)
	{
		return new DeviceConfigurationMonitorImpl(repository, clock, pump,settings,state);
	}

	/**
	 * Calls each provider once per invocation, in field order, so whether dependencies are shared
	 * or fresh depends on the providers themselves.
	 */
	@Override
	public DeviceConfigurationMonitorImpl get()
	{
		return newConfigMonitor(
				this.repositoryProvider.get(),
				this.clockProvider.get(),
				this.pumpProvider.get(),
				this.settingsProvider.get(),
				this.stateProvider.get());
	}
}
