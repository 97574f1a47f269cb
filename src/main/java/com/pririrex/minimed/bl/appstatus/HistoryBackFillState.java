/*
 * Enum of history back-fill states, with a fixed @Identity uuid for repository storage.
 */
package com.pririrex.minimed.bl.appstatus;

import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "f17d51fd-e498-499c-964b-84c60ceba5e1")
public enum HistoryBackFillState {
    UNDEFINED,
    IDLE,
    IN_PROGRESS
}
