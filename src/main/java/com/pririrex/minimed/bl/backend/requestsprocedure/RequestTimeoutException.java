package com.pririrex.minimed.bl.backend.requestsprocedure;

import java.util.concurrent.TimeoutException;

/**
 * Thrown when a request takes too long.
 */
public final class RequestTimeoutException extends TimeoutException {}
