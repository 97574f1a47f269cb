/*
 * Phases reported to onValidationPhase, which maps each to validation flags.
 */
package consent;

public enum ValidationPhase {
    INTERRUPTED,
    STARTED,
    COMPLETED
}
