/*
 * An empty final class with no fields or methods, so it holds no state.
 */
package com.pririrex.minimed.ui.base;

public final class BaseUiUtils {
}
