/*
 * Combines the disapproved, approved and allowed checks into one CompatibilityStatus, as an RxJava
 * BiFunction over the approved configurations and the current mobile configuration. apply selects
 * the block for the app version, stores it and the device configuration in fields, then walks a
 * decision tree. The private evaluate helpers read those fields, so they work only after apply has
 * set them, and each apply call overwrites the previous call's values.
 */
package app.compat

import app.compat.AllowedConfigCheck.AllowedResult
import app.compat.ApprovedConfigCheck.ApprovedResult
import app.compat.DisapprovedConfigCheck.DisapprovedResult
import com.pririrex.minimed.data.syvador.model.AppVersionConfigurations
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations
import io.reactivex.functions.BiFunction
import mobileconfig.MobileConfiguration
import mobileconfig.MobileCompatibilityChecker.CompatibilityStatus

class SupportStatusEvaluator : BiFunction<MobileApprovedConfigurations, MobileConfiguration, CompatibilityStatus> {

    /**
     * Reading either field before the first apply throws UninitializedPropertyAccessException.
     */
    private lateinit var appVersionConfigurations: AppVersionConfigurations
    private lateinit var currentMobileConfiguration: MobileConfiguration

    private fun evaluateAllowed() = AllowedConfigCheck.checkAllowed(
        appVersionConfigurations.allowedConfigList,
        currentMobileConfiguration.deviceManufacturer,
        currentMobileConfiguration.osVersion
    )

    private fun evaluateApproved() = ApprovedConfigCheck.checkApproved(
        appVersionConfigurations.approvedConfigList,
        currentMobileConfiguration.deviceModel,
        currentMobileConfiguration.osVersion
    )

    private fun evaluateDisapproved() = DisapprovedConfigCheck.checkDisapproved(
        appVersionConfigurations.disapprovedConfigList,
        currentMobileConfiguration.deviceModel,
        currentMobileConfiguration.osVersion,
        currentMobileConfiguration.buildId
    )

    private fun isApprovedOs() = ApprovedConfigCheck.isApproved(
        appVersionConfigurations.approvedConfigList,
        currentMobileConfiguration.deviceModel,
        currentMobileConfiguration.osVersion
    )

    /**
     * Disapproval is checked first: a disapproved device counts as an OS problem if some approved
     * range for the model still ends above the current OS, and otherwise as a device problem.
     */
    private fun evaluateSupport(): CompatibilityStatus {
        return when (evaluateDisapproved()) {
            DisapprovedResult.DISAPPROVED ->
                if (isApprovedOs()) CompatibilityStatus.UNSUPPORTED_OS else CompatibilityStatus.UNSUPPORTED_DEVICE
            DisapprovedResult.NOT_DISAPPROVED_HARDWARE, DisapprovedResult.NOT_DISAPPROVED_OS ->
                when (evaluateApproved()) {
                    ApprovedResult.APPROVED -> CompatibilityStatus.SUPPORTED
                    // The model is not approved, so the manufacturer allowed list decides, and an
                    // allowed OS makes the device untested rather than unsupported.
                    ApprovedResult.NOT_APPROVED_HARDWARE -> when (evaluateAllowed()) {
                        AllowedResult.ALLOWED -> CompatibilityStatus.UNTESTED_DEVICE
                        AllowedResult.NOT_ALLOWED_VENDOR -> CompatibilityStatus.UNSUPPORTED_DEVICE
                        AllowedResult.NOT_ALLOWED_OS -> CompatibilityStatus.UNSUPPORTED_OS
                    }
                    // The model is approved but this OS is not, so only a full allowed match gives
                    // untested software.
                    ApprovedResult.NOT_APPROVED_OS -> when (evaluateAllowed()) {
                        AllowedResult.ALLOWED -> CompatibilityStatus.UNTESTED_SOFTWARE
                        AllowedResult.NOT_ALLOWED_VENDOR, AllowedResult.NOT_ALLOWED_OS -> CompatibilityStatus.UNSUPPORTED_OS
                    }
                }
        }
    }

    override fun apply(
        mobileApprovedConfigurations: MobileApprovedConfigurations,
        currentMobileConfiguration: MobileConfiguration
    ): CompatibilityStatus {
        // Selection throws on zero or several matching blocks before either field changes for this
        // call.
        appVersionConfigurations =
            AppVersionSelector.selectAppVersionConfigurations(
                mobileApprovedConfigurations,
                currentMobileConfiguration.appVersion
            )
        this.currentMobileConfiguration = currentMobileConfiguration
        return evaluateSupport()
    }
}
