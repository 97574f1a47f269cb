package com.pririrex.minimed.bl.notification;

import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.pump.SolvaVo;

/**
 * An interface of component that provides metadata associated with pump notifications.
 *
 */
public interface AnnunciationMetadataProvider {

    /**
     * Returns metadata for the given Annunciation and pump type.
     *
     * @return metadata or null
     */
    AnnunciationMetadata findMetadata(Annunciation annunciation, DeliveryState deliveryState,
                                      DeliveryFeatures deliveryFeatures, SolvaVo solvaVo);
}
