/*
 * Carries one received snapshot of therapy-algorithm states as nullable enums, along with integer
 * durations and the receipt timestamp. The derived checks read only the shield and readiness
 * enums, while the suspend states and durations are passed through untouched.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class TherapyAlgorithmsState(
    val autoModeShieldState: AutoModeShieldState?,
    val autoModeReadinessState: AutoModeReadinessState?,
    val plgmSuspendState: PlgmSuspendState?,
    val lgsSuspendState: LgsSuspendState?,
    val tempTargetAvailable: Boolean,
    val tempTargetDuration: Int,
    val waitToCalibrateDuration: Int,
    val safeBasalDuration: Int,
    val timestampReceived: Long) {

    enum class AutoModeShieldState { OFF, AUTO_BASAL, SAFE_BASAL }

    enum class AutoModeReadinessState { NO_ACTION_REQUIRED, BG_REQUIRED, PROCESSING_BG, WAIT_TO_ENTER_BG, CALIBRATION_REQUIRED, BG_RECOMMENDED }

    enum class PlgmSuspendState { OFF, REFRACTORY_PERIOD, SUSPEND_FIRED, MONITORING }

    enum class LgsSuspendState { OFF, REFRACTORY_PERIOD, SUSPEND_FIRED, MONITORING }

    /**
     * True for BG_RECOMMENDED as well as BG_REQUIRED; a null readiness state gives false.
     */
    val isBgRequired: Boolean
        get() = autoModeReadinessState == AutoModeReadinessState.BG_REQUIRED
                || autoModeReadinessState == AutoModeReadinessState.BG_RECOMMENDED

    companion object {
        private fun isAutoBasal(state: TherapyAlgorithmsState): Boolean {
            return state.autoModeShieldState == AutoModeShieldState.AUTO_BASAL
        }

        private fun isSafeBasal(state: TherapyAlgorithmsState): Boolean {
            return state.autoModeShieldState == AutoModeShieldState.SAFE_BASAL
        }

        /**
         * Treats both AUTO_BASAL and SAFE_BASAL shield states as auto mode; a null state, a null
         * shield or OFF gives false. The private helpers expect a non-null state, which is checked
         * here first.
         */
        @JvmStatic
        fun isAutoMode(state: TherapyAlgorithmsState?): Boolean {
            return state != null && (isAutoBasal(state) || isSafeBasal(state))
        }
    }
}
