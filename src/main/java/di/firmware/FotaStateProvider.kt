/*
 * Contract for reading the firmware-update state and setting the activity flag that feeds it.
 */
package di.firmware

interface FotaStateProvider {
    fun setActive(active: Boolean)
    fun getState(): FotaState
    fun initialize()
}
