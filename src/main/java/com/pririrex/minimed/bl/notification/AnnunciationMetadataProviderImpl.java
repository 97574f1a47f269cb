/*
 * Looks up display metadata for a pump annunciation from a list parsed with Gson from the faults
 * raw resource. findMetadata first makes sure the list is loaded, then takes the first entry whose
 * fault id and every set criterion fit the annunciation, delivery state, delivery features and
 * pump type. If that yields nothing, or an entry outside the pump notification channel, it falls
 * back to the first entry with the same fault id. The list is the only shared state and is loaded
 * under the instance lock.
 */
package com.pririrex.minimed.bl.notification;

import android.text.TextUtils;

import app.platform.LocalizedStrings;
import app.resources2.RawResources;

import com.google.gson.Gson;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.pump.SolvaVo;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of {@link AnnunciationMetadataProvider}.
 *
 * Notifications text and properties are loaded from r.raw.faults resource on first metadata access.
 *
 */
public class AnnunciationMetadataProviderImpl implements AnnunciationMetadataProvider {
    private static final Logger LOG = LoggerFactory.getLogger("AnnunciationMetadataProviderImpl");

    private final LocalizedStrings resources;
    private final Gson gson;

    /**
     * Null until the first successful load; after that, the same list serves every lookup.
     */
    private List<AnnunciationMetadata> metadataList;

    /**
     * Constructor for this class.
     *
     * @param resources   resources to be used by the instance to access notification properties
     * @param gson        a JSON deserialiser for the metadata objects stored in the application resources
     */
    AnnunciationMetadataProviderImpl(LocalizedStrings resources, Gson gson) {
        this.resources = resources;
        this.gson = gson;
    }

    /**
     * Ensures the metadata objects are loaded from the application resources (raw.faults) and
     * de-serialised to Java objects
     *
     * @return {@code True} if all the metadata object have been successfully read and de-serialised
     *         {@code False} otherwise
     */
    private boolean ensureMetadataLoaded() {
        // Locking on the instance keeps concurrent first calls from parsing the resource twice.
        // After a failed load the field stays null, and the next call tries again.
        synchronized (this) {
            if (metadataList == null) {
                metadataList = loadMetadata(resources, gson);
            }

            return metadataList != null;
        }
    }

    // Delivery-suspended state to match metadata against, depending on the pump type
    private static Boolean getSuspendedOverride(SolvaVo solvaVo, Annunciation annunciation,
                                                DeliveryState deliveryState) {
        // For PRE_AHCL pumps, suspension is derived from the delivery state: any therapy state
        // other than RUN counts as suspended, and the result is null when no state is known. The
        // two newer types take the flag carried by the annunciation, and any other type yields
        // null.
        switch (solvaVo) {
            case PRE_AHCL:
                return deliveryState != null ? (deliveryState.getTherapyState() != DeliveryState.TherapyState.RUN) : null;
            case AHCL_COMPATIBLE:
            case SYNERGY_COMPATIBLE:
                return annunciation.getDeliverySuspended();
            default:
                return null;
        }
    }

    // Returns null when the resource cannot be read
    private static List<AnnunciationMetadata> loadMetadata(LocalizedStrings resources, Gson gson) {
        List<AnnunciationMetadata> metadataList = null;

        try {
            // Only an IOException from reading the resource is caught and logged; the result is a
            // fixed-size list view over the parsed array.
            metadataList = Arrays.asList(gson.fromJson(resources.getRawById(RawResources.faults), AnnunciationMetadata[].class));
        } catch (IOException e) {
            LOG.error("Failed to read notifications metadata from resources.", e);
        }

        return metadataList;
    }

