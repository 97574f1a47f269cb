/*
 * Dagger factory that holds eight providers, one for each device info callback type, and builds
 * DeviceInfoReader instances from them. create only wraps the providers. get resolves every
 * provider in order and passes the results to newInstance, which calls the package-private
 * DeviceInfoReader constructor by position. No reader is cached, so each get produces a new
 * DeviceInfoReader with freshly requested callbacks.
 */
package deviceinfo;

import dagger.internal.Factory;

import deviceinfo.callbacks.FirmwareVersionCallback;
import deviceinfo.callbacks.HardwareRevisionCallback;
import deviceinfo.callbacks.ManufacturerCallback;
import deviceinfo.callbacks.ModelNameCallback;
import deviceinfo.callbacks.PairingKeyCallback;
import deviceinfo.callbacks.PnpIdCallback;
import deviceinfo.callbacks.SerialNumberCallback;
import deviceinfo.callbacks.SystemIdCallback;

import javax.inject.Provider;

public final class DeviceInfoReaderFactory implements Factory<DeviceInfoReader> {
  /**
   * The ordinal provider names match constructor positions: first feeds the firmwareReader
   * parameter, and so on through eighth, which feeds pnpIdReader.
   */
  private final Provider<ModelNameCallback> firstReaderProvider;

  private final Provider<FirmwareVersionCallback> secondReaderProvider;

  private final Provider<ManufacturerCallback> thirdReaderProvider;

  private final Provider<SerialNumberCallback> fourthReaderProvider;

  private final Provider<PairingKeyCallback> fifthReaderProvider;

  private final Provider<HardwareRevisionCallback> sixthReaderProvider;

  private final Provider<SystemIdCallback> seventhReaderProvider;

  private final Provider<PnpIdCallback> eighthReaderProvider;

  /**
   * Stores the providers as given and calls none of them; the values are requested only later, in
   * get.
   */
  public DeviceInfoReaderFactory(Provider<ModelNameCallback> firstReaderProvider,
      Provider<FirmwareVersionCallback> secondReaderProvider,
      Provider<ManufacturerCallback> thirdReaderProvider,
      Provider<SerialNumberCallback> fourthReaderProvider,
      Provider<PairingKeyCallback> fifthReaderProvider,
      Provider<HardwareRevisionCallback> sixthReaderProvider,
      Provider<SystemIdCallback> seventhReaderProvider,
      Provider<PnpIdCallback> eighthReaderProvider) {
    this.firstReaderProvider = firstReaderProvider;
    this.secondReaderProvider = secondReaderProvider;
    this.thirdReaderProvider = thirdReaderProvider;
    this.fourthReaderProvider = fourthReaderProvider;
    this.fifthReaderProvider = fifthReaderProvider;
    this.sixthReaderProvider = sixthReaderProvider;
    this.seventhReaderProvider = seventhReaderProvider;
    this.eighthReaderProvider = eighthReaderProvider;
  }

  /**
   * Static entry point that Dagger wiring uses to obtain the factory. It wraps the same eight
   * providers without resolving any of them.
   */
  public static DeviceInfoReaderFactory create(
      Provider<ModelNameCallback> firstReaderProvider,
      Provider<FirmwareVersionCallback> secondReaderProvider,
      Provider<ManufacturerCallback> thirdReaderProvider,
      Provider<SerialNumberCallback> fourthReaderProvider,
      Provider<PairingKeyCallback> fifthReaderProvider,
      Provider<HardwareRevisionCallback> sixthReaderProvider,
      Provider<SystemIdCallback> seventhReaderProvider,
      Provider<PnpIdCallback> eighthReaderProvider) {
    return new DeviceInfoReaderFactory(firstReaderProvider, secondReaderProvider, thirdReaderProvider, fourthReaderProvider, fifthReaderProvider, sixthReaderProvider, seventhReaderProvider, eighthReaderProvider);
  }

  /**
   * Argument order must follow the DeviceInfoReader constructor. All eight parameter types differ,
   * so swapping two of them fails at compile time instead of wiring the wrong reader.
   */
  public static DeviceInfoReader newInstance(ModelNameCallback firmwareReader,
      FirmwareVersionCallback softwareReader, ManufacturerCallback modelReader,
      SerialNumberCallback manufacturerReader, PairingKeyCallback hardwareReader,
      HardwareRevisionCallback serialReader, SystemIdCallback systemIdReader,
      PnpIdCallback pnpIdReader) {
    return new DeviceInfoReader(firmwareReader, softwareReader, modelReader, manufacturerReader, hardwareReader, serialReader, systemIdReader, pnpIdReader);
  }

  @Override
  public DeviceInfoReader get() {
    // Calls get on all eight providers, first through eighth, every time, so each returned reader
    // receives whatever instances the providers give out on that call.
    return newInstance(firstReaderProvider.get(), secondReaderProvider.get(), thirdReaderProvider.get(), fourthReaderProvider.get(), fifthReaderProvider.get(), sixthReaderProvider.get(), seventhReaderProvider.get(), eighthReaderProvider.get());
  }
}
