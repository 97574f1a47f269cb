package app.pump.connection;

import app.deviceinfo.*;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceInfoGattServiceFactory implements Factory<GattService> {
    private final DeviceInfoServiceFactory module;
    private final Provider<GattServer> gattServer;
    private final Provider<GattServerApi<String, Void, Void>> manufacturerName;
    private final Provider<GattServerApi<String, Void, Void>> modelNumber;
    private final Provider<GattServerApi<String, Void, Void>> serialNumber;
    private final Provider<GattServerApi<String, Void, Void>> hardwareRevision;
    private final Provider<GattServerApi<String, Void, Void>> firmwareRevision;
    private final Provider<GattServerApi<String, Void, Void>> softwareRevision;
    private final Provider<GattServerApi<byte[], Void, Void>> systemId;
    private final Provider<GattServerApi<byte[], Void, Void>> regulatory;
    private final Provider<GattServerApi<byte[], Void, Void>> pnpId;

    public DeviceInfoGattServiceFactory(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<GattServerApi<String, Void, Void>> manufacturerName, Provider<GattServerApi<String, Void, Void>> modelNumber, Provider<GattServerApi<String, Void, Void>> serialNumber, Provider<GattServerApi<String, Void, Void>> hardwareRevision, Provider<GattServerApi<String, Void, Void>> firmwareRevision, Provider<GattServerApi<String, Void, Void>> softwareRevision, Provider<GattServerApi<byte[], Void, Void>> systemId, Provider<GattServerApi<byte[], Void, Void>> regulatory, Provider<GattServerApi<byte[], Void, Void>> pnpId) {
        this.module = module;
        this.gattServer = gattServer;
        this.manufacturerName = manufacturerName;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.hardwareRevision = hardwareRevision;
        this.firmwareRevision = firmwareRevision;
        this.softwareRevision = softwareRevision;
        this.systemId = systemId;
        this.regulatory = regulatory;
        this.pnpId = pnpId;
    }

    @Override
    public GattService get() {
        return Preconditions.checkNotNullFromProvides(module.createService(gattServer.get(), manufacturerName.get(), modelNumber.get(), serialNumber.get(), hardwareRevision.get(), firmwareRevision.get(), softwareRevision.get(), systemId.get(), pnpId.get(), regulatory.get()));
    }

    public static DeviceInfoGattServiceFactory create(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<GattServerApi<String, Void, Void>> manufacturerName, Provider<GattServerApi<String, Void, Void>> modelNumber, Provider<GattServerApi<String, Void, Void>> serialNumber, Provider<GattServerApi<String, Void, Void>> hardwareRevision, Provider<GattServerApi<String, Void, Void>> firmwareRevision, Provider<GattServerApi<String, Void, Void>> softwareRevision, Provider<GattServerApi<byte[], Void, Void>> systemId, Provider<GattServerApi<byte[], Void, Void>> regulatory, Provider<GattServerApi<byte[], Void, Void>> pnpId) {
        return new DeviceInfoGattServiceFactory(module, gattServer, manufacturerName, modelNumber, serialNumber, hardwareRevision, firmwareRevision, softwareRevision, systemId, regulatory, pnpId);
    }
}
