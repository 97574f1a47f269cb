/*
 * Turns one analytics data chunk, plus a user name and app instance id, into a BLENGP diagnostic
 * remote log. apply builds the header and payload separately and joins them. The header is stamped
 * with the clock's time and zone at call time and tagged with the chunk's part number. The payload
 * carries the chunk's data as is.
 */
package com.pririrex.minimed.data.syvador.converters;

import com.pririrex.minimed.data.syvador.model.BleNgpDiagnosticRemoteLog;
import com.pririrex.minimed.data.syvador.model.DiagnosticLogHeader;
import com.pririrex.minimed.data.syvador.model.DiagnosticLogPayload;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import app.analytics3.AppAnalyticsData;

public class AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer {
	private static final String TYPE = "TRACE";

	private static final Integer PACKAGE_VERSION = 1;

	/**
	 * Prefix for the header tag, so part number 3 gives the tag "part-3".
	 */
	private static final String TAG_PART_PREFIX = "part-";

	private final Clock localTimeProvider;

	private final EnvironmentInfoProvider infoProvider;

	AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer(Clock localTimeProvider,
			EnvironmentInfoProvider infoProvider
	) {
		this.localTimeProvider = localTimeProvider;
		this.infoProvider = infoProvider;
	}

	/**
	 * Reads the clock on each call, so logs built at different moments from the same chunk get
	 * different clientDateTime values. The app instance id is used exactly as given.
	 */
	private DiagnosticLogHeader buildHeader(String username, String appInstanceId, AppAnalyticsData appAnalyticsData) {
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
				.tag(TAG_PART_PREFIX + appAnalyticsData.getPartNumber())
				.appInstanceId(appInstanceId);
		return header;
	}

	private DiagnosticLogPayload buildPayload(AppAnalyticsData appAnalyticsData) {
		return new DiagnosticLogPayload().data(appAnalyticsData.getData());
	}

	public BleNgpDiagnosticRemoteLog apply(String username, String appInstanceId, AppAnalyticsData appAnalyticsData) {
		return new BleNgpDiagnosticRemoteLog()
				.header(buildHeader(username, appInstanceId, appAnalyticsData))
				.payload(buildPayload(appAnalyticsData));
	}
}
