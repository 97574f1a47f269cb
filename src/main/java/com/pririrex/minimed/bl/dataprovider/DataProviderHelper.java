/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.pririrex.minimed.bl.dataprovider;

public final class DataProviderHelper {
}
