/*
 * Empty final class with no members, state or behavior.
 */
package com.pririrex.minimed.ui.home;

public final class HomeMarker {}
