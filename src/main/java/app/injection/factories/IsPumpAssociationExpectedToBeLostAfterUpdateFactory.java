package app.injection.factories;

import ej.d_2;

import ik.a_2;

import firmwareupdate2.GetFirmwareUpdateMetadataUseCase;

import app.errors.ThrowableMapper;

/**
 * provider supplies GetFirmwareUpdateMetadataUseCase rather than a config. It goes first and
 * ThrowableMapper second, as the constructor of IsPumpAssociationExpectedToBeLostAfterUpdate
 * expects.
 */
public final class IsPumpAssociationExpectedToBeLostAfterUpdateFactory implements d_2<IsPumpAssociationExpectedToBeLostAfterUpdate> {
  private final a_2<GetFirmwareUpdateMetadataUseCase> provider;

  private final a_2<ThrowableMapper> secondProvider;

  public IsPumpAssociationExpectedToBeLostAfterUpdateFactory(a_2<GetFirmwareUpdateMetadataUseCase> provider,
      a_2<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public IsPumpAssociationExpectedToBeLostAfterUpdate get() {
    // No instance is cached: every call builds a new one from freshly read sources.
    return new IsPumpAssociationExpectedToBeLostAfterUpdate(provider.get(), secondProvider.get());
  }

  public static IsPumpAssociationExpectedToBeLostAfterUpdateFactory create(
      a_2<GetFirmwareUpdateMetadataUseCase> provider,
      a_2<ThrowableMapper> secondProvider) {
    return new IsPumpAssociationExpectedToBeLostAfterUpdateFactory(provider, secondProvider);
  }

  /** Proxies {@link IsPumpAssociationExpectedToBeLostAfterUpdate#<init>}. */
  public static IsPumpAssociationExpectedToBeLostAfterUpdate newInstance(
      GetFirmwareUpdateMetadataUseCase arg0, ThrowableMapper arg1) {
    return new IsPumpAssociationExpectedToBeLostAfterUpdate(arg0, arg1);
  }
}
