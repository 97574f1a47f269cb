package deviceinfo;

import ej.d_2;

import deviceinfo.callbacks.FirmwareVersionCallback;
import deviceinfo.callbacks.HardwareRevisionCallback;
import deviceinfo.callbacks.ManufacturerCallback;
import deviceinfo.callbacks.ModelNameCallback;
import deviceinfo.callbacks.PairingKeyCallback;
import deviceinfo.callbacks.PnpIdCallback;
import deviceinfo.callbacks.SerialNumberCallback;
import deviceinfo.callbacks.SystemIdCallback;

import ik.a_2;

/**
 * Holds one provider per reader and resolves them only when get() runs.
 */
public final class DeviceInfoReaderFactory implements d_2<DeviceInfoReader> {
  private final a_2<ModelNameCallback> firstReaderProvider;

  private final a_2<FirmwareVersionCallback> secondReaderProvider;

  private final a_2<ManufacturerCallback> thirdReaderProvider;

  private final a_2<SerialNumberCallback> fourthReaderProvider;

  private final a_2<PairingKeyCallback> fifthReaderProvider;

  private final a_2<HardwareRevisionCallback> sixthReaderProvider;

  private final a_2<SystemIdCallback> seventhReaderProvider;

  private final a_2<PnpIdCallback> eighthReaderProvider;

  /**
   * Every provider has a distinct type, so passing them in the wrong order fails to compile
   * instead of swapping readers.
   */
  public DeviceInfoReaderFactory(a_2<ModelNameCallback> firstReaderProvider,
      a_2<FirmwareVersionCallback> secondReaderProvider,
      a_2<ManufacturerCallback> thirdReaderProvider,
      a_2<SerialNumberCallback> fourthReaderProvider,
      a_2<PairingKeyCallback> fifthReaderProvider,
      a_2<HardwareRevisionCallback> sixthReaderProvider,
      a_2<SystemIdCallback> seventhReaderProvider,
      a_2<PnpIdCallback> eighthReaderProvider) {
    this.firstReaderProvider = firstReaderProvider;
    this.secondReaderProvider = secondReaderProvider;
    this.thirdReaderProvider = thirdReaderProvider;
    this.fourthReaderProvider = fourthReaderProvider;
    this.fifthReaderProvider = fifthReaderProvider;
    this.sixthReaderProvider = sixthReaderProvider;
    this.seventhReaderProvider = seventhReaderProvider;
    this.eighthReaderProvider = eighthReaderProvider;
  }

  public static DeviceInfoReaderFactory create(
      a_2<ModelNameCallback> firstReaderProvider,
      a_2<FirmwareVersionCallback> secondReaderProvider,
      a_2<ManufacturerCallback> thirdReaderProvider,
      a_2<SerialNumberCallback> fourthReaderProvider,
      a_2<PairingKeyCallback> fifthReaderProvider,
      a_2<HardwareRevisionCallback> sixthReaderProvider,
      a_2<SystemIdCallback> seventhReaderProvider,
      a_2<PnpIdCallback> eighthReaderProvider) {
    return new DeviceInfoReaderFactory(firstReaderProvider, secondReaderProvider, thirdReaderProvider, fourthReaderProvider, fifthReaderProvider, sixthReaderProvider, seventhReaderProvider, eighthReaderProvider);
  }

  /**
   * Builds a reader directly from ready instances, without going through the providers. Arguments
   * reach the constructor in the same order.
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
    // Calls each provider exactly once per get(), in field order, and returns a new reader every
    // time.
    return newInstance(firstReaderProvider.get(), secondReaderProvider.get(), thirdReaderProvider.get(), fourthReaderProvider.get(), fifthReaderProvider.get(), sixthReaderProvider.get(), seventhReaderProvider.get(), eighthReaderProvider.get());
  }
}
