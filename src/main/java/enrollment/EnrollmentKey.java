/*
 * Metric ids for enrollment; each one reports its constant name as its value.
 */
package enrollment;

import app.metrics.MetricId;

public enum EnrollmentKey implements MetricId {
    ENROLLMENT_DURATION,
    ENROLLMENT_PERFORMED;

    public String getValue() {
        return name();
    }
}
