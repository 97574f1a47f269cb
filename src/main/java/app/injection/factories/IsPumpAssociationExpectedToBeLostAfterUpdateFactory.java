/*
 * Dagger Factory for IsPumpAssociationExpectedToBeLostAfterUpdate, which depends on a
 * GetFirmwareUpdateMetadataUseCase and a ThrowableMapper. get() draws one of each from the
 * providers and constructs a new instance per call; create() wraps the two providers, and
 * newInstance() builds from instances supplied by the caller.
 */
package app.injection.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import firmwareupdate2.GetFirmwareUpdateMetadataUseCase;

import app.errors.ThrowableMapper;

public final class IsPumpAssociationExpectedToBeLostAfterUpdateFactory implements Factory<IsPumpAssociationExpectedToBeLostAfterUpdate> {
  /**
   * Yields the firmware update metadata use case that is passed first to the constructor.
   */
  private final Provider<GetFirmwareUpdateMetadataUseCase> provider;

  private final Provider<ThrowableMapper> secondProvider;

  public IsPumpAssociationExpectedToBeLostAfterUpdateFactory(Provider<GetFirmwareUpdateMetadataUseCase> provider,
      Provider<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public IsPumpAssociationExpectedToBeLostAfterUpdate get() {
    // Argument order follows the constructor: the metadata use case first, the ThrowableMapper
    // second; both are resolved again on every call.
    return new IsPumpAssociationExpectedToBeLostAfterUpdate(provider.get(), secondProvider.get());
  }

  public static IsPumpAssociationExpectedToBeLostAfterUpdateFactory create(
      Provider<GetFirmwareUpdateMetadataUseCase> provider,
      Provider<ThrowableMapper> secondProvider) {
    return new IsPumpAssociationExpectedToBeLostAfterUpdateFactory(provider, secondProvider);
  }

  /** Proxies {@link IsPumpAssociationExpectedToBeLostAfterUpdate#<init>}. */
  public static IsPumpAssociationExpectedToBeLostAfterUpdate newInstance(
      GetFirmwareUpdateMetadataUseCase arg0, ThrowableMapper arg1) {
    return new IsPumpAssociationExpectedToBeLostAfterUpdate(arg0, arg1);
  }
}
