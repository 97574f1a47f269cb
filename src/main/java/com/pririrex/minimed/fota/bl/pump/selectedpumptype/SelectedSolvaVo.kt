/*
 * Three choices for SelectedSolvaVo, with NONE beside the PRE_AHCL and AHCL values.
 */
package com.pririrex.minimed.fota.bl.pump.selectedpumptype

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "d5928e3f-0ea1-49a6-8891-06f0969af389")
enum class SelectedSolvaVo {
    PRE_AHCL,
    AHCL,
    NONE
}
