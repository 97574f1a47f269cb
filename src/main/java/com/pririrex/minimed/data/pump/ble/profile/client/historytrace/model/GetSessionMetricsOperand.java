/*
 * Holds the metric id for a GET_SESSION_METRICS command, built by
 * RtmcpCommand.buildGetSessionMetricsCommand and read back through getSessionMetricsOperand.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class GetSessionMetricsOperand {

    public final int sessionMetricId;

    public GetSessionMetricsOperand(int sessionMetricId) {
        this.sessionMetricId = sessionMetricId;
    }

    @Override
    public String toString() {
        return "GetSessionMetricsOperand{" +
            "sessionMetricId=" + sessionMetricId +
            '}';
    }
}
