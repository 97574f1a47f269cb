package app.firmware.update;

import ej.d_2;
import ej.g_2;

import app.firmware2.FirmwareCommand;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api.FirmwareUpdateResponseValidator;

/**
 * Control point operation provider.
 */
public final class ControlPointProviderFactory implements d_2<ControlPointExchange> {

	/**
	 * The module is fixed at construction; only the command and validator come from providers.
	 */
	private final FirmwareUpdateExchangeFactory module;

	private final ik.a_2<FirmwareCommand> commandProvider;

	private final ik.a_2<FirmwareUpdateResponseValidator> pumpApiProvider;

	public ControlPointProviderFactory(FirmwareUpdateExchangeFactory module, ik.a_2<FirmwareCommand> commandProvider,
			ik.a_2<FirmwareUpdateResponseValidator> pumpApiProvider) {
		this.module = module;
		this.commandProvider = commandProvider;
		this.pumpApiProvider = pumpApiProvider;
	}

	public static ControlPointProviderFactory create(FirmwareUpdateExchangeFactory module,
			ik.a_2<FirmwareCommand> commandProvider, ik.a_2<FirmwareUpdateResponseValidator> pumpApiProvider) {
		return new ControlPointProviderFactory(module, commandProvider, pumpApiProvider);
	}

	/**
	 * Creation is delegated to module with the given command and validator.
	 */
	public static ControlPointExchange provideControlPoint(FirmwareUpdateExchangeFactory module,
			FirmwareCommand commandProvider, FirmwareUpdateResponseValidator pumpApi) {
		return g_2.f(module.createControlPoint(commandProvider, pumpApi));
	}

	/**
	 * Both providers are read again on every call, so each get() asks module for a control point
	 * anew.
	 */
	@Override
	public ControlPointExchange get() {
		return provideControlPoint(module, commandProvider.get(), pumpApiProvider.get());
	}

}
