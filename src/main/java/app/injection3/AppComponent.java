/*
 * Declares the injection graph's contract: it inherits every CoreComponent accessor, adds
 * member-injection entry points for three services, and exposes three firmware-update helpers that
 * the generated implementation builds and caches itself.
 */
package app.injection3;

import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;
import com.pririrex.minimed.service.DiagnosticLogsService;
import com.pririrex.minimed.service.UserInstructionDownloadingService;
import com.pririrex.minimed.service.WorkerService;

import component.CoreComponent;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.DiagnosticLogsLauncher;
import app.firmwareupdate.ServiceLifecycle;

public interface AppComponent extends CoreComponent {

    void injectDiagnosticLogsService(DiagnosticLogsService firmwareUpdateService);

    void injectUserInstructionService(UserInstructionDownloadingService service);

    void injectWorkerService(WorkerService workerService);

    /**
     * Redeclared from CoreComponent with the same return type; the implementation forwards the
     * call to the wrapped CoreComponent.
     */
    @Override
    DataStorageHandler getDataStorageHandler();

    @Override
    SecureSessionsManager getSecureSession();

    DiagnosticLogsController getInstrumentationHelper();

    DiagnosticLogsLauncher getSessionHelper();

    ServiceLifecycle getRepositoryHelper();
}
