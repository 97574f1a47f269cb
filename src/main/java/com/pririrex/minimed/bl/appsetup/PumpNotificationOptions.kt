/*
 * Holds three mutable notification flags, defaulting to enabled, repeat enabled and not previously
 * enabled; @JvmOverloads gives Java callers shorter constructors.
 */
package com.pririrex.minimed.bl.appsetup

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "1fd17154-ca6b-4c2f-9f41-103b45df69f2")
data class PumpNotificationOptions @JvmOverloads constructor(

    var isPumpNotificationEnabled: Boolean = true,

    var isPumpNotificationRepeatEnabled: Boolean = true,

    var isPumpNotificationEnabledPreviously: Boolean = false
) : Cloneable {

    /**
     * Object.clone makes a shallow copy; with only Boolean fields the copy is independent.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
