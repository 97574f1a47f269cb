package app.component;

import app.injection3.AppComponent;

/**
 * Provider of the dependency injection component.
 */
public final class ComponentProvider {

    /**
     * Volatile, so a component set by initialize() on one thread is seen by getComponent() on any
     * other thread.
     */
    private static volatile AppComponent component;

    private static volatile boolean initialized;

    /**
     * Retrieves main application component.
     *
     * @return main application component.
     */
    public static AppComponent getComponent() {
        // Fails fast until initialize() has run, so callers never get the default null.
        if (!initialized) {
            throw new IllegalStateException("ComponentProvider.initialize() was not called");
        }
        return ComponentProvider.component;
    }

    /**
     * Initializes the ComponentProvider.
     *
     * @param component main application component.
     */
    public static void initialize(final AppComponent component) {
        // A later call replaces the stored component. Passing null marks the provider initialized,
        // and getComponent() then returns null.
        initialized = true;
        ComponentProvider.component = component;
    }

}
