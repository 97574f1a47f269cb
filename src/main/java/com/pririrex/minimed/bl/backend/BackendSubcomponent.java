package com.pririrex.minimed.bl.backend;

/**
 * Final with no members; it cannot be subclassed or hold state.
 */
public final class BackendSubcomponent {}
