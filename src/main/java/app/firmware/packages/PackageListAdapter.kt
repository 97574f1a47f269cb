/*
 * Shows package descriptions in a RecyclerView with a name search and reports row taps to the
 * callback. setPackages fills a master list and a visible list. The Filter builds a subset of the
 * master list, and publishResults copies that subset into the visible list, which is the list that
 * binding and item counts read.
 */
package app.firmware.packages

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririrex.diabetes.minimedmobile.us.R
import java.util.stream.Collectors
import packageinfo.PackageDescription

@SuppressLint("NotifyDataSetChanged")
class PackageListAdapter(
    private val onPackageClickListener: (PackageDescription) -> Unit
) : RecyclerView.Adapter<PackageListAdapter.PackageViewHolder>(), Filterable {
    private val allPackages = arrayListOf<PackageDescription>()
    /**
     * This is the list actually shown, and getItemCount and onBindViewHolder index into it. It
     * should only change together with a notify call.
     */
    private val filteredPackages = arrayListOf<PackageDescription>()

    override fun getItemCount(): Int = filteredPackages.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults? {
                val filteredResults = FilterResults()
                // Matching is a case-insensitive substring test on the name, so "pump" matches
                // "Pump Update". An empty constraint returns the master list itself.
                if (constraint.isNotEmpty()) {
                    filteredResults.values = allPackages.stream()
                        .filter { it.name.contains(constraint, ignoreCase = true) }
                        .collect(Collectors.toList())
                } else {
                    filteredResults.values = allPackages
                }
                return filteredResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The results are copied, not assigned, so the visible list stays a separate
                // instance even when the filter returned allPackages.
                filteredPackages.clear()
                filteredPackages.addAll(results.values as List<PackageDescription>)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val packageDescription: PackageDescription = filteredPackages[position]
        holder.bind(packageDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PackageViewHolder(
            inflater.inflate(
                R.layout.item_package_version,
                parent,
                false
            )
        )
    }

    /**
     * Resets any active filter. Both lists receive the new items and the whole list redraws.
     */
    fun setPackages(items: List<PackageDescription>) {
        allPackages.clear()
        allPackages.addAll(items)
        filteredPackages.clear()
        filteredPackages.addAll(items)
        notifyDataSetChanged()
    }

    inner class PackageViewHolder constructor(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val packageNameView: TextView = view.requireViewById<TextView>(R.id.package_name)
        private val packageIdView: TextView = view.requireViewById<TextView>(R.id.package_id)

        private lateinit var description: PackageDescription

        init {
            // The listener is set once per holder and reads description at click time. A recycled
            // holder therefore reports whatever it was last bound to.
            view.setOnClickListener { onItemClicked(this@PackageListAdapter, this, it) }
        }

        private fun onItemClicked(
            self: PackageListAdapter,
            viewHolder: PackageViewHolder,
            view: View
        ) {
            self.onPackageClickListener(viewHolder.description)
        }

        fun bind(description: PackageDescription) {
            this.description = description
            packageNameView.text = description.name
            packageIdView.text = description.id
        }
    }
}
