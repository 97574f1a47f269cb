/*
 * Exposes a fragment's layout binding as a read-only delegated property, binding the view once and
 * caching the result in a view tag for later reads.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.additionalstepsrequired

import androidx.fragment.app.Fragment
import ui.fota.binding.PumpUpToDateScreenBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AdditionalStepsRequiredBindingDelegate(private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, PumpUpToDateScreenBinding> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): PumpUpToDateScreenBinding {

        // The binding is cached as a tag on the fragment's view, keyed by the property name.
        val tag = fragment.requireView().getTag(property.name.hashCode())
        // A missing or differently typed tag gives null, so a fresh binding is made; a recreated
        // view starts without the tag.
        return tag as? PumpUpToDateScreenBinding
            ?: (PumpUpToDateScreenBinding
                .bind(fragment.requireView())
                .apply {
                    fragment.requireView().setTag(property.name.hashCode(), this)
                })
    }
}
