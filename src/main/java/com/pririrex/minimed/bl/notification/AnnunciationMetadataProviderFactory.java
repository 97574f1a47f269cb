/*
 * Dagger factory that builds AnnunciationMetadataProviderImpl from localized strings and a Gson
 * instance, each taken from its own Provider.
 */
package com.pririrex.minimed.bl.notification;

import app.platform.LocalizedStrings;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnunciationMetadataProviderFactory implements Factory<AnnunciationMetadataProviderImpl> {
  private final Provider<LocalizedStrings> resourcesProvider;

  private final Provider<Gson> gsonProvider;

  public AnnunciationMetadataProviderFactory(Provider<LocalizedStrings> resourcesProvider,
      Provider<Gson> gsonProvider) {
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AnnunciationMetadataProviderImpl get() {
    // Both providers are queried on every get, and each call returns a new implementation, so one
    // instance's metadata cache is not shared with the next.
    return newInstance(resourcesProvider.get(), gsonProvider.get());
  }

  public static AnnunciationMetadataProviderFactory create(
      Provider<LocalizedStrings> resourcesProvider, Provider<Gson> gsonProvider) {
    // Only wraps the given providers; nothing is resolved until get is called.
    return new AnnunciationMetadataProviderFactory(resourcesProvider, gsonProvider);
  }

  public static AnnunciationMetadataProviderImpl newInstance(LocalizedStrings resources,
      Gson gson) {
    return new AnnunciationMetadataProviderImpl(resources, gson);
  }
}
