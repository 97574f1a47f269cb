/*
 * Stages of the update flow, in order from NONE to POST_UPDATE_COMPLETION.
 */
package app.di.repository

enum class UpdateState {
    NONE,
    CHECK_FOR_UPDATE,
    DOWNLOAD_UPDATE,
    INSTALL_UPDATE,
    POST_UPDATE_COMPLETION
}
