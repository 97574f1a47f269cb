/*
 * Fills the system-state part of the periodic payload: the list of pump banners and one system
 * status message, both read by blocking on SystemStatusDataProvider. pack writes the banners first
 * and then the status message into the same payload. Provider values are converted to payload
 * enums by name, with explicit cases for three statuses. A banner with no matching type is
 * dropped, and a status with no matching message falls back to NO_ERROR_MESSAGE.
 */
package app.packager;

import app.platform.Optional2;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.model.Banner;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.syvador.model.PumpBannerState;
import com.pririrex.minimed.data.syvador.model.PumpBannerType;
import com.pririrex.minimed.data.syvador.model.SystemStatusMessage;

import periodic.PeriodicAccessor;

import io.reactivex.Flowable;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemStatePackager extends BasePackager {

    private final static Logger LOG = LoggerFactory.getLogger("SystemStatePackager");

    private final SystemStatusDataProvider provider;

    SystemStatePackager(SystemStatusDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public void pack(BleNgpPeriodic blePeriodic) {
        LOG.debug("Collecting System State...");
        logPeriodicDateTime(LOG, blePeriodic);

        PeriodicPayload payload = PeriodicAccessor.ensurePayload(blePeriodic);

        LOG.debug("Packing pump banner states...");
        packPumpBannerStates(payload);

        LOG.debug("Packing system status message...");
        packSystemStatusMessage(payload);

        LOG.debug("Collecting System State completed.");
    }

    private void packPumpBannerStates(PeriodicPayload payload) {
        // Each banner is converted separately and banners with no matching payload type are
        // dropped, so the list set below may be empty but is never null.
        List<PumpBannerState> pumpBannerStates = provider.getBannersSingle()
                .flatMapPublisher(Flowable::fromIterable)
                .map(SystemStatePackager::toPumpBannerState)
                .filter(Optional2::isPresent)
                .map(Optional2::get)
                .toList()
                .blockingGet();

        payload.setPumpBannerStates(pumpBannerStates);
    }

    private void packSystemStatusMessage(PeriodicPayload payload) {
        SystemStatus systemStatus = provider.getSystemStatusSingle().blockingGet();

        SystemStatusMessage systemStatusMessage;

        // These three statuses are mapped explicitly; every other status is looked up by its enum
        // name.
        if (systemStatus == SystemStatus.SG_BELOW_LOWER_LIMIT) {
            systemStatusMessage = SystemStatusMessage.SG_BELOW_40_MGDL;
        }
        else if (systemStatus == SystemStatus.SG_ABOVE_UPPER_LIMIT) {
            systemStatusMessage = SystemStatusMessage.SG_ABOVE_400_MGDL;
        }
        else if (systemStatus == SystemStatus.NO_SENSOR_PAIRED) {
            systemStatusMessage = SystemStatusMessage.NO_PAIRED_SENSOR;
        }
        else {
            systemStatusMessage = SystemStatusMessage.fromValue(systemStatus.name());
        }

        // When the name lookup yields null, the payload still gets NO_ERROR_MESSAGE rather than an
        // unset message.
        if (systemStatusMessage == null) {
            systemStatusMessage = SystemStatusMessage.NO_ERROR_MESSAGE;
        }

        payload.setSystemStatusMessage(systemStatusMessage);
    }

    private static Optional2<PumpBannerState> toPumpBannerState(Banner banner) {
        PumpBannerState pumpBannerState = null;
        // fromValue serves as the existence check; the type set below is then resolved again with
        // valueOf on the same name.
        PumpBannerType pumpBannerType = PumpBannerType.fromValue(banner.getType().name());

        if (pumpBannerType != null) {
            pumpBannerState = new PumpBannerState();
            pumpBannerState.setType(PumpBannerType.valueOf(banner.getType().name()));
            // Infinite banners leave time remaining unset.
            if (!banner.getInfinite()) {
                pumpBannerState.setTimeRemaining(banner.getTimeRemaining());
            }
        }
        else {
            LOG.error("Cannot find mapping for Banner type: {}", banner.getType());
        }

        return Optional2.ofNullable(pumpBannerState);
    }
}
