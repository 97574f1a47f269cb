/*
 * Builds timestamped analytics events for installed-package checks, update checks, update
 * confirmation, checklists, screen transitions and firmware downloads. Each public method picks an
 * event type, always the APP group, and a state-specific data payload, then delegates to the
 * private buildEvent. buildEvent stamps the current time from the injected clock in that clock's
 * time zone and attaches fixed customer and OS fields plus the OS release and device model from
 * the environment provider. Failure variants also capture the throwable's full stack trace and a
 * description from ExceptionMessages. The factory keeps no mutable state, and the clock and
 * environment are read again on every call.
 */
package app.analytics

import app.factory.ExceptionMessages
import app.platform.Clock
import app.platform.EnvironmentInfoProvider
import app.telemetry.AppAnalyticsEvent
import app.telemetry.CheckForUpdateEventData
import app.telemetry.CheckInstalledPackageEventData
import app.telemetry.ConfirmUpdateEventData
import app.telemetry.EventData
import app.telemetry.FirmwareDownloadEventData
import app.telemetry.PostUpdateChecklistEventData
import app.telemetry.PreUpdateChecklistEventData
import app.telemetry.ScreenTransitionEventData
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils

class AnalyticsEventFactory(
    private val localTimeProvider: Clock,
    private val environmentInfoProvider: EnvironmentInfoProvider
) {

    /**
     * No public method passes a category, so every event built here carries ANALYTICS.
     */
    private fun buildEvent(
        category: AppAnalyticsEvent.EventCategory = AppAnalyticsEvent.EventCategory.ANALYTICS,
        type: AppAnalyticsEvent.EventType,
        group: AppAnalyticsEvent.EventGroup,
        data: EventData
    ): AppAnalyticsEvent {
        // Each event is stamped at creation time rather than when it is tracked, so a delay before
        // sending does not shift the recorded time.
        val timestamp = DateTimeUtils.formatIso8601(
            localTimeProvider.currentTimeMillis,
            localTimeProvider.timeZone
        )
        // The constructor is called positionally, so this argument order must match
        // AppAnalyticsEvent's parameter order.
        return AppAnalyticsEvent(
            category,
            type,
            group,
            data,
            timestamp,
            CUSTOMER_ID,
            OS_TYPE,
            environmentInfoProvider.osReleaseVersion,
            environmentInfoProvider.deviceModel
        )
    }

    /**
     * Start events carry only the state, leaving the error fields at whatever the data class
     * defaults them to.
     */
    fun installedPackageCheckStarted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CHECK_INSTALLED_PACKAGE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = CheckInstalledPackageEventData(CheckInstalledPackageEventData.CheckInstalledPackageState.STARTED)
    )

    /**
     * Failure events record both the raw stack trace for debugging and a shorter human-readable
     * description of the same throwable.
     */
    fun installedPackageCheckFailed(error: Throwable): AppAnalyticsEvent {
        // Kotlin's stackTraceToString includes the cause chain, so the string can be long for
        // nested failures.
        val errorMessage: String? = error.stackTraceToString()
        val describeError: String = ExceptionMessages.describeError(error)
        return buildEvent(
            type = AppAnalyticsEvent.EventType.CHECK_INSTALLED_PACKAGE_EVENT,
            group = AppAnalyticsEvent.EventGroup.APP,
            data = CheckInstalledPackageEventData(
                state = CheckInstalledPackageEventData.CheckInstalledPackageState.FAILED,
                errorStacktrace = errorMessage,
                errorDescription = describeError
            )
        )
    }

    /**
     * Reported under the installed-package event type. updateAvailable instead uses the
     * check-for-update type and carries versions.
     */
    fun newUpdateAvailable(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CHECK_INSTALLED_PACKAGE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = CheckInstalledPackageEventData(CheckInstalledPackageEventData.CheckInstalledPackageState.NEW_UPDATE_AVAILABLE)
    )

    /**
     * Like newUpdateAvailable, completion is reported under the installed-package event type, not
     * the check-for-update type.
     */
    fun updateCompleted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CHECK_INSTALLED_PACKAGE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = CheckInstalledPackageEventData(CheckInstalledPackageEventData.CheckInstalledPackageState.UPDATE_COMPLETED)
    )

    /**
     * This result and the start, failure and available events below share the check-for-update
     * type and differ only in state and payload.
     */
    fun upToDate(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CHECK_FOR_UPDATE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = CheckForUpdateEventData(CheckForUpdateEventData.CheckForUpdateState.UP_TO_DATE)
    )

    fun checkForUpdateStarted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CHECK_FOR_UPDATE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = CheckForUpdateEventData(CheckForUpdateEventData.CheckForUpdateState.STARTED)
    )

    /**
     * Same failure shape as installedPackageCheckFailed, but filed under the check-for-update
     * event type.
     */
    fun checkForUpdateFailed(error: Throwable): AppAnalyticsEvent {
        val errorMessage: String? = error.stackTraceToString()
        val describeError: String = ExceptionMessages.describeError(error)
        return buildEvent(
            type = AppAnalyticsEvent.EventType.CHECK_FOR_UPDATE_EVENT,
            group = AppAnalyticsEvent.EventGroup.APP,
            data = CheckForUpdateEventData(
                state = CheckForUpdateEventData.CheckForUpdateState.FAILED,
                errorStacktrace = errorMessage,
                errorDescription = describeError
            )
        )
    }

    /**
     * Result is built positionally, with the current version first and the new version second, so
     * swapping the arguments would invert the reported upgrade.
     */
    fun updateAvailable(currentPackageVersion: String, newPackageVersion: String): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CHECK_FOR_UPDATE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = CheckForUpdateEventData(
            state = CheckForUpdateEventData.CheckForUpdateState.UPDATE_AVAILABLE,
            result = CheckForUpdateEventData.Result(currentPackageVersion, newPackageVersion)
        )
    )

    /**
     * The confirm-update start, success and failure events share one type, so consumers tell them
     * apart by state alone.
     */
    fun confirmUpdateStarted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CONFIRM_UPDATE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = ConfirmUpdateEventData(ConfirmUpdateEventData.ConfirmUpdateState.STARTED)
    )

    fun confirmUpdateSucceeded(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.CONFIRM_UPDATE_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = ConfirmUpdateEventData(ConfirmUpdateEventData.ConfirmUpdateState.SUCCESS)
    )

    fun confirmUpdateFailed(error: Throwable): AppAnalyticsEvent {
        val errorMessage: String? = error.stackTraceToString()
        val describeError: String = ExceptionMessages.describeError(error)
        return buildEvent(
            type = AppAnalyticsEvent.EventType.CONFIRM_UPDATE_EVENT,
            group = AppAnalyticsEvent.EventGroup.APP,
            data = ConfirmUpdateEventData(
                state = ConfirmUpdateEventData.ConfirmUpdateState.FAILED,
                errorStacktrace = errorMessage,
                errorDescription = describeError
            )
        )
    }

    /**
     * The pre- and post-update checklists each get their own event type and only ever report
     * COMPLETED here.
     */
    fun preUpdateChecklistCompleted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.PRE_UPDATE_CHECK_LIST_COMPLETED_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = PreUpdateChecklistEventData(PreUpdateChecklistEventData.PreUpdateChecklistState.COMPLETED)
    )

    fun postUpdateChecklistCompleted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.POST_UPDATE_CHECK_LIST_COMPLETED_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = PostUpdateChecklistEventData(PostUpdateChecklistEventData.PostUpdateChecklistState.COMPLETED)
    )

    /**
     * screenTitle is stored as title and screenUiddId as uiddRef in the payload.
     */
    fun screenEntered(screenId: String, screenTitle: String, screenUiddId: String): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.SCREEN_TRANSITION_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = ScreenTransitionEventData(
            state = ScreenTransitionEventData.ScreenTransitionState.SCREEN_ENTER,
            screenId = screenId,
            title = screenTitle,
            uiddRef = screenUiddId
        )
    )

    /**
     * Identical to screenEntered except for the SCREEN_EXIT state, so an enter/exit pair can be
     * matched by screenId.
     */
    fun screenExited(screenId: String, screenTitle: String, screenUiddId: String): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.SCREEN_TRANSITION_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = ScreenTransitionEventData(
            state = ScreenTransitionEventData.ScreenTransitionState.SCREEN_EXIT,
            screenId = screenId,
            title = screenTitle,
            uiddRef = screenUiddId
        )
    )

    /**
     * The firmware download start, completion and failure events share one type, and only the
     * failure event carries error details.
     */
    fun firmwareDownloadStarted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.FIRMWARE_DOWNLOAD_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = FirmwareDownloadEventData(FirmwareDownloadEventData.FirmwareDownloadState.STARTED)
    )

    fun firmwareDownloadCompleted(): AppAnalyticsEvent = buildEvent(
        type = AppAnalyticsEvent.EventType.FIRMWARE_DOWNLOAD_EVENT,
        group = AppAnalyticsEvent.EventGroup.APP,
        data = FirmwareDownloadEventData(FirmwareDownloadEventData.FirmwareDownloadState.COMPLETED)
    )

    /**
     * Same error capture as the other failure builders, filed under the firmware download type.
     */
    fun firmwareDownloadFailed(error: Throwable): AppAnalyticsEvent {
        val errorMessage: String? = error.stackTraceToString()
        val describeError: String = ExceptionMessages.describeError(error)
        return buildEvent(
            type = AppAnalyticsEvent.EventType.FIRMWARE_DOWNLOAD_EVENT,
            group = AppAnalyticsEvent.EventGroup.APP,
            data = FirmwareDownloadEventData(
                state = FirmwareDownloadEventData.FirmwareDownloadState.FAILED,
                errorStacktrace = errorMessage,
                errorDescription = describeError
            )
        )
    }

    companion object {
        private const val CUSTOMER_ID = ""
        /**
         * The OS type is fixed for every event, while the OS release and device model come from
         * the environment provider at build time.
         */
        private const val OS_TYPE = "android"
    }
}
