/*
 * Maps concrete classes to interfaces for injection, returning the connectivity monitor
 * implementation and the system timer manager unchanged as their interface types.
 */
package data.injection

import app.connectivity2.ConnectivityMonitor
import app.connectivity2.ConnectivityMonitorImpl
import scheduler.SystemTimerManager
import scheduler.TimerManager

class ConnectivityModule {

    fun bindConnectivityMonitor(connectivityMonitorImpl: ConnectivityMonitorImpl) : ConnectivityMonitor {
        return connectivityMonitorImpl
    }

    fun bindTimerManager(manager: SystemTimerManager) : TimerManager {
        return manager
    }
}
