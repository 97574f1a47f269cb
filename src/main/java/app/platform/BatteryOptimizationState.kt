/*
 * The two values that BatteryOptimizationMonitor can report: either optimization applies to the
 * app, or the app is exempt.
 */
package app.platform

enum class BatteryOptimizationState {
    BATTERY_OPTIMIZATION_ENABLED,
    BATTERY_OPTIMIZATION_DISABLED,
}
