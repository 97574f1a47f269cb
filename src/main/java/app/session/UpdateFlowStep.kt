package app.session

/**
 * These are the destinations returned by EvreBexGateway.updateFlow. CHECK_PUMP_UPDATE_FLOW is
 * also its result on error.
 */
enum class UpdateFlowStep {
    CHECK_PUMP_UPDATE_FLOW,
    UPDATE_CHECK_OPERATION,
    DOWNLOAD_UPDATE_FLOW,
    PRE_UPDATE_FLOW,
    POST_UPDATE_FLOW,
}
