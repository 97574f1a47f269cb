/**
 * Automatically generated file: the build constants of the app logs module (a release build).
 */
package com.pririrex.applogs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pririrex.applogs";
  public static final String BUILD_TYPE = "release";
}
