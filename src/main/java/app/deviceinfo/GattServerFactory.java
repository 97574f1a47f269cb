/*
 * Dagger factory that assembles the device-information GattService. It keeps the
 * DeviceInfoServiceFactory module and ten providers: the GattServer, six GattServerApi<String,
 * Void, Void> characteristics and three GattServerApi<byte[], Void, Void> characteristics. get()
 * pulls one value from each provider in declaration order and passes them by position through
 * newInstance to module.createService, which builds the service and has a null return rejected.
 */
package app.deviceinfo;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A factory creating {@link GattService}.
 */
public final class GattServerFactory implements Factory<GattService> {
	/**
	 * The module is held as a plain instance because createService is called on it, not obtained
	 * through a provider.
	 */
	private final DeviceInfoServiceFactory module;

	private final Provider<GattServer> serverProvider;

	/**
	 * All six String-typed providers share one type, so the compiler cannot catch them being
	 * swapped. Their order must match createService's parameter order, or the characteristics get
	 * wired into the wrong slots.
	 */
	private final Provider<GattServerApi<String, Void, Void>> readCallbackProvider;

	private final Provider<GattServerApi<String, Void, Void>> writeCallbackProvider;

	private final Provider<GattServerApi<String, Void, Void>> notifyCallbackProvider;

	private final Provider<GattServerApi<String, Void, Void>> indicateCallbackProvider;

	private final Provider<GattServerApi<String, Void, Void>> descriptorCallbackProvider;

	private final Provider<GattServerApi<String, Void, Void>> connectCallbackProvider;

	/**
	 * The three byte-array providers also share a type and are told apart only by their position.
	 */
	private final Provider<GattServerApi<byte[], Void, Void>> bytesReadProvider;

	private final Provider<GattServerApi<byte[], Void, Void>> bytesWriteProvider;

	private final Provider<GattServerApi<byte[], Void, Void>> bytesNotifyProvider;

	public GattServerFactory(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverProvider,
			Provider<GattServerApi<String, Void, Void>> readCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> writeCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> notifyCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> indicateCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> descriptorCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> connectCallbackProvider,
			Provider<GattServerApi<byte[], Void, Void>> bytesReadProvider,
			Provider<GattServerApi<byte[], Void, Void>> bytesWriteProvider,
			Provider<GattServerApi<byte[], Void, Void>> bytesNotifyProvider) {
		this.module = module;
		this.serverProvider = serverProvider;
		this.readCallbackProvider = readCallbackProvider;
		this.writeCallbackProvider = writeCallbackProvider;
		this.notifyCallbackProvider = notifyCallbackProvider;
		this.indicateCallbackProvider = indicateCallbackProvider;
		this.descriptorCallbackProvider = descriptorCallbackProvider;
		this.connectCallbackProvider = connectCallbackProvider;
		this.bytesReadProvider = bytesReadProvider;
		this.bytesWriteProvider = bytesWriteProvider;
		this.bytesNotifyProvider = bytesNotifyProvider;
	}

	public static GattServerFactory create(
			DeviceInfoServiceFactory module,
			Provider<GattServer> serverProvider,
			Provider<GattServerApi<String, Void, Void>> readCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> writeCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> notifyCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> indicateCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> descriptorCallbackProvider,
			Provider<GattServerApi<String, Void, Void>> connectCallbackProvider,
			Provider<GattServerApi<byte[], Void, Void>> bytesReadProvider,
			Provider<GattServerApi<byte[], Void, Void>> bytesWriteProvider,
			Provider<GattServerApi<byte[], Void, Void>> bytesNotifyProvider) {
		// Arguments are forwarded in the same positions as the constructor parameters, so
		// reordering either list silently rewires the characteristics.
		return new GattServerFactory(
				module,
				serverProvider,
				readCallbackProvider,
				writeCallbackProvider,
				notifyCallbackProvider,
				indicateCallbackProvider,
				descriptorCallbackProvider,
				connectCallbackProvider,
				bytesReadProvider,
				bytesWriteProvider,
				bytesNotifyProvider);
	}

	/**
	 * Static entry point that takes already-built dependencies and forwards them unchanged, in the
	 * same order, to createService.
	 */
	public static GattService newInstance(
			DeviceInfoServiceFactory module,
			GattServer gattServer,
			GattServerApi<String, Void, Void> readCallback,
			GattServerApi<String, Void, Void> writeCallback,
			GattServerApi<String, Void, Void> notifyCallback,
			GattServerApi<String, Void, Void> indicateCallback,
			GattServerApi<String, Void, Void> descriptorCallback,
			GattServerApi<String, Void, Void> connectCallback,
			GattServerApi<byte[], Void, Void> bytesRead,
			GattServerApi<byte[], Void, Void> bytesWrite,
			GattServerApi<byte[], Void, Void> bytesNotify) {
		// checkNotNullFromProvides throws NullPointerException when createService returns null, so
		// a GattService handed out by this factory is never null.
		return Preconditions.checkNotNullFromProvides(
				module.createService(
						gattServer,
						readCallback,
						writeCallback,
						notifyCallback,
						indicateCallback,
						descriptorCallback,
						connectCallback,
						bytesRead,
						bytesWrite,
						bytesNotify));
	}

	@Override
	public GattService get() {
		// Every call fetches new values from all ten providers and calls createService again, so
		// the resulting service is shared only if the module or the providers return shared
		// objects.
		return newInstance(
				module,
				serverProvider.get(),
				readCallbackProvider.get(),
				writeCallbackProvider.get(),
				notifyCallbackProvider.get(),
				indicateCallbackProvider.get(),
				descriptorCallbackProvider.get(),
				connectCallbackProvider.get(),
				bytesReadProvider.get(),
				bytesWriteProvider.get(),
				bytesNotifyProvider.get());
	}
}
