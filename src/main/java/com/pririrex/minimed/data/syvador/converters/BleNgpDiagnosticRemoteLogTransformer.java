/*
 * Turns a diagnostic log entry, plus a user name and app instance id, into a BLENGP diagnostic
 * remote log. apply takes the entry's tag for the header and its data for the payload. The header
 * is stamped with the clock's current time and zone when it is built. Its app instance id is
 * extended with the platform, OS version and device model read from the environment provider.
 */
package com.pririrex.minimed.data.syvador.converters;

import com.pririrex.minimed.data.syvador.model.BleNgpDiagnosticRemoteLog;
import com.pririrex.minimed.data.syvador.model.DiagnosticLogHeader;
import com.pririrex.minimed.data.syvador.model.DiagnosticLogPayload;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import diagnostics.DiagnosticLogData;

public class BleNgpDiagnosticRemoteLogTransformer {
    private static final String TYPE = "TRACE";

    private static final Integer PACKAGE_VERSION = 1;

    private final Clock localTimeProvider;

    private final EnvironmentInfoProvider infoProvider;

    BleNgpDiagnosticRemoteLogTransformer(Clock localTimeProvider, EnvironmentInfoProvider infoProvider) {
        this.localTimeProvider = localTimeProvider;
        this.infoProvider = infoProvider;
    }

    /**
     * The tag is copied as supplied by the caller, with no prefix added.
     */
    private DiagnosticLogHeader buildHeader(String username, String appInstanceId, String tag) {
        DiagnosticLogHeader header = new DiagnosticLogHeader()
                .kind(DiagnosticLogHeader.KindEnum.BLENGP)
                .propertyClass(DiagnosticLogHeader.PropertyClassEnum.LOG)
                .version(PACKAGE_VERSION)
                .type(TYPE)
                .userId(username)
                .appID(DiagnosticLogHeader.AppIDEnum.CONNECT)
                .clientDateTime(
                        DateTimeUtils.formatIso8601(localTimeProvider.getCurrentTimeMillis(),
                                localTimeProvider.getTimeZone()
                        ))
                .appVersion("2.5.0")
                .tag(tag)
                .appInstanceId(getFormattedAppInstance(appInstanceId));
        return header;
    }

    private DiagnosticLogPayload buildPayload(DiagnosticLogData logData) {
        return new DiagnosticLogPayload().data(logData.getData());
    }

    /**
     * Joins the fields with colons, so id "abc" with OS version "13" and model "X1" gives
     * "abc:android:13:X1". A null id becomes the text "null" through string concatenation.
     */
    private String getFormattedAppInstance(String appInstanceId) {
        return appInstanceId + ":android:" + infoProvider.getOsVersion() + ":"
                + infoProvider.getDeviceModel();
    }

    /**
     * logData is read twice, for its tag and for its data, so it must not be null.
     */
    public BleNgpDiagnosticRemoteLog apply(String username, String appInstanceId, DiagnosticLogData logData) {
        return new BleNgpDiagnosticRemoteLog()
                .header(buildHeader(username, appInstanceId, logData.getTag()))
                .payload(buildPayload(logData));
    }
}
