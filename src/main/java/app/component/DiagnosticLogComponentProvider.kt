package app.component

import app.injection3.AppComponent

/**
 * The Diagnostic Log components dedicated provider.
 *
 */
object DiagnosticLogComponentProvider {

    /**
     * Volatile so a read on any thread sees the latest write.
     */
    @Volatile
    private var initialized = false

    private lateinit var testDiagnosticLogServiceComponent: AppComponent

    /**
     * Returns the diagnostic log service component.
     *
     */
    fun getDiagnosticLogServiceComponent(): AppComponent {
        // Fails with IllegalStateException before the lateinit field is read, rather than an
        // uninitialized-property error.
        check(initialized) { "ComponentProvider.initialize() was not called" }
        return testDiagnosticLogServiceComponent
    }

    /**
     * Initializes the provider with the diagnostic log service component.
     *
     */
    fun initialize(component: AppComponent) {
        testDiagnosticLogServiceComponent = component
        initialized = true
    }
}
