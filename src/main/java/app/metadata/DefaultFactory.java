/*
 * Dagger factory for MetadataZipExtractor, which needs no dependencies; one shared factory lives
 * in a lazily loaded holder class, yet each get() still builds a new extractor.
 */
package app.metadata;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<MetadataZipExtractor> {
    public static DefaultFactory instance() {
        return InstanceHolder.get();
    }

    public static MetadataZipExtractor createNew() {
        return new MetadataZipExtractor();
    }

    @Override
    public MetadataZipExtractor get() {
        return createNew();
    }

    private static final class InstanceHolder {
        private static final DefaultFactory INSTANCE = new DefaultFactory();

        static DefaultFactory get() {
            return INSTANCE;
        }
    }
}
