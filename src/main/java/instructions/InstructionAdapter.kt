package instructions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pririrex.diabetes.minimedmobile.us.R
import ui.fota.binding.PumpPairingInstructionItemBinding

/**
 * Shows a fixed list of instruction rows, each its step label and its text.
 */
class InstructionAdapter(private val items: List<InstructionItem>) :
    RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder =
        InstructionViewHolder(
            PumpPairingInstructionItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_pump_pairing_instruction, parent, false)
            )
        )

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class InstructionViewHolder(private val binding: PumpPairingInstructionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InstructionItem) {
            binding.instructionStepText.text = item.step
            binding.instructionText.text = item.text
        }
    }
}
