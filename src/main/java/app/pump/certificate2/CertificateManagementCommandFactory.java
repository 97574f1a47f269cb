package app.pump.certificate2;

import app.ble.characteristic.GattConnection;
import characteristic.CharacteristicFactory;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CertificateManagementCommandFactory implements Factory<CertificateManagementCommand> {
  private final CertificateManagementCharacteristicsFactory module;
  private final Provider<GattConnection> connectionProvider;
  private final Provider<CharacteristicFactory> characteristicFactoryProvider;
  private final Provider<VoidConverter> voidConverterProvider;
  private final Provider<CertificateManagementRequestConverter> requestConverterProvider;
  private final Provider<CertificateManagementResponseConverter> responseConverterProvider;

  public CertificateManagementCommandFactory(CertificateManagementCharacteristicsFactory module,
      Provider<GattConnection> connectionProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<CertificateManagementRequestConverter> requestConverterProvider,
      Provider<CertificateManagementResponseConverter> responseConverterProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.characteristicFactoryProvider = characteristicFactoryProvider;
    this.voidConverterProvider = voidConverterProvider;
    this.requestConverterProvider = requestConverterProvider;
    this.responseConverterProvider = responseConverterProvider;
  }

  @Override
  public CertificateManagementCommand get() {
    return Preconditions.checkNotNullFromProvides(module.createCertificateManagementCharacteristic(connectionProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), requestConverterProvider.get(), responseConverterProvider.get()));
  }

  public static CertificateManagementCommandFactory create(CertificateManagementCharacteristicsFactory module,
      Provider<GattConnection> connectionProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<VoidConverter> voidConverterProvider,
      Provider<CertificateManagementRequestConverter> requestConverterProvider,
      Provider<CertificateManagementResponseConverter> responseConverterProvider) {
    return new CertificateManagementCommandFactory(module, connectionProvider, characteristicFactoryProvider, voidConverterProvider, requestConverterProvider, responseConverterProvider);
  }
}
