/*
 * Builds analytics event model objects for app lifecycle, Bluetooth, BLE bonding, network, pump,
 * HATS upload, screen and login activity. Each public create method makes a new event and attaches
 * a data payload whose state enum is picked from its arguments by a private mapping helper. Inside
 * apply it then calls a type-specific tag helper, which sets type, group and category, and
 * stampCommonFields, which sets timestamp, client id, OS type, OS version and device model. The
 * factory holds no mutable state of its own and reads the injected Clock and
 * EnvironmentInfoProvider on every call, so events built at different moments carry different
 * timestamps. Calls need no particular order.
 */
package app.analytics2

import android.net.NetworkCapabilities
import app.factory.ExceptionMessages
import app.platform.Clock
import app.platform.EnvironmentInfoProvider
import ble.format.BleLogFormat
import com.pririrex.minimed.connect.ble.api.gap.BondState
import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent
import com.pririrex.minimed.data.syvador.model.AdvertisementEvent
import com.pririrex.minimed.data.syvador.model.AdvertisementEventData
import com.pririrex.minimed.data.syvador.model.AnalyticsEventType
import com.pririrex.minimed.data.syvador.model.AppStateChangeEvent
import com.pririrex.minimed.data.syvador.model.AppStateChangeEventData
import com.pririrex.minimed.data.syvador.model.AppStateChangeEventDataClientInfo
import com.pririrex.minimed.data.syvador.model.BaseAnalyticsEvent
import com.pririrex.minimed.data.syvador.model.BleBondingStateChangeEvent
import com.pririrex.minimed.data.syvador.model.BleBondingStateChangeEventData
import com.pririrex.minimed.data.syvador.model.BleConnectionEvent
import com.pririrex.minimed.data.syvador.model.BleConnectionEventData
import com.pririrex.minimed.data.syvador.model.BluetoothStateChangeEvent
import com.pririrex.minimed.data.syvador.model.BluetoothStateChangeEventData
import com.pririrex.minimed.data.syvador.model.BondingState
import com.pririrex.minimed.data.syvador.model.Error
import com.pririrex.minimed.data.syvador.model.ErrorData
import com.pririrex.minimed.data.syvador.model.ForegroundServiceStateChangeEvent
import com.pririrex.minimed.data.syvador.model.ForegroundServiceStateChangeEventData
import com.pririrex.minimed.data.syvador.model.HatsUploadEvent
import com.pririrex.minimed.data.syvador.model.HatsUploadEventData
import com.pririrex.minimed.data.syvador.model.MedicalDeviceInformation
import com.pririrex.minimed.data.syvador.model.NetworkStateChangeEvent
import com.pririrex.minimed.data.syvador.model.NetworkStateChangeEventData
import com.pririrex.minimed.data.syvador.model.PumpConnectionEvent
import com.pririrex.minimed.data.syvador.model.PumpConnectionEventData
import com.pririrex.minimed.data.syvador.model.PumpPairingEvent
import com.pririrex.minimed.data.syvador.model.PumpPairingEventData
import com.pririrex.minimed.data.syvador.model.ScreenTransitionEvent
import com.pririrex.minimed.data.syvador.model.ScreenTransitionEventData
import com.pririrex.minimed.data.syvador.model.UserLoginEvent
import com.pririrex.minimed.data.syvador.model.UserLoginEventData
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo

/**
 * Constructs analytics event instances.
 *
 * Each factory method builds a fully-populated analytics event with common fields
 * (timestamp, client-id, OS type/version, device model) and event-specific data.
 */
