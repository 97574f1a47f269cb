/*
 * Declares an empty final class with no fields, methods or constants.
 */
package com.pririrex.minimed.connect.ble.api.gap;

public final class GapConstants {

}
