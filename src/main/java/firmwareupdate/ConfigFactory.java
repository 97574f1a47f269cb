/*
 * Supplies CheckForUpdateSummaryMapper, which takes no dependencies, so provide() constructs a
 * fresh mapper on each call.
 */
package firmwareupdate;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<CheckForUpdateSummaryMapper> {

    @Override
    public CheckForUpdateSummaryMapper get() {
        return provide();
    }

    public static ConfigFactory create() {
        return Holder.get();
    }

    public static CheckForUpdateSummaryMapper provide() {
        return new CheckForUpdateSummaryMapper();
    }

    /**
     * The JVM builds the one shared factory when Holder is first loaded, which happens on the
     * first create() call.
     */
    private static final class Holder {
        private static final ConfigFactory instance = new ConfigFactory();

        static ConfigFactory get() {
            return instance;
        }
    }
}
