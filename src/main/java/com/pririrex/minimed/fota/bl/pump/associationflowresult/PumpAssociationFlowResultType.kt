/*
 * Pump association flow outcome; NONE stands apart from SUCCESS and FAILURE.
 */
package com.pririrex.minimed.fota.bl.pump.associationflowresult

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "acd9e803-5aeb-4d56-a21c-58425b1234b2")
enum class PumpAssociationFlowResultType {
    NONE,
    SUCCESS,
    FAILURE
}