    private static AnnunciationMetadata findMatchingMetadata(List<AnnunciationMetadata> annunciationMetadataList,
                                                             Annunciation annunciation,
                                                             DeliveryState deliveryState,
                                                             DeliveryFeatures deliveryFeatures,
                                                             SolvaVo solvaVo) {
        // Entries are tried in resource order and the first full match wins, so a more specific
        // entry must come before a general one with the same fault id. A null criterion in the
        // entry matches anything, and for wait duration and sensor disposability a null on the
        // annunciation side also matches.
        for (AnnunciationMetadata metadata : annunciationMetadataList) {
            boolean match = true;
            match &= metadata.getFaultId() == annunciation.faultId;

            Boolean isSuspended = getSuspendedOverride(solvaVo, annunciation, deliveryState);
            // A set suspended flag must equal the derived value, so a null override fails against
            // any entry that specifies suspension. Example: an entry with suspended=true and a
            // PRE_AHCL pump whose therapy state is not RUN gives true, which matches.
            match &= metadata.isSuspended() == null ||
                    Objects.equals(metadata.isSuspended(), isSuspended);

            match &= metadata.getOcclusionType() == null ||
                    Objects.equals(metadata.getOcclusionType(), annunciation.getOcclusionType());

            match &= metadata.getNumDays() == null ||
                    Objects.equals(metadata.getNumDays(), annunciation.getDaysSinceSetChange());

            Boolean currPumpWithAutoMode = deliveryFeatures != null ? deliveryFeatures.getClosedLoopSupported() : null;
            match &= metadata.isPumpWithAutoMode() == null ||
                    Objects.equals(metadata.isPumpWithAutoMode(), currPumpWithAutoMode);

            // An empty or null interface version in the entry accepts any pump; otherwise it must
            // equal the pump type's BLE interface version exactly.
            match &= TextUtils.isEmpty(metadata.getInterfaceVersion()) ||
                    solvaVo.getBleInterfaceVersion().equals(metadata.getInterfaceVersion());

            Boolean isCurrFirstCalib = null;
            // Calibration type 1 counts as first calibration and any other value as not first. An
            // absent type stays null and then fails any entry that sets the flag.
            if (annunciation.getCalibrationType() != null) {
                isCurrFirstCalib = annunciation.getCalibrationType().intValue() == 1;
            }

            match &= metadata.isFirstCalibration() == null ||
                    Objects.equals(isCurrFirstCalib, metadata.isFirstCalibration());

            match &= annunciation.getWaitDuration() == null || metadata.getWaitDuration() == null ||
                    Objects.equals(annunciation.getWaitDuration(), metadata.getWaitDuration());

            match &= metadata.isSensorDisposable() == null || annunciation.getIsSensorDisposable() == null ||
                    Objects.equals(annunciation.getIsSensorDisposable(), metadata.isSensorDisposable());

            match &= metadata.getBooleanOption() == null ||
                    Objects.equals(annunciation.getBooleanOption(), metadata.getBooleanOption());

            if (match) {
                return metadata;
            }
        }

        return null;
    }

    /**
     * Ignores every criterion except the fault id and skips null entries; unlike the matching
     * path, it returns metadata.copy() rather than the list entry itself.
     */
    private static AnnunciationMetadata findByFaultId(List<AnnunciationMetadata> annunciationMetadataList, Annunciation annunciation) {
        for (AnnunciationMetadata metadata : annunciationMetadataList) {
            if (metadata != null && metadata.getFaultId() == annunciation.faultId) {
                return metadata.copy();
            }
        }

        return null;
    }

    /**
     * Returns whether the metadata is for pump notification channel or not.
     */
    private static boolean isPumpNotification(AnnunciationMetadata metadata) {
        return metadata != null &&
                (metadata.getType().getNotificationChannelCategory() == NotificationChannelType.PUMP_NOTIFICATION);
    }

    @Override
    public AnnunciationMetadata findMetadata(Annunciation annunciation,
                                             DeliveryState deliveryState,
                                             DeliveryFeatures deliveryFeatures,
                                             SolvaVo solvaVo) {
        if (!ensureMetadataLoaded()) {
            return null;
        }

        AnnunciationMetadata metadata = findMatchingMetadata(metadataList, annunciation, deliveryState, deliveryFeatures, solvaVo);

        // Covers both no match, since isPumpNotification is false for null, and a match in another
        // channel category. The fallback may itself be null when no entry has that fault id.
        if (!isPumpNotification(metadata)) {
            metadata = findByFaultId(metadataList, annunciation);
        }

        return metadata;
    }
}
