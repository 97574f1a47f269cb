package pump.packaging;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.models.PackageCommand;
import com.pririrex.bridarex.models.PackageVersion;

import app.firmware.model.DownloadState;
import app.firmware.model.FirmwareUpdateState;
import app.firmware.model.PumpFirmwareStatus;
import app.firmware.model.PumpFirmwareVersion;
import app.network.retry.BridarexClientConfiguration;
import app.bridarex.PackageUpdateService;
import app.text.TextUtils2;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Simulated package update service. It answers package command, package version and package download requests
 * from the reported pump firmware status and the firmware update state, each after a one second delay.
 */
public class PackageManager2 implements PackageUpdateService {

  /**
   * Pump package state.
   */
  private PumpFirmwareStatus state;

  /**
   * Firmware new version source
   */
  private final FirmwareUpdateState firmwareSource;

  /**
   * Create package manager.
   *
   * @param firmwareSource pump firmware version serving is used as source of new version
   */
  PackageManager2(FirmwareUpdateState firmwareSource) {
    // Default status until the first sendPackageCommand replaces it. checkInstalled and
    // buildVersion read this value until then.
    this.state = new PumpFirmwareStatus(DownloadState.INSTALLED, new PumpFirmwareVersion("3.11.1001"));
    this.firmwareSource = firmwareSource;
  }

  @Override
  public Single<PackageCommand> sendPackageCommand(String id, final byte[] bytes) {
    // isInstallPending is read when this method is called, not when the result is subscribed,
    // because it is passed as an argument. A true value makes the request fail.
    return Single.just(firmwareSource.isInstallPending())
        .delay(1, TimeUnit.SECONDS)
        .flatMap(checkFailure -> commandOrError(bytes, checkFailure));
  }

  @Override
  public Maybe<PackageVersion> getPackageVersion(String id) {
    // The flag is read at call time, as in sendPackageCommand. The result may complete with no
    // version.
    return Single.just(firmwareSource.isInstallPending())
        .delay(1, TimeUnit.SECONDS)
        .flatMapMaybe(checkFailure -> pollVersion(checkFailure));
  }

  /**
   * id and url are ignored. The returned bytes depend only on the firmware source.
   */
  @Override
  public Single<byte[]> downloadPackage(String id, String url) {
    return Single.just(firmwareSource.isInstallPending())
        .delay(1, TimeUnit.SECONDS)
        .flatMap(checkFailure -> versionBytes(checkFailure));
  }

  /**
   * The configuration is ignored.
   */
  @Override
  public void setConfig(BridarexClientConfiguration config) {
  }

  /**
   * Compose the next command to update package on pump side.
   *
   * @param newVersionBytes - serialized pump firmware status
   * @return package command to update pump software
   */
  private PackageCommand resolveCommand(byte[] newVersionBytes) {
    // Overwrites the shared status. Later version polls compare against this status, not the
    // constructor default.
    state = PumpFirmwareStatus.deserialize(newVersionBytes);
    DownloadState currentState = state.getState();
    PumpFirmwareVersion currentVersion = state.getVersion();

    PumpFirmwareVersion updatedVersion = null;
    String newVersion = firmwareSource.getFirmwareVersion();
    // A null or empty version leaves updatedVersion null. The equals checks below then fail, which
    // yields None when installed and Cancel when downloaded.
    if (TextUtils2.isNotNullOrEmpty(newVersion)) {
      updatedVersion = new PumpFirmwareVersion(newVersion);
    }

    PackageCommand command;
    // INSTALLED: None if versions match or no version is offered, otherwise Download. DOWNLOADING:
    // always Cancel. DOWNLOADED: Confirm only on a matching version. A null state makes the switch
    // throw NullPointerException.
    switch (currentState) {
      case INSTALLED:
        if (currentVersion.equals(updatedVersion)) {
          command = newCommand(PackageCommand.Action.None);
        } else {
          if (updatedVersion != null) {
            command = newCommand(PackageCommand.Action.Download);
          } else {
            command = newCommand(PackageCommand.Action.None);
          }
        }
        break;
      case DOWNLOADING:
        command = newCommand(PackageCommand.Action.Cancel);
        break;
      case DOWNLOADED:
        if (currentVersion.equals(updatedVersion)) {
          command = newCommand(PackageCommand.Action.Confirm);
        } else {
          command = newCommand(PackageCommand.Action.Cancel);
        }
        break;
      default:
        throw new IllegalStateException("Unsupported pump firmware state: " + currentState);
    }
    return command;
  }

