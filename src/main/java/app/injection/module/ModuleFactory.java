/*
 * Dagger Factory that obtains a CurrentTimeCharacteristicApi by calling
 * createCurrentTimeCharacteristic on a CurrentTimeFactory module with a GattConnection, a
 * CharacteristicFactory, a CompositeTimeConverter and a VoidConverter. The module object is held
 * directly, while the four dependencies are resolved from providers on each get(). Both get() and
 * newInstance() reject a null result from the module method through
 * Preconditions.checkNotNullFromProvides, which throws NullPointerException.
 */
package app.injection.module;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import currenttime.CurrentTimeCharacteristicApi;

import converter.CompositeTimeConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleFactory implements Factory<CurrentTimeCharacteristicApi> {
  /**
   * Held as a plain instance, so every get() calls the same module object; only the arguments are
   * resolved again.
   */
  private final CurrentTimeFactory module;

  private final Provider<GattConnection> firstProvider;

  private final Provider<CharacteristicFactory> secondProvider;

  private final Provider<CompositeTimeConverter> thirdProvider;

  /**
   * Going by newInstance's parameter names, thirdProvider's value is passed as
   * currentTimeConverter and this one's as setCurrentTimeWriteConverter.
   */
  private final Provider<VoidConverter> fourthProvider;

  public ModuleFactory(CurrentTimeFactory module,
      Provider<GattConnection> firstProvider,
      Provider<CharacteristicFactory> secondProvider,
      Provider<CompositeTimeConverter> thirdProvider,
      Provider<VoidConverter> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public CurrentTimeCharacteristicApi get() {
    // Arguments keep provider order: connection, characteristic factory, then the two converters.
    return Preconditions.checkNotNullFromProvides(module.createCurrentTimeCharacteristic(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get()));
  }

  public static ModuleFactory create(CurrentTimeFactory module,
      Provider<GattConnection> firstProvider,
      Provider<CharacteristicFactory> secondProvider,
      Provider<CompositeTimeConverter> thirdProvider,
      Provider<VoidConverter> fourthProvider) {
    return new ModuleFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /** Proxies {@link CurrentTimeFactory#createCurrentTimeCharacteristic(GattConnection,CharacteristicFactory,CompositeTimeConverter,VoidConverter)}. */
  public static CurrentTimeCharacteristicApi newInstance(CurrentTimeFactory instance,
      GattConnection gattConnection, CharacteristicFactory characteristicFactory,
      CompositeTimeConverter currentTimeConverter, VoidConverter setCurrentTimeWriteConverter) {
    return Preconditions.checkNotNullFromProvides(instance.createCurrentTimeCharacteristic(gattConnection, characteristicFactory, currentTimeConverter, setCurrentTimeWriteConverter));
  }
}
