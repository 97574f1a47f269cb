/*
 * A stateless Dagger factory for CompatibilityStatusMapper. A single shared factory comes from the
 * holder, and each get or create call builds a new mapper.
 */
package app.configmonitor.di;

import com.pririrex.minimed.bl.configmonitor.CompatibilityStatusMapper;

import dagger.internal.Factory;

public final class ConfigMonitorStateProvider implements Factory<CompatibilityStatusMapper>
{
	public static ConfigMonitorStateProvider getInstance()
	{
		return SingletonHolder.getInstance();
	}

	/**
	 * The holder class loads on the first getInstance call, and class initialisation then creates
	 * INSTANCE once.
	 */
	private static final class SingletonHolder
	{
		private static final ConfigMonitorStateProvider INSTANCE = new ConfigMonitorStateProvider();

		static ConfigMonitorStateProvider getInstance()
		{
			return INSTANCE;
		}
	}

	public static CompatibilityStatusMapper create()
	{
		return new CompatibilityStatusMapper();
	}

	@Override
	public CompatibilityStatusMapper get()
	{
		return create();
	}
}
