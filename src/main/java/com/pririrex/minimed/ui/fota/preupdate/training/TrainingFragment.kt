package com.pririrex.minimed.ui.fota.preupdate.training

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment
import app.state2.ChecklistViewModel
import ui.fota.binding.TrainingScreenBinding

/**
 * The training screen, shown before the pre-update checklist when the update target requires
 * training: Next is enabled once the user acknowledges the training and leads to the checklist.
 */
class TrainingFragment : BaseFragment(R.layout.fragment_training) {

    private val viewModel: ChecklistViewModel by viewModels()

    override fun initFromBundle(savedInstanceState: Bundle?) {
        val binding = TrainingScreenBinding.bind(requireView())
        binding.toolbarTrainingScreen.setRightAction { viewModel.onInstructionClicked() }
        binding.buttonTrainingScreenNext.isEnabled = binding.checkBoxTrainingAcknowledge.isChecked
        binding.checkBoxTrainingAcknowledge.setOnCheckedChangeListener { _, checked ->
            binding.buttonTrainingScreenNext.isEnabled = checked
        }
        binding.buttonTrainingScreenNext.setOnClickListener {
            navController.navigate(R.id.pre_update_checklist)
        }
        binding.buttonTrainingScreenExit.setOnClickListener { viewModel.onBackClicked() }
    }
}
