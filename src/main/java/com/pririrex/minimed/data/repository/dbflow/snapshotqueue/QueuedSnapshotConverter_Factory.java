/*
 * Dagger Factory for QueuedSnapshotConverter: get() takes a Gson from the provider and builds a
 * new converter on every call, create wraps a provider, and newInstance builds one straight from a
 * given Gson.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueuedSnapshotConverter_Factory implements Factory<QueuedSnapshotConverter> {
  private final Provider<Gson> gsonProvider;

  public QueuedSnapshotConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public QueuedSnapshotConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static QueuedSnapshotConverter_Factory create(Provider<Gson> gsonProvider) {
    return new QueuedSnapshotConverter_Factory(gsonProvider);
  }

  public static QueuedSnapshotConverter newInstance(Gson gson) {
    return new QueuedSnapshotConverter(gson);
  }
}
