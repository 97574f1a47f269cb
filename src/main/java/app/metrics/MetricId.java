package app.metrics;

/**
 * Identifies one metric; getValue is the key it is stored and sent under.
 */
public interface MetricId {
    String getValue();
}
