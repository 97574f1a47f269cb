/*
 * Runs the about screen. On bind it asks the view to show the app version, and shows a version
 * error instead if the package lookup fails. It also subscribes once to the pump's device info to
 * fill in the software and firmware revisions. Click handlers either start activities through the
 * view with applyToView or open InstructionActivity directly with the stored context. The
 * device-info subscription lives in a CompositeDisposable, which destroy() disposes before calling
 * the base class, so revisions can only appear between bind and destroy.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.instruction.InstructionActivity;
import com.pririrex.minimed.ui.menu.logs.DiagnosticLogsActivity;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;

import app.platform.Optional2;
import rx.RxTransformers;

import org.slf4j.LoggerFactory;

public class AboutScreenPresenter extends AppSetupPresenterBase<AboutScreenPresenter.AboutScreenView> {

    /**
     * Used only to log the failed app-version lookup in loadAppVersion.
     */
    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("AboutScreenPresenter");

    private final PumpDataSource dataProvider;

    /**
     * Holds the subscription created by observeDeviceInfo. Each bind adds another one, and
     * destroy() disposes all of them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    AboutScreenPresenter(Context context, LansaLiaManager lansaLiaManager, PumpDataSource dataProvider) {
        super(context, lansaLiaManager, null, true);
        this.dataProvider = dataProvider;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public String getAssociatedScreenId() {
        return "ABOUT";
    }

    @Override
    public void destroy() {
        // Disposing first stops any pending device-info callback before the base class does its
        // own teardown.
        this.disposables.dispose();
        super.destroy();
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.ABOUT_PAGE;
    }

    @Override
    public void bind(AboutScreenView view) {
        // The base class is bound before the version is requested and before the device-info
        // subscription starts.
        super.bind(view);
        applyToView(AboutScreenPresenter::loadAppVersion);
        observeDeviceInfo(view);
    }

    /**
     * Catches the NameNotFoundException that the view's showAppVersion may throw, shows the
     * version error and logs at info level, so the failure never propagates out of bind.
     */
    private static void loadAppVersion(AboutScreenPresenter.AboutScreenView view) {
        try {
            view.showAppVersion();
        } catch (PackageManager.NameNotFoundException e) {
            view.showVersionError();
            logger.info("App version not found.", e);
        }
    }

    void onAcknowledgementsClicked() {
        applyToView(AboutScreenPresenter::openAcknowledgements);
    }

    void onDiagnosticLogsClicked() {
        applyToView(AboutScreenPresenter::openDiagnosticLogs);
    }

    void onLicenseClicked() {
        applyToView(AboutScreenPresenter::openLicense);
    }

    void onFirstInstructionClicked() {
        InstructionActivity.start(this.context, InstructionPage.ABOUT_LINKED_PAGE);
    }

    void onSecondInstructionClicked() {
        InstructionActivity.start(this.context, InstructionPage.INDEX_PAGE);
    }

    /**
     * Returns true on every call, whatever applyToView does with the toast.
     */
    boolean onBuildIdClicked() {
        applyToView(AboutScreenPresenter::showBuildId);
        return true;
    }

    private static void openAcknowledgements(AboutScreenView view) {
        view.startActivity(AcknowledgementsActivity.class);
    }

    private static void openDiagnosticLogs(AboutScreenView view) {
        view.startActivity(DiagnosticLogsActivity.class);
    }

    private static void openLicense(AboutScreenView view) {
        view.startActivity(LicenseActivity.class);
    }

    private static void showBuildId(AboutScreenView view) {
        // The build identifier is a fixed string literal formatted into the message, not read from
        // the package, and is shown in a long toast.
        view.showToast(String.format("Build ID: %s", "2.5.0-publicus-240130-4fa5036"), Toast.LENGTH_LONG);
    }

    private static void showDeviceInfo(AboutScreenView view, Optional2<DeviceInfo> deviceInfo) throws Exception {
        // Nothing is shown unless deviceInfo.isPresent() holds. A non-empty firmware revision is wrapped in
        // parentheses, for example 1.2 becomes "(1.2)".
        if (deviceInfo.isPresent()) {
            String softwareRevision = deviceInfo.get().softwareRevision;
            String rawFirmwareRevision = deviceInfo.get().firmwareRevision;
            // A null or empty firmware revision skips the wrapping and reaches the view unchanged,
            // so showFirmwareRevision may receive null. The software revision is never altered.
            String firmwareRevision = rawFirmwareRevision == null || rawFirmwareRevision.isEmpty()
                ? rawFirmwareRevision : "(" + rawFirmwareRevision + ")";

            view.showSoftwareRevision(softwareRevision);
            view.showFirmwareRevision(firmwareRevision);
        }
    }

    /**
     * The lambda calls the view captured at bind time directly, not through applyToView. Only an
     * onNext consumer is given, so an error from fetchDeviceInfoOnce goes to RxJava's global error
     * handler.
     */
    private void observeDeviceInfo(AboutScreenView view) {
        disposables.add(dataProvider.fetchDeviceInfoOnce()
            .compose(RxTransformers.applySchedulers())
            .subscribe(deviceInfo -> showDeviceInfo(view, deviceInfo)));
    }

    /**
     * Contract the about screen implements. showAppVersion may throw NameNotFoundException, which
     * loadAppVersion handles.
     */
    interface AboutScreenView extends BaseView {

        void showAppVersion() throws PackageManager.NameNotFoundException;

        void showVersionError();

        void showSoftwareRevision(String version);

        void showFirmwareRevision(String revision);
    }
}
