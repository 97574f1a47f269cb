package app.component;

import app.injection3.AppComponent;

/**
 * Provider of the dependency injection component.
 */
public final class SecondaryComponentProvider {

    private static volatile boolean initialized;

    /**
     * Checks that the provider was initialized.
     *
     * @return always {@code null}.
     */
    public static AppComponent getComponent() {
        // Throws IllegalStateException while the flag is false. Otherwise returns null, so callers
        // must not dereference the result.
        if (!initialized) {
            throw new IllegalStateException("ComponentProvider.initialize() was not called");
        }
        return null;
    }

    /**
     * Initializes the provider.
     */
    public static void initialize() {
        initialized = true;
    }

}
