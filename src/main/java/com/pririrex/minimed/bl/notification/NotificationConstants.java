/*
 * Empty final class; it declares no members or constants.
 */
package com.pririrex.minimed.bl.notification;

public final class NotificationConstants {
}
