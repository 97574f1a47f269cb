/*
 * Final class with no members, declaring nothing beyond its own type.
 */
package com.pririrex.minimed.data.utilities.parsing;

public final class ParsingPlaceholder {
}
