/*
 * Declares the package-update operations as RxJava types: configure the client, send a status
 * command, look up an available version (empty when there is none) and download a package as
 * bytes.
 */
package app.bridarex;

import com.pririrex.bridarex.models.PackageCommand;
import com.pririrex.bridarex.models.PackageVersion;

import app.network.retry.BridarexClientConfiguration;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface PackageUpdateService {
    void setConfig(BridarexClientConfiguration configuration);
    Single<PackageCommand> sendPackageCommand(String serialNumber, byte[] body);
    Maybe<PackageVersion> getPackageVersion(String serialNumber);
    Single<byte[]> downloadPackage(String serialNumber, String location);
}
