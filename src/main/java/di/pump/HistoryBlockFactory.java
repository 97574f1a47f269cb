/*
 * Creates a HistoryBlock from an UpdateMetadataSource. get fetches the source from its provider on
 * each call and passes it to newInstance, which can also be called directly.
 */
package di.pump;

import app.syvador.UpdateMetadataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryBlockFactory implements Factory<HistoryBlock> {
  private final Provider<UpdateMetadataSource> updateMetadataProvider;

  public HistoryBlockFactory(Provider<UpdateMetadataSource> updateMetadataProvider) {
    this.updateMetadataProvider = updateMetadataProvider;
  }

  @Override
  public HistoryBlock get() {
    return newInstance(updateMetadataProvider.get());
  }

  public static HistoryBlockFactory of(
      Provider<UpdateMetadataSource> updateMetadataProvider) {
    return new HistoryBlockFactory(updateMetadataProvider);
  }

  public static HistoryBlock newInstance(UpdateMetadataSource updateMetadata) {
    return new HistoryBlock(updateMetadata);
  }
}
