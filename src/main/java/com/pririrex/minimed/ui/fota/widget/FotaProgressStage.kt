package com.pririrex.minimed.ui.fota.widget

/**
 * The stages of the firmware update that the toolbar's progress indicator shows, in order.
 */
enum class FotaProgressStage {
    CHECK_FOR_UPDATE,
    DOWNLOADING_TO_PUMP,
    INSTALL_ON_PUMP,
    POST_UPDATE_COMPLETION
}
