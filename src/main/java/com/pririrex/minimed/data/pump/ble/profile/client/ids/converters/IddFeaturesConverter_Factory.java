/*
 * Dagger Factory for IddFeaturesConverter, which needs no arguments. create returns one shared
 * factory held in a nested holder class, while get and newInstance build a new converter on each
 * call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import dagger.internal.Factory;

public final class IddFeaturesConverter_Factory implements Factory<IddFeaturesConverter> {
  @Override
  public IddFeaturesConverter get() {
    return newInstance();
      }

  public static IddFeaturesConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IddFeaturesConverter newInstance() {
    return new IddFeaturesConverter();
  }

  private static final class InstanceHolder {
    private static final IddFeaturesConverter_Factory INSTANCE = new IddFeaturesConverter_Factory();
    }
  }
