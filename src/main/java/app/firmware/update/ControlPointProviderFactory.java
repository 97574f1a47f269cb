/*
 * Dagger factory that builds the firmware update control point exchange. On each get() it pulls a
 * FirmwareCommand and a response validator from their providers and hands both to the module's
 * createControlPoint.
 */
package app.firmware.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.firmware2.FirmwareCommand;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateResponseValidator;

/**
 * Control point operation provider.
 */
public final class ControlPointProviderFactory implements Factory<ControlPointExchange> {

	private final FirmwareUpdateExchangeFactory module;

	private final javax.inject.Provider<FirmwareCommand> commandProvider;

	private final javax.inject.Provider<FirmwareUpdateResponseValidator> pumpApiProvider;

	public ControlPointProviderFactory(FirmwareUpdateExchangeFactory module, javax.inject.Provider<FirmwareCommand> commandProvider,
			javax.inject.Provider<FirmwareUpdateResponseValidator> pumpApiProvider) {
		this.module = module;
		this.commandProvider = commandProvider;
		this.pumpApiProvider = pumpApiProvider;
	}

	public static ControlPointProviderFactory create(FirmwareUpdateExchangeFactory module,
			javax.inject.Provider<FirmwareCommand> commandProvider, javax.inject.Provider<FirmwareUpdateResponseValidator> pumpApiProvider) {
		return new ControlPointProviderFactory(module, commandProvider, pumpApiProvider);
	}

	public static ControlPointExchange provideControlPoint(FirmwareUpdateExchangeFactory module,
			FirmwareCommand commandProvider, FirmwareUpdateResponseValidator pumpApi) {
		// checkNotNullFromProvides throws if the module returns null, so consumers never receive a
		// null exchange from this binding.
		return Preconditions.checkNotNullFromProvides(module.createControlPoint(commandProvider, pumpApi));
	}

	@Override
	public ControlPointExchange get() {
		// Providers are resolved at call time, so whether the command and validator are shared or
		// fresh is decided by their own bindings, not here.
		return provideControlPoint(module, commandProvider.get(), pumpApiProvider.get());
	}

}
