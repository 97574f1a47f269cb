package com.pririrex.minimed.bl.dataprovider.model

import com.pririrex.minimed.common.repository.Identity

/**
 Value object storing a time offset and local timestamp of the latest
 sensor glucose value.
 */
@Identity(uuid = "3a316c75-4e55-4f2a-b8fa-376eee462aba")
data class LastSgValueTakenTime(val timeOffset: Int, val localTimestamp: Long) {
    companion object {
        @JvmField
        val EMPTY = LastSgValueTakenTime(
            -1,
            -1L)
    }
}
