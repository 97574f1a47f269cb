/*
 * Dagger factory that supplies the transfer chunk size as an Integer, asking the
 * FirmwareUpdateExchangeFactory module for its MTU size afresh on each get() call rather than
 * caching it.
 */
package app.firmware.update;

import dagger.internal.Factory;

public final class ChunkSizeProviderFactory implements Factory<Integer> {
    private final FirmwareUpdateExchangeFactory module;

    public ChunkSizeProviderFactory(FirmwareUpdateExchangeFactory module) {
        this.module = module;
    }

    public static ChunkSizeProviderFactory create(FirmwareUpdateExchangeFactory module) {
        return new ChunkSizeProviderFactory(module);
    }

    public static int provideChunkSize(FirmwareUpdateExchangeFactory module) {
        return module.getMtuSize();
    }

    @Override
    public Integer get() {
        return provideChunkSize(module);
    }
}
