/*
 * Supplies UploadSpeedTransformer, which has no constructor arguments, so every provide() call
 * yields a new transformer.
 */
package firmwareupdate;

import dagger.internal.Factory;

public final class EmptyFactory implements Factory<UploadSpeedTransformer> {

    @Override
    public UploadSpeedTransformer get() {
        return provide();
    }

    public static EmptyFactory create() {
        return Holder.get();
    }

    public static UploadSpeedTransformer provide() {
        return new UploadSpeedTransformer();
    }

    /**
     * Holder defers creation of the single EmptyFactory until create() first reads it.
     */
    private static final class Holder {
        private static final EmptyFactory instance = new EmptyFactory();

        static EmptyFactory get() {
            return instance;
        }
    }
}
