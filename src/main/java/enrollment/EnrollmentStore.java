/*
 * Keeps the latest enrollment result in memory as a metrics writer. write turns the entry list
 * into a map and builds a HatsMetrics from the duration entry and from whether the performed key
 * is present. getEnrollment exposes that result and stays empty until the first write.
 */
package enrollment;

import app.metrics.MetricEntry;
import app.metrics.MetricId;
import app.metrics.MetricsWriter;
import app.metrics.TimeSpan;
import app.platform.Optional2;

import io.reactivex.Completable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnrollmentStore implements MetricsWriter {

    private HatsMetrics enrollment;

    EnrollmentStore() {
    }

    /**
     * If two entries share an id, the later value wins, and each key keeps the position of its
     * first occurrence.
     */
    private static Map<MetricId, Object> toMap(List<MetricEntry> metrics) {
        Map<MetricId, Object> keyValueMap = new LinkedHashMap<>();
        for (MetricEntry metric : metrics) {
            keyValueMap.put(metric.getId(), metric.getValue());
        }
        return keyValueMap;
    }

    @Override
    public Completable write(List<MetricEntry> metrics) {
        Map<MetricId, Object> keyValueMap = toMap(metrics);
        // An ENROLLMENT_DURATION entry holding a TimeSpan is required. Without it
        // getDurationMillis throws, and write fails before the stored result changes.
        TimeSpan enrollmentDurationTimeSpan = (TimeSpan) keyValueMap.get(EnrollmentKey.ENROLLMENT_DURATION);
        boolean isEnrollmentPerformed = keyValueMap.containsKey(EnrollmentKey.ENROLLMENT_PERFORMED);
        enrollment = new HatsMetrics(enrollmentDurationTimeSpan.getDurationMillis(), isEnrollmentPerformed);

        return Completable.complete();
    }

    public Optional2<HatsMetrics> getEnrollment() {
        return Optional2.ofNullable(enrollment);
    }

    @Override
    public Completable clear() {
        // Completes at once and leaves the stored enrollment as it is.
        return Completable.complete();
    }
}
