package com.pririrex.applogs.api

import com.pririrex.applogs.AppLogsData

/**
 * Receives the diagnostic logs that are dispatched: uploaded to the server or exported to storage.
 */
interface DispatchingClient {
    /** Delivers one portion of logs; throws if it cannot be delivered. */
    operator fun invoke(appLogsData: AppLogsData)
}
