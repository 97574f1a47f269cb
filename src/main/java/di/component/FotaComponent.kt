package di.component

import ble.FirmwareUpdateComponent
import app.pump.connection.PumpConnectionComponent
import app.di5.AppComponent
import di.firmware.FotaStateProvider
import app.fota.BooleanFlag
import app.fota.BooleanStateSubject
import firmwareupdate2.RetrieveAndStoreFirmwareUpdateMetadataUseCase
import data.di.FotaFakeSwitchModule
import data.di.NotificationManagerHolder
import permissions.PermissionProvider
import components.ComponentProvider
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import app.stream.NgpSecureSessionComponent
import app.di.factories2.ConnectivityReadinessUseCase

/**
 * Root dependency container for FOTA workflows.
 */
interface FotaComponent : FotaDependencies, FotaSessionDependencies, FotaTransportComponent, FirmwareUpdateComponent,
    ComponentProvider {

    /**
     * Exposes lower-level firmware update dependencies.
     */
    val firmwareUpdateComponent: FirmwareUpdateComponent

    /**
     * Retrieves and stores firmware metadata.
     */
    val retrieveFirmwareMetadataUseCase: RetrieveAndStoreFirmwareUpdateMetadataUseCase

    /**
     * Publishes system notifications.
     */
    val systemNotificationManager: NotificationPublisher

    /**
     * Exposes the FOTA boolean state subject.
     */
    val communicationComponent: BooleanStateSubject

    /**
     * Provides permissions.
     */
    val transferComponent: PermissionProvider

    /**
     * Validates connectivity state.
     */
    val checkConnectivityStateUseCase: ConnectivityReadinessUseCase

    /**
     * Provides the FOTA state.
     */
    val eventComponent: FotaStateProvider

    /**
     * Exposes the session flag.
     */
    val sessionComponent: BooleanFlag

    /**
     * Builds FOTA component instances.
     */
    interface Builder {

        /**
         * Injects NGP connection dependencies.
         */
        fun withNgpConnectComponent(ngpConnectComponent: PumpConnectionComponent): Builder

        /**
         * Injects NGP secure session dependencies.
         */
        fun withNgpSecureSessionComponent(ngpSecureSessionComponent: NgpSecureSessionComponent): Builder

        /**
         * Builds the [FotaComponent].
         */
        fun build(): FotaComponent

        /**
         * Injects system notification support.
         */
        fun withSystemNotificationManager(notificationManagerHolder: NotificationManagerHolder): Builder

        /**
         * Injects shared data dependencies.
         */
        fun withDataComponent(dataComponent: AppComponent): Builder

        /**
         * Injects firmware update dependencies.
         */
        fun withFirmwareUpdateComponent(firmwareUpdateComponent: FirmwareUpdateComponent): Builder

        /**
         * Injects simulation flags.
         */
        fun withSimulationFlag(fakeSwitchModule: FotaFakeSwitchModule): Builder
    }
}
