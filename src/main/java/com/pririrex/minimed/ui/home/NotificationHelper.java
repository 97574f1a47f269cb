/*
 * Declares an empty final class with no fields or methods.
 */
package com.pririrex.minimed.ui.home;

public final class NotificationHelper {
}
