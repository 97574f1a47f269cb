package app.injection.module;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import currenttime.CurrentTimeCharacteristicApi;

import converter.CompositeTimeConverter;

import converter2.VoidConverter;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Gets the current-time characteristic from the module's createCurrentTimeCharacteristic. The
 * module is held directly, while the four other arguments come from sources.
 */
public final class ModuleFactory implements d_2<CurrentTimeCharacteristicApi> {
  private final CurrentTimeFactory module;

  private final a_2<GattConnection> firstProvider;

  private final a_2<CharacteristicFactory> secondProvider;

  private final a_2<CompositeTimeConverter> thirdProvider;

  private final a_2<VoidConverter> fourthProvider;

  public ModuleFactory(CurrentTimeFactory module,
      a_2<GattConnection> firstProvider,
      a_2<CharacteristicFactory> secondProvider,
      a_2<CompositeTimeConverter> thirdProvider,
      a_2<VoidConverter> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public CurrentTimeCharacteristicApi get() {
    // Argument order must follow createCurrentTimeCharacteristic. The third value is the
    // current-time converter and the fourth the set-current-time write converter, as newInstance's
    // parameter names show. All four are read on every call.
    return g_2.f(module.createCurrentTimeCharacteristic(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get()));
  }

  public static ModuleFactory create(CurrentTimeFactory module,
      a_2<GattConnection> firstProvider,
      a_2<CharacteristicFactory> secondProvider,
      a_2<CompositeTimeConverter> thirdProvider,
      a_2<VoidConverter> fourthProvider) {
    return new ModuleFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /** Proxies {@link CurrentTimeFactory#createCurrentTimeCharacteristic(GattConnection,CharacteristicFactory,CompositeTimeConverter,VoidConverter)}. */
  public static CurrentTimeCharacteristicApi newInstance(CurrentTimeFactory instance,
      GattConnection gattConnection, CharacteristicFactory characteristicFactory,
      CompositeTimeConverter currentTimeConverter, VoidConverter setCurrentTimeWriteConverter) {
    return g_2.f(instance.createCurrentTimeCharacteristic(gattConnection, characteristicFactory, currentTimeConverter, setCurrentTimeWriteConverter));
  }
}
