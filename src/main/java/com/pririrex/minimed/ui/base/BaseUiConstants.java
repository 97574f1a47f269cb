/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.pririrex.minimed.ui.base;

public final class BaseUiConstants {
}
