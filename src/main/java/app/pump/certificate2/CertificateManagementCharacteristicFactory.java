package app.pump.certificate2;

import app.ble.characteristic.GattConnection;
import characteristic.CharacteristicFactory;
import converter2.ByteArrayConverter;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CertificateManagementCharacteristicFactory implements Factory<CertificateManagementCharacteristic> {
  private final CertificateManagementCharacteristicsFactory module;
  private final Provider<GattConnection> connectionProvider;
  private final Provider<CharacteristicFactory> characteristicFactoryProvider;
  private final Provider<VoidConverter> voidConverterProvider;
  private final Provider<ByteArrayConverter> byteArrayConverterProvider;

  public CertificateManagementCharacteristicFactory(CertificateManagementCharacteristicsFactory module,
      Provider<GattConnection> connectionProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<ByteArrayConverter> byteArrayConverterProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.byteArrayConverterProvider = byteArrayConverterProvider;
  }

  @Override
  public CertificateManagementCharacteristic get() {
    return Preconditions.checkNotNullFromProvides(module.createByteArrayCharacteristic(connectionProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), byteArrayConverterProvider.get()));
  }

  public static CertificateManagementCharacteristicFactory create(CertificateManagementCharacteristicsFactory module,
      Provider<GattConnection> connectionProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<ByteArrayConverter> byteArrayConverterProvider) {
    return new CertificateManagementCharacteristicFactory(module, connectionProvider, characteristicFactoryProvider, voidConverterProvider, byteArrayConverterProvider);
  }
}
