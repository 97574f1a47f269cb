package app.syvador

import app.firmwareupdate.metadata.PostUpdateChecklistItem
import app.firmwareupdate.metadata.PreUpdateChecklistItem
import app.firmwareupdate.metadata.UpdateMetadata
import app.firmwareupdate.metadata.UpdatePathDescriptor
import app.firmwareupdate.metadata.UpdatePathDescriptorProperties
import app.firmwareupdate.metadata.UpdatePropertiesMetadata
import io.reactivex.Single

/** Stub metadata source returning fixed update metadata. */
class StubMetadataSource : UpdateMetadataSource {

    /**
     * Returns fixed metadata without network or storage access, and every subscriber gets the same
     * instance. It holds one update path: from version 3.11.10 to 6.10.4; the pump must be paired
     * again afterwards and no training is required. That path lists seven pre-update and three post-update
     * checklist items. These are plain literals, so any change to the metadata model needs a
     * matching change here.
     */
    override fun fetchMetadata(): Single<UpdateMetadata> =
        Single.just(
            UpdateMetadata(
                metadata = UpdatePropertiesMetadata(
                    formatVersion = "1.0",
                    documentRevision = 1,
                    lastUpdated = "2022-10-05T17:26:00+03.00",
                    updatePathDescriptors = listOf(
                        UpdatePathDescriptor(
                            srcVersion = "3.11.10",
                            dstVersion = "6.10.4",
                            properties = UpdatePathDescriptorProperties(
                                pumpPairingRequired = true,
                                trainingRequired = false,
                                preUpdateChecklist = listOf(
                                    PreUpdateChecklistItem.DELIVERY_SUSPENDED,
                                    PreUpdateChecklistItem.SG_UNAVAILABLE,
                                    PreUpdateChecklistItem.AUTOMODE_UNAVAILABLE,
                                    PreUpdateChecklistItem.NO_BOLUS_DELIVERY,
                                    PreUpdateChecklistItem.NO_ALARMS_ALERTS,
                                    PreUpdateChecklistItem.BATTERY_CHARGE,
                                    PreUpdateChecklistItem.PUMP_RESTART
                                ),
                                postUpdateChecklist = listOf(
                                    PostUpdateChecklistItem.AUTOMODE_UNAVAILABLE,
                                    PostUpdateChecklistItem.USE_SUSPEND_FEATURE,
                                    PostUpdateChecklistItem.NEED_TO_RE_PAIR
                                )
                            )
                        )
                    )
                )
            )
        )
}
