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
