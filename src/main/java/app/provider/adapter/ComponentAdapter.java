/*
 * Exposes firmware-update implementation objects under the types their users depend on. Each of
 * the three methods returns its argument unchanged, so no object is created and a null argument
 * comes back as null. Two of the methods are package-private, so only classes in this package can
 * call them.
 */
package app.provider.adapter;

import app.firmwareupdate.BackendServiceWrapperImpl;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.DiagnosticLogsLauncher;
import app.firmwareupdate.DiagnosticLogsServiceController;
import app.firmwareupdate.WorkerServiceWrapperImpl;

public class ComponentAdapter {
  public app.firmwareupdate.ServiceLifecycle provideServiceLifecycle(BackendServiceWrapperImpl wrapper) {
    return wrapper;
  }

  DiagnosticLogsLauncher provideDiagnosticLogsLauncher(DiagnosticLogsServiceController controller) {
    return controller;
  }

  DiagnosticLogsController provideDiagnosticLogsController(WorkerServiceWrapperImpl workerWrapper) {
    return workerWrapper;
  }
}