  private PackageCommand newCommand(PackageCommand.Action action) {
    // Every action carries the same fixed URL.
    return new PackageCommand(action, -1, null, false, "https://localhost/package1");
  }

  /**
   * Convert pump firmware version to a package version.
   *
   * @param version - New version of a pump software
   * @return pump software version as package version instance
   */
  private PackageVersion buildVersion(String version) {

    // The current version comes from the last deserialized status. preReqsRequired is always
    // false.
    Map<String, Object> model = new HashMap<>();
    model.put("currentSoftwarePackageVersion",
        state.getVersion().getValue());
    model.put("softwarePackageVersion", version);
    model.put("preReqsRequired", Boolean.FALSE);

    // The same string is passed for both version arguments.
    return new PackageVersion(version, version, null, model);
  }

  /**
   * Resolve the next package command from the reported pump firmware status, or fail when a simulated error is
   * requested.
   *
   * @param isFailure test package update failure case
   * @param newVersionBytes - serialized pump firmware status
   * @return next package command
   */
  private SingleSource<PackageCommand> commandOrError(byte[] newVersionBytes, Boolean isFailure) throws Exception {
    // When an install is pending, the call fails with BridarexException instead of resolving a
    // command.
    if (isFailure) {
      return Single.error(new BridarexException("Simulated Bridarex error"));
    }

    // resolveCommand runs only when this lambda is invoked, not when commandOrError returns.
    return Single.<PackageCommand>fromCallable(() -> {
      return resolveCommand(newVersionBytes);
    });
  }

  /**
   * Report the available firmware version unless it is already installed.
   *
   * @param isFailure test package update failure case
   * @return Simulate updated new version of pump software.
   */
  private MaybeSource<PackageVersion> pollVersion(Boolean isFailure) throws Exception {
    // A pending install is reported as a Bridarex error, as in the other requests.
    if (isFailure) {
      return Maybe.error(new BridarexException("Simulated Bridarex error"));
    }

    return Maybe.fromCallable(() -> firmwareSource.getFirmwareVersion())
        .filter(TextUtils2::isNotNullOrEmpty)
        .map(PumpFirmwareVersion::new)
        .flatMap(newVersion -> checkInstalled(newVersion))
        .map(newVersion -> versionOf(newVersion))
        ;
  }

  /**
   * Only INSTALLED with an equal version counts as up to date. DOWNLOADING or DOWNLOADED with the
   * same version is still reported.
   */
  private MaybeSource<PumpFirmwareVersion> checkInstalled(PumpFirmwareVersion newVersion) throws Exception {
    //Nothing to report when the new version is already installed.
    boolean isUpToDate = state.getState() == DownloadState.INSTALLED && state.getVersion().equals(newVersion);
    return isUpToDate ? Maybe.empty() : Maybe.just(newVersion);
  }

  private PackageVersion versionOf(PumpFirmwareVersion fwVersion) throws Exception {
    //Simulate version of new pump software.
    return buildVersion(fwVersion.getValue());
  }

  /**
   * Handle download of new pump software update.
   *
   * @param isFailure test package update failure case
   * @return Simulate download of pump software
   */
  private SingleSource versionBytes(Boolean isFailure) throws Exception {
    // A pending install fails the download, as in the other requests.
    if (isFailure) {
      return Single.error(new BridarexException("Simulated Bridarex error"));
    }

    String newVersion = firmwareSource.getFirmwareVersion();
    // The version bytes stand in for the firmware image
    return Single.just(new PumpFirmwareVersion(newVersion).toBytes());
  }
}
