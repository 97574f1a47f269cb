package di.component

import app.analytics.usecase.TrackingFirmwareUpdateEngine

/**
 * Aggregates sub-dependencies required for FOTA workflows.
 */
interface FotaSubComponent {

    /**
     * Provides the tracking firmware update engine.
     */
    val fotaRepository: TrackingFirmwareUpdateEngine

    /**
     * The firmware update notifications, hosted by WorkerService with the engine.
     */
    val firmwareUpdateNotificationManager: app.fota.FirmwareUpdateNotificationManager

    /**
     * Injects dependencies into [FotaSubComponent].
     */
    interface Builder {

        /**
         * Supplies the [FotaComponent] foundation.
         */
        fun withFotaComponent(fotaComponent: FotaComponent): Builder

        /**
         * Constructs the [FotaSubComponent].
         */
        fun build(): FotaSubComponent
    }
}