class AnalyticsEventFactory(
    private val localTimeProvider: Clock,
    private val environmentInfoProvider: EnvironmentInfoProvider,
) {
    // region Factory companion

    companion object

    // endregion

    // region Type mapping

    private fun advertisementState(started: Boolean): AdvertisementEventData.StateEnum =
        if (started) AdvertisementEventData.StateEnum.STARTED else AdvertisementEventData.StateEnum.STOPPED

    /**
     * Like the other Boolean mappers here, true selects the positive state and false its opposite,
     * so no third or unknown state can be expressed through these helpers.
     */
    private fun bleConnectionState(connected: Boolean): BleConnectionEventData.StateEnum =
        if (connected) BleConnectionEventData.StateEnum.CONNECTED else BleConnectionEventData.StateEnum.DISCONNECTED

    private fun bluetoothState(enabled: Boolean): BluetoothStateChangeEventData.StateEnum =
        if (enabled) BluetoothStateChangeEventData.StateEnum.ENABLED else BluetoothStateChangeEventData.StateEnum.DISABLED

    /**
     * The when has no else branch, so it must cover every BondState value; adding a constant to
     * BondState stops compilation until it is mapped here.
     */
    private fun toBleBondState(bondState: BondState): BondingState = when (bondState) {
        BondState.UNKNOWN -> BondingState.UNKNOWN
        BondState.NOT_BONDED -> BondingState.NOT_BONDED
        BondState.BONDING -> BondingState.BONDING
        BondState.BONDED -> BondingState.BONDED
    }

    private fun foregroundServiceState(created: Boolean): ForegroundServiceStateChangeEventData.StateEnum =
        if (created) ForegroundServiceStateChangeEventData.StateEnum.CREATED else ForegroundServiceStateChangeEventData.StateEnum.DESTROYED

    /**
     * A null capabilities object yields an empty list, not null. Only Wi-Fi, cellular and VPN are
     * checked, in that order, so any other transport the network has is left out. For example,
     * Wi-Fi plus VPN gives [WIFI, VPN].
     */
    private fun availableTransports(capabilities: NetworkCapabilities?): List<NetworkStateChangeEventData.AvailableTransportsEnum> {
        val list = ArrayList<NetworkStateChangeEventData.AvailableTransportsEnum>()
        // The safe call compared with == true turns a null capabilities object into false, so the
        // check is skipped instead of failing.
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) list.add(NetworkStateChangeEventData.AvailableTransportsEnum.WIFI)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) list.add(NetworkStateChangeEventData.AvailableTransportsEnum.CELLULAR)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) list.add(NetworkStateChangeEventData.AvailableTransportsEnum.VPN)
        return list
    }

    private fun networkState(available: Boolean): NetworkStateChangeEventData.StateEnum =
        if (available) NetworkStateChangeEventData.StateEnum.AVAILABLE else NetworkStateChangeEventData.StateEnum.UNAVAILABLE

    /**
     * Used only by createPumpConnectionEvent. It stays separate from bleConnectionState because
     * each returns its own StateEnum type, even though the constant names match.
     */
    private fun pumpConnectionState(connected: Boolean): PumpConnectionEventData.StateEnum =
        if (connected) PumpConnectionEventData.StateEnum.CONNECTED else PumpConnectionEventData.StateEnum.DISCONNECTED

    // keep at most the first 100 characters of the detailed reason
    private fun truncateDetail(detail: String): String = detail.take(100)

    // endregion

    // region Tag helpers

    private fun AdvertisementEvent.tagAdvertisement() =
        type(AnalyticsEventType.ADVERTISEMENTEVENT).grp(BaseAnalyticsEvent.GrpEnum.PUMP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    /**
     * Each tag helper writes type, group and category on the receiver. Callers run them inside
     * apply, so the value they return is discarded. App lifecycle events fall under the APP group.
     */
    private fun AppStateChangeEvent.tagAppStateChange() =
        type(AnalyticsEventType.APPSTATECHANGEEVENT).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    private fun BleConnectionEvent.tagBleConnection() =
        type(AnalyticsEventType.BLECONNECTIONEVENT).grp(BaseAnalyticsEvent.GrpEnum.PUMP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    private fun BluetoothStateChangeEvent.tagBluetoothStateChange() =
        type(AnalyticsEventType.BLUETOOTHSTATECHANGEEVENT).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    private fun BleBondingStateChangeEvent.tagBleBonding() =
        type(AnalyticsEventType.BLEBONDINGSTATECHANGEEVENT).grp(BaseAnalyticsEvent.GrpEnum.PUMP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    /**
     * This is the only tag helper that uses CatEnum.ERROR; every other one uses ANALYTICS, so
     * category is what separates error events from the rest.
     */
    private fun Error.tagError() =
        type(AnalyticsEventType.ERROR).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ERROR)

    /**
     * Stamps the fields shared by all events. Every create method calls it after its tag helper,
     * and each value is read at the moment of the call, not cached. The OS type is fixed to
     * "android", while OS version and device model come from the environment provider.
     */
    private fun BaseAnalyticsEvent.stampCommonFields() {
        // The clock's current milliseconds are formatted as ISO 8601 in the clock's own time zone.
        // The timestamp therefore records when the event object was built, not when the underlying
        // change happened.
        ts(DateTimeUtils.formatIso8601(localTimeProvider.currentTimeMillis, localTimeProvider.timeZone))
            .cid("")
            .osType("android")
            .osVersion(environmentInfoProvider.osVersion)
            .deviceModel(environmentInfoProvider.deviceModel)
    }

    private fun ForegroundServiceStateChangeEvent.tagForegroundService() =
        type(AnalyticsEventType.FOREGROUNDSERVICESTATECHANGEEVENT).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    /**
     * HATS upload events are the only ones placed in the HATS group.
     */
    private fun HatsUploadEvent.tagHatsUpload() =
        type(AnalyticsEventType.HATSUPLOADEVENT).grp(BaseAnalyticsEvent.GrpEnum.HATS).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    private fun NetworkStateChangeEvent.tagNetworkState() =
        type(AnalyticsEventType.NETWORKSTATECHANGEEVENT).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    /**
     * Pump connection events are grouped under APP. Advertisement, BLE connection, bonding and
     * pairing events use PUMP, so a consumer filtering by group sees them apart.
     */
    private fun PumpConnectionEvent.tagPumpConnection() =
        type(AnalyticsEventType.PUMPCONNECTIONEVENT).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    private fun PumpPairingEvent.tagPumpPairing() =
        type(AnalyticsEventType.PUMPPAIRINGEVENT).grp(BaseAnalyticsEvent.GrpEnum.PUMP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    private fun ScreenTransitionEvent.tagScreenTransition() =
        type(AnalyticsEventType.SCREENTRANSITIONEVENT).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    private fun UserLoginEvent.tagUserLogin() =
        type(AnalyticsEventType.USERLOGINEVENT).grp(BaseAnalyticsEvent.GrpEnum.APP).cat(BaseAnalyticsEvent.CatEnum.ANALYTICS)

    // endregion

    // region Create events

    fun createAdvertisementEvent(started: Boolean): AdvertisementEvent =
        AdvertisementEvent()
            .data(AdvertisementEventData().state(advertisementState(started)))
            .apply {
                // apply returns the event itself, so the method returns the same object the
                // helpers stamped. A new create method needs both calls; without them the event
                // lacks its type, group and category or its timestamp and device fields.
                tagAdvertisement()
                stampCommonFields()
            }

    /**
     * Backgrounded, foregrounded and boot-complete events carry only a state value and no other
     * payload.
     */
    fun createBackgroundedEvent(): AppStateChangeEvent =
        AppStateChangeEvent()
            .data(AppStateChangeEventData().state(AppStateChangeEventData.StateEnum.BACKGROUNDED))
            .apply {
                tagAppStateChange()
                stampCommonFields()
            }

    fun createForegroundedEvent(): AppStateChangeEvent =
        AppStateChangeEvent()
            .data(AppStateChangeEventData().state(AppStateChangeEventData.StateEnum.FOREGROUNDED))
            .apply {
                tagAppStateChange()
                stampCommonFields()
            }

    fun createBootCompleteEvent(): AppStateChangeEvent =
        AppStateChangeEvent()
            .data(AppStateChangeEventData().state(AppStateChangeEventData.StateEnum.ON_BOOT_COMPLETE))
            .apply {
                tagAppStateChange()
                stampCommonFields()
            }

    /**
     * STARTED is the only app-state event that attaches client info. The other app-state factories
     * leave it unset.
     */
    fun createAppStartedEvent(clientInfo: AppStateChangeEventDataClientInfo): AppStateChangeEvent =
        AppStateChangeEvent()
            .data(AppStateChangeEventData().state(AppStateChangeEventData.StateEnum.STARTED).clientInfo(clientInfo))
            .apply {
                tagAppStateChange()
                stampCommonFields()
            }

    /**
     * deviceAddress is passed through unchanged and may be null, for example when the caller has
     * no address at hand.
     */
    fun createBleConnectionEvent(connected: Boolean, deviceAddress: String?): BleConnectionEvent =
        BleConnectionEvent()
            .data(BleConnectionEventData().state(bleConnectionState(connected)).deviceAddress(deviceAddress))
            .apply {
                tagBleConnection()
                stampCommonFields()
            }

    fun createBluetoothStateEvent(enabled: Boolean): BluetoothStateChangeEvent =
        BluetoothStateChangeEvent()
            .data(BluetoothStateChangeEventData().state(bluetoothState(enabled)))
            .apply {
                tagBluetoothStateChange()
                stampCommonFields()
            }

    /**
     * Both the current and the previous bond state go through toBleBondState, so the event records
     * the transition. For example, BONDING to BONDED gives previousState BONDING and currentState
     * BONDED.
     */
    fun createBleBondingEvent(bondStateChangeEvent: BondStateChangeEvent): BleBondingStateChangeEvent =
        BleBondingStateChangeEvent()
            .data(
                BleBondingStateChangeEventData()
                    .currentState(toBleBondState(bondStateChangeEvent.currentBondState))
                    .previousState(toBleBondState(bondStateChangeEvent.previousBondState)),
            )
            .apply {
                tagBleBonding()
                stampCommonFields()
            }

    /**
     * exception is optional and stored as given; message is required.
     */
    fun createErrorEvent(message: String, exception: String?): Error =
        Error()
            .data(ErrorData().message(message).exception(exception))
            .apply {
                tagError()
                stampCommonFields()
            }

    fun createForegroundServiceEvent(created: Boolean): ForegroundServiceStateChangeEvent =
        ForegroundServiceStateChangeEvent()
            .data(ForegroundServiceStateChangeEventData().state(foregroundServiceState(created)))
            .apply {
                tagForegroundService()
                stampCommonFields()
            }

    /**
     * Only the two upload-start events set a mode, AUTOMATIC here and MANUAL in
     * createManualHatsUploadEvent. Completed and failed events leave the mode unset.
     */
    fun createAutomaticHatsUploadEvent(): HatsUploadEvent =
        HatsUploadEvent()
            .data(HatsUploadEventData().state(HatsUploadEventData.StateEnum.STARTED).mode(HatsUploadEventData.ModeEnum.AUTOMATIC))
            .apply {
                tagHatsUpload()
                stampCommonFields()
            }

    /**
     * The completed event always records HTTP code 200 and does not take it from any response.
     */
    fun createHatsUploadCompletedEvent(): HatsUploadEvent =
        HatsUploadEvent()
            .data(HatsUploadEventData().state(HatsUploadEventData.StateEnum.COMPLETED).httpCode(200))
            .apply {
                tagHatsUpload()
                stampCommonFields()
            }

    /**
     * failureCause is stored as the reason field, and httpCode is passed as given, including null.
     */
    fun createHatsUploadFailedEvent(diagnosticCode: String, failureCause: String, httpCode: Int?): HatsUploadEvent =
        HatsUploadEvent()
            .data(HatsUploadEventData().state(HatsUploadEventData.StateEnum.FAILED).diagnosticCode(diagnosticCode).reason(failureCause).httpCode(httpCode))
            .apply {
                tagHatsUpload()
                stampCommonFields()
            }

    fun createManualHatsUploadEvent(): HatsUploadEvent =
        HatsUploadEvent()
            .data(HatsUploadEventData().state(HatsUploadEventData.StateEnum.STARTED).mode(HatsUploadEventData.ModeEnum.MANUAL))
            .apply {
                tagHatsUpload()
                stampCommonFields()
            }

    /**
     * The state comes only from the available flag, and the transport list comes only from
     * capabilities. An available network with null capabilities therefore reports AVAILABLE with
     * an empty transport list.
     */
    fun createNetworkStateEvent(available: Boolean, capabilities: NetworkCapabilities?): NetworkStateChangeEvent {
        val transports = availableTransports(capabilities)
        return NetworkStateChangeEvent()
            .data(NetworkStateChangeEventData().state(networkState(available)).availableTransports(transports))
            .apply {
                tagNetworkState()
                stampCommonFields()
            }
    }

    fun createPumpConnectionEvent(connected: Boolean): PumpConnectionEvent =
        PumpConnectionEvent()
            .data(PumpConnectionEventData().state(pumpConnectionState(connected)))
            .apply {
                tagPumpConnection()
                stampCommonFields()
            }

    /**
     * The pump's device information is copied into a MedicalDeviceInformation payload. System id
     * and PnP id are flattened to strings, and the state is fixed to SUCCESS.
     */
    fun createPumpPairedEvent(deviceInfo: DeviceInfo): PumpPairingEvent {
        val pumpInfo = MedicalDeviceInformation().apply {
            manufacturer = deviceInfo.manufacturerName
            modelNumber = deviceInfo.modelNumber
            hardwareRevision = deviceInfo.hardwareRevision
            firmwareRevision = deviceInfo.firmwareRevision
            softwareRevision = deviceInfo.softwareRevision
            // The let has no safe call, so it only scopes the value. The result takes the form
            // "[manufacturerId, organizationId]"; for example, ids 5 and 7 give "[5, 7]".
            deviceInfo.systemId.let { sysId ->
                systemId = "[${sysId.manufacturerId}, ${sysId.organizationId}]"
            }
            // The lambda parameter shadows the property name, so this.pnpId is needed to assign
            // the property. vid 1, pid 2 and productVersion 3 give "1.2.3".
            deviceInfo.pnpId.let { pnpId ->
                this.pnpId = "${pnpId.vid}.${pnpId.pid}.${pnpId.productVersion}"
            }
        }
        return PumpPairingEvent()
            .data(PumpPairingEventData().state(PumpPairingEventData.StateEnum.SUCCESS).pumpInfo(pumpInfo))
            .apply {
                tagPumpPairing()
                stampCommonFields()
            }
    }

    fun createPumpPairingDiscardedEvent(): PumpPairingEvent =
        PumpPairingEvent()
            .data(PumpPairingEventData().state(PumpPairingEventData.StateEnum.DISCARDED))
            .apply {
                tagPumpPairing()
                stampCommonFields()
            }

    /**
     * reason and detailedReason are built from the same throwable by two different formatters.
     * Only detailedReason is cut to its first 100 characters, so a 250-character description keeps
     * just the first 100, and shorter ones are kept whole.
     */
    fun createPumpPairingFailedEvent(error: Throwable): PumpPairingEvent =
        PumpPairingEvent()
            .data(
                PumpPairingEventData()
                    .reason(BleLogFormat.describeThrowable(error))
                    .detailedReason(truncateDetail(ExceptionMessages.describeError(error)))
                    .state(PumpPairingEventData.StateEnum.FAILED),
            )
            .apply {
                tagPumpPairing()
                stampCommonFields()
            }

    /**
     * Pairing events use four states across the factories: STARTED here, then SUCCESS, FAILED or
     * DISCARDED. Only SUCCESS carries pump info, and only FAILED carries reasons.
     */
    fun createPumpPairingStartedEvent(): PumpPairingEvent =
        PumpPairingEvent()
            .data(PumpPairingEventData().state(PumpPairingEventData.StateEnum.STARTED))
            .apply {
                tagPumpPairing()
                stampCommonFields()
            }

    /**
     * Enter and exit events differ only in their state. Both store screenId, title and uiddRef
     * unchanged, so a matching pair can be linked by those values.
     */
    fun createScreenEnterEvent(screenId: String, title: String, uiddRef: String): ScreenTransitionEvent =
        ScreenTransitionEvent()
            .data(
                ScreenTransitionEventData()
                    .state(ScreenTransitionEventData.StateEnum.ENTER)
                    .screenId(screenId)
                    .title(title)
                    .uiddRef(uiddRef),
            )
            .apply {
                tagScreenTransition()
                stampCommonFields()
            }

    fun createScreenExitEvent(screenId: String, title: String, uiddRef: String): ScreenTransitionEvent =
        ScreenTransitionEvent()
            .data(
                ScreenTransitionEventData()
                    .state(ScreenTransitionEventData.StateEnum.EXIT)
                    .screenId(screenId)
                    .title(title)
                    .uiddRef(uiddRef),
            )
            .apply {
                tagScreenTransition()
                stampCommonFields()
            }

    /**
     * Login events share one type with three states: LOGIN, USER_INITIATED_LOGOUT and
     * UNEXPECTED_LOGOUT. None of them carries any other data.
     */
    fun createUnexpectedLogoutEvent(): UserLoginEvent =
        UserLoginEvent()
            .data(UserLoginEventData().state(UserLoginEventData.StateEnum.UNEXPECTED_LOGOUT))
            .apply {
                tagUserLogin()
                stampCommonFields()
            }

    fun createUserLogoutEvent(): UserLoginEvent =
        UserLoginEvent()
            .data(UserLoginEventData().state(UserLoginEventData.StateEnum.USER_INITIATED_LOGOUT))
            .apply {
                tagUserLogin()
                stampCommonFields()
            }

    fun createUserLoginEvent(): UserLoginEvent =
        UserLoginEvent()
            .data(UserLoginEventData().state(UserLoginEventData.StateEnum.LOGIN))
            .apply {
                tagUserLogin()
                stampCommonFields()
            }

    // endregion
}
