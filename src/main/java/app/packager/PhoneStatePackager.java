/*
 * Fills the header and payload of a periodic message with smartphone data: the current client
 * time, battery level, time zone name and client identity. pack logs the incoming payload's
 * date/time, obtains the header and payload through PeriodicAccessor, then runs four steps that
 * each write into those same objects in place. Device details come from the environment provider
 * and all time values come from the injected clock.
 */
package app.packager;

import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.ClientInformation;
import com.pririrex.minimed.data.syvador.model.PeriodicHeader;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import periodic.PeriodicAccessor;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link Packager} that packages data specific to the smartphone.
 */
public class PhoneStatePackager extends BasePackager {

    private static final Logger LOG = LoggerFactory.getLogger("PhoneStatePackager");

    /**
     * Supplies OS version, device model, client version, client UID and battery level.
     */
    private final EnvironmentInfoProvider phoneInfo;
    /**
     * Supplies the current time in milliseconds, the time zone and the time zone name.
     */
    private final Clock clock;

    PhoneStatePackager(EnvironmentInfoProvider phoneInfo, Clock clock) {
        this.phoneInfo = phoneInfo;
        this.clock = clock;
    }

    /**
     * Packs the client info objects.
     */
    private void packClientInfo(PeriodicPayload payload, PeriodicHeader header) {
        // A new ClientInformation is built on every call, so any client info already on the
        // payload is replaced.
        ClientInformation clientInfo = new ClientInformation();
        clientInfo.setSystemType("MC2");
        clientInfo.setClientOsType(ClientInformation.ClientOsTypeEnum.ANDROID);
        clientInfo.setClientOsVersion(phoneInfo.getOsVersion());
        clientInfo.setClientDeviceModel(phoneInfo.getDeviceModel());
        clientInfo.setClientVersion(phoneInfo.getClientVersion());
        // The client UID is written to the header rather than the client info object, which is why
        // this step needs both.
        header.setClientUID(phoneInfo.getClientUid());

        payload.setClientInfo(clientInfo);
    }

    /**
     * Packs the time of the current client device.
     */
    private void packClientDateTime(PeriodicHeader header) {
        // Current clock time rendered by DateTimeUtils.formatIso8601 in the clock's own time zone,
        // so the header shows device-local time.
        String clientDateTime = DateTimeUtils.formatIso8601(clock.getCurrentTimeMillis(), clock.getTimeZone());

        header.setClientDateTime(clientDateTime);
    }

    /**
     * Packs the battery level of the client device.
     */
    private void packBatteryLevel(PeriodicPayload payload) {
        payload.setSmartphoneBatteryLevel(phoneInfo.getBatteryLevel());
    }

    /**
     * Packs the time zone name of the smartphone.
     *
     * @param payload
     *            Periodic payload
     */
    private void packTimeZoneName(PeriodicPayload payload) {
        payload.setClientTimeZoneName(clock.getTimeZoneName());
    }

    @Override
    public void pack(BleNgpPeriodic periodic) {
        LOG.debug("Collecting Phone State...");
        // Runs before the payload is obtained below, so a periodic without a payload yet logs
        // nothing here.
        logPeriodicDateTime(LOG, periodic);

        // The following steps write into the objects returned here rather than into the periodic
        // directly.
        PeriodicPayload payload = PeriodicAccessor.ensurePayload(periodic);
        PeriodicHeader header = PeriodicAccessor.ensureHeader(periodic);

        LOG.debug("Packing phone time...");
        packClientDateTime(header);

        LOG.debug("Packing smartphone battery level...");
        packBatteryLevel(payload);

        LOG.debug("Packing time zone name...");
        packTimeZoneName(payload);

        LOG.debug("Packing client info...");
        packClientInfo(payload, header);
        LOG.debug("Collecting Phone State completed.");
    }
}
