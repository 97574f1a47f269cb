/*
 * Checked exception with no fields or constructors of its own.
 */
package com.pririrex.minimed.data.utilities;

public class RetryNeededMarkerException extends Exception {}
