/*
 * Two states reported for a firmware update: idle or in progress.
 */
package di.firmware

enum class FotaState {
    IDLE,
    IN_PROGRESS
}
