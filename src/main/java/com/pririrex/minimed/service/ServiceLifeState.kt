/*
 * Three service lifecycle states, annotated with a fixed identity UUID.
 */
package com.pririrex.minimed.service

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "fa6c0a9f-c875-47bb-b896-9fd2fa2cd69b")
enum class ServiceLifeState {
    CREATED, DESTROYED, NOT_RESTARTED
}
