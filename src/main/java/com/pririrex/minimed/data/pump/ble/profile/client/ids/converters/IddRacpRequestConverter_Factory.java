/*
 * Dagger Factory for IddRacpRequestConverter, which needs no arguments. create returns one shared
 * factory held in a nested holder class, while get and newInstance build a new converter on each
 * call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import dagger.internal.Factory;

public final class IddRacpRequestConverter_Factory implements Factory<IddRacpRequestConverter> {
  @Override
  public IddRacpRequestConverter get() {
    return newInstance();
      }

  public static IddRacpRequestConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IddRacpRequestConverter newInstance() {
    return new IddRacpRequestConverter();
  }

  private static final class InstanceHolder {
    private static final IddRacpRequestConverter_Factory INSTANCE = new IddRacpRequestConverter_Factory();
    }
  }
