package di.pump;

import app.syvador.UpdateMetadataSource;

import ej.d_2;

import ik.a_2;

public final class HistoryBlockFactory implements d_2<HistoryBlock> {
  private final a_2<UpdateMetadataSource> updateMetadataProvider;

  public HistoryBlockFactory(a_2<UpdateMetadataSource> updateMetadataProvider) {
    this.updateMetadataProvider = updateMetadataProvider;
  }

  /**
   * Each call reads updateMetadataProvider again and returns a new HistoryBlock. Nothing is
   * cached.
   */
  @Override
  public HistoryBlock get() {
    return newInstance(updateMetadataProvider.get());
  }

  public static HistoryBlockFactory of(
      a_2<UpdateMetadataSource> updateMetadataProvider) {
    return new HistoryBlockFactory(updateMetadataProvider);
  }

  /**
   * Builds a HistoryBlock straight from a value, with no factory instance.
   */
  public static HistoryBlock newInstance(UpdateMetadataSource updateMetadata) {
    return new HistoryBlock(updateMetadata);
  }
}
