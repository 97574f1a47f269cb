/*
 * Immutable settings for a glucose chart's time window: default, minimum and maximum window
 * lengths, the window end, an auto-scroll offset, a longer request range, the glucose unit and the
 * DataRangeF paired with that unit. Instances come only from GraphSpecBuilder, via createDefault
 * or toBuilder, and build fills an unset window end from the clock. equals and hashCode cover all
 * eight fields, so specs built at different moments differ by their window end.
 */
package app.chart;

import app.chart2.DataRangeF;
import app.chart2.DataRangeFWithCustomRows;
import app.chart2.DefaultDataRangeF;
import glucose.unit.GlucoseUnit;

import java.time.Duration;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GraphSpec {

  /**
   * Three hours is 10,800,000 ms; the limits below are one hour (3,600,000 ms) and one day
   * (86,400,000 ms).
   */
  public static final long DEFAULT_DATA_RANGE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(3);
  public static final long MIN_DATA_RANGE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(1);
  public static final long MAX_DATA_RANGE_DURATION_MILLIS = TimeUnit.DAYS.toMillis(1);
  /**
   * Six hours, 21,600,000 ms.
   */
  public static final long DEFAULT_EXTENDED_REQUEST_RANGE_DURATION_MILLIS = Duration.ofHours(6).toMillis();

  /**
   * Two seconds, 2,000 ms.
   */
  private static final long AUTO_SCROLL_OFFSET_MILLIS = TimeUnit.SECONDS.toMillis(2);

  static long getAutoScrollOffsetMillis() {
    return AUTO_SCROLL_OFFSET_MILLIS;
  }

  public final long autoScrollOffsetMillis;
  public final long dataRangeDurationMillis;
  public final long dataRangeEndMillis;
  public final DataRangeF dataRangeFunction;
  public final long minDataRangeDurationMillis;
  public final long maxDataRangeDurationMillis;
  public final long extendedRequestRangeDurationMillis;

  public final GlucoseUnit glucoseUnit;

  /**
   * Copies builder values as they are; no range checks happen, so a duration outside min and max
   * is kept.
   */
  GraphSpec(GraphSpecBuilder b) {
    this.autoScrollOffsetMillis = b.autoScrollOffsetMillis;
    this.dataRangeDurationMillis = b.dataRangeDurationMillis;
    this.dataRangeEndMillis = b.dataRangeEndMillis;
    this.dataRangeFunction = b.dataRangeFunction;
    this.minDataRangeDurationMillis = b.minDataRangeDurationMillis;
    this.maxDataRangeDurationMillis = b.maxDataRangeDurationMillis;
    this.extendedRequestRangeDurationMillis = b.extendedRequestRangeDurationMillis;
    this.glucoseUnit = b.glucoseUnit;
  }

  private static GraphSpecBuilder newBuilder() {
    return new GraphSpecBuilder();
  }

  public static GraphSpec createDefault() {
    // Each call reads the clock in build, so two defaults made at different moments are not equal.
    return newBuilder().build();
  }

  static long nowMillis() {
    return System.currentTimeMillis();
  }

  /**
   * The builder carries this spec's window end, so build keeps it instead of reading the clock
   * again.
   */
  public GraphSpecBuilder toBuilder() {
    return new GraphSpecBuilder(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GraphSpec graphSpec = (GraphSpec) o;
    return autoScrollOffsetMillis == graphSpec.autoScrollOffsetMillis
        && dataRangeDurationMillis == graphSpec.dataRangeDurationMillis
        && dataRangeEndMillis == graphSpec.dataRangeEndMillis
        && minDataRangeDurationMillis == graphSpec.minDataRangeDurationMillis
        && maxDataRangeDurationMillis == graphSpec.maxDataRangeDurationMillis
        && extendedRequestRangeDurationMillis == graphSpec.extendedRequestRangeDurationMillis
        && Objects.equals(glucoseUnit, graphSpec.glucoseUnit)
        && Objects.equals(dataRangeFunction, graphSpec.dataRangeFunction);
  }

  @Override
  public int hashCode() {
    return Objects.hash(autoScrollOffsetMillis, dataRangeDurationMillis, dataRangeEndMillis,
        minDataRangeDurationMillis, maxDataRangeDurationMillis, extendedRequestRangeDurationMillis, glucoseUnit,
        dataRangeFunction);
  }

  @Override
  public String toString() {
    return "GraphSpec{"
        + "autoScrollOffsetMillis=" + autoScrollOffsetMillis
        + ", dataRangeDurationMillis=" + dataRangeDurationMillis
        + ", dataRangeEndMillis=" + dataRangeEndMillis
        + ", minDataRangeDurationMillis=" + minDataRangeDurationMillis
        + ", maxDataRangeDurationMillis=" + maxDataRangeDurationMillis
        + ", extendedRequestRangeDurationMillis=" + extendedRequestRangeDurationMillis
        + ", glucoseUnit=" + glucoseUnit
        + ", dataRangeF=" + dataRangeFunction
        + '}';
  }

  public static class GraphSpecBuilder {
    private long autoScrollOffsetMillis = GraphSpec.getAutoScrollOffsetMillis();
    private long dataRangeDurationMillis = DEFAULT_DATA_RANGE_DURATION_MILLIS;
    private long minDataRangeDurationMillis = MIN_DATA_RANGE_DURATION_MILLIS;
    private long maxDataRangeDurationMillis = MAX_DATA_RANGE_DURATION_MILLIS;
    /**
     * Long.MIN_VALUE marks the end as unset, which build replaces with the current time.
     */
    private long dataRangeEndMillis = Long.MIN_VALUE;
    private long extendedRequestRangeDurationMillis = DEFAULT_EXTENDED_REQUEST_RANGE_DURATION_MILLIS;
    private GlucoseUnit glucoseUnit = GlucoseUnit.MGD_L;
    private DataRangeF dataRangeFunction = new DefaultDataRangeF();


    GraphSpecBuilder() {
    }

    public GraphSpec build() {
      if (dataRangeEndMillis == Long.MIN_VALUE) {
        long nowMillis = GraphSpec.nowMillis();
        // Adds the default zone's offset at that instant to UTC epoch millis, giving local
        // wall-clock time expressed as UTC; with +2 h, 1,000,000,000,000 becomes
        // 1,000,007,200,000. The result stays in the builder, so later builds from it reuse this
        // end.
        dataRangeEndMillis = nowMillis + Calendar.getInstance().getTimeZone().getOffset(nowMillis);
      }

      return new GraphSpec(this);
    }

    public GraphSpecBuilder setGlucoseUnit(GlucoseUnit glucoseUnit) {
      this.glucoseUnit = glucoseUnit;
      // The unit also picks the range function: MGD_L gets DefaultDataRangeF and any other unit
      // DataRangeFWithCustomRows, replacing a function copied by toBuilder.
      this.dataRangeFunction = glucoseUnit == GlucoseUnit.MGD_L ? new DefaultDataRangeF() : new DataRangeFWithCustomRows();

      return this;
    }

    /**
     * dataRangeFunction is copied with the unit, so the pair stays matched until setGlucoseUnit
     * changes it.
     */
    GraphSpecBuilder(GraphSpec graphSpec) {
      this.autoScrollOffsetMillis = graphSpec.autoScrollOffsetMillis;
      this.dataRangeDurationMillis = graphSpec.dataRangeDurationMillis;
      this.minDataRangeDurationMillis = graphSpec.minDataRangeDurationMillis;
      this.maxDataRangeDurationMillis = graphSpec.maxDataRangeDurationMillis;
      this.dataRangeEndMillis = graphSpec.dataRangeEndMillis;
      this.extendedRequestRangeDurationMillis = graphSpec.extendedRequestRangeDurationMillis;
      this.glucoseUnit = graphSpec.glucoseUnit;
      this.dataRangeFunction = graphSpec.dataRangeFunction;
    }
  }
}
