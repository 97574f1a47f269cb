/*
 * A stateless Dagger factory for SecurityStatusMapper. A single shared factory comes from the
 * holder, and each get or create call builds a new mapper.
 */
package app.configmonitor.di;

import com.pririrex.minimed.bl.configmonitor.SecurityStatusMapper;

import dagger.internal.Factory;

public final class ConfigMonitorSettingsProvider implements Factory<SecurityStatusMapper>
{
	public static ConfigMonitorSettingsProvider getInstance()
	{
		return SingletonHolder.getInstance();
	}

	/**
	 * The holder class loads on the first getInstance call, and class initialisation then creates
	 * INSTANCE once.
	 */
	private static final class SingletonHolder
	{
		private static final ConfigMonitorSettingsProvider INSTANCE = new ConfigMonitorSettingsProvider();

		static ConfigMonitorSettingsProvider getInstance()
		{
			return INSTANCE;
		}
	}

	public static SecurityStatusMapper create()
	{
		return new SecurityStatusMapper();
	}

	@Override
	public SecurityStatusMapper get()
	{
		return create();
	}
}
