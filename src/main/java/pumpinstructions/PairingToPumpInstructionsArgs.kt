package pumpinstructions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import java.io.Serializable

/**
 * The arguments of the pairing-to-pump instructions screen: the update stage the re-pairing
 * belongs to, under "progress_stage" as the pair-device actions put it; without it the stage is
 * the post-update completion.
 */
data class PairingToPumpInstructionsArgs(
    val fotaProgressStage: FotaProgressStage = FotaProgressStage.POST_UPDATE_COMPLETION
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingToPumpInstructionsArgs {
            bundle.classLoader = PairingToPumpInstructionsArgs::class.java.classLoader
            val stage = when {
                !bundle.containsKey("progress_stage") -> null
                Parcelable::class.java.isAssignableFrom(FotaProgressStage::class.java) ->
                    bundle.getParcelable<Parcelable>("progress_stage") as FotaProgressStage?
                Serializable::class.java.isAssignableFrom(FotaProgressStage::class.java) ->
                    bundle.getSerializable("progress_stage") as FotaProgressStage?
                else -> null
            }
            return stage?.let { PairingToPumpInstructionsArgs(it) } ?: PairingToPumpInstructionsArgs()
        }
    }
}
