/*
 * Maps the current firmware-update progress stage to the string resource id shown as its title;
 * the stage must be assigned before the title is asked for.
 */
package app.fota2

import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage

class FotaStageTitle {
    
    /**
     * Must be set before getTitleRes is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fotaProgressStage: FotaProgressStage
    
    public fun getTitleRes() : Int {
        // With no else branch, this compiles only while these four stages cover every value of
        // FotaProgressStage.
        val res: Int = when (this.fotaProgressStage) {
            FotaProgressStage.CHECK_FOR_UPDATE -> {
                R.string.FOTA_TITLE_CHECK_FOR_UPDATE
            }
            FotaProgressStage.DOWNLOADING_TO_PUMP -> {
                R.string.FOTA_TITLE_DOWNLOAD
            }
            FotaProgressStage.INSTALL_ON_PUMP -> {
                R.string.FOTA_TITLE_INSTALL
            }
            FotaProgressStage.POST_UPDATE_COMPLETION -> {
                R.string.FOTA_TITLE_POST_INSTALL
            }
        }
        return res
    }
}
