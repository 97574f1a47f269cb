/*
 * Immutable set of colors, stroke width and day/night start hours for the background renderer,
 * built through the nested Builder. The constructor reads each value through the Builder's static
 * package-level getters, so a spec holds the builder's values as they were at build time. equals,
 * hashCode and toString cover all seven fields.
 */
package app.graph.overlay;

import android.graphics.Color;

import java.util.Objects;

public class BackgroundRendererSpec {
    /**
     * Default colors as ARGB ints; the divider default's leading alpha byte is not FF, so it is
     * drawn semi-transparent over the columns.
     */
    public static final int DEFAULT_DAY_COLOR = Color.parseColor("#FF242424");
    public static final int DEFAULT_NIGHT_COLOR = Color.parseColor("#FF171717");
    public static final int DEFAULT_DIVIDER_COLOR = Color.parseColor("#731E1E1E");

    protected BackgroundRendererSpec(Builder builder) {
        this.columnDayColor = Builder.getDayColor(builder);
        this.columnNightColor = Builder.getNightColor(builder);
        this.columnAlternateColor = Builder.getAlternateColor(builder);
        this.verticalDividerColor = Builder.getDividerColor(builder);
        this.rowDividerThicknessDp = Builder.getRowDividerThicknessDp(builder);
        this.startDayHourOfDay = Builder.getStartDayHourOfDay(builder);
        this.startNightHourOfDay = Builder.getStartNightHourOfDay(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds from an untouched Builder, so every field holds the Builder's default value.
     */
    public static BackgroundRendererSpec defaults() {
        return builder().build();
    }

    public final int columnDayColor;
    public final int columnNightColor;
    public final int columnAlternateColor;
    public final int verticalDividerColor;
    public final float rowDividerThicknessDp;
    public final int startDayHourOfDay;
    public final int startNightHourOfDay;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a base instance, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        final BackgroundRendererSpec that = (BackgroundRendererSpec) o;

        // The float is compared with Float.compare, which treats NaN as equal to NaN and 0.0f as
        // different from -0.0f; this matches the boxed Float that Objects.hash uses in hashCode.
        return columnDayColor == that.columnDayColor &&
                columnNightColor == that.columnNightColor &&
                columnAlternateColor == that.columnAlternateColor &&
                verticalDividerColor == that.verticalDividerColor &&
                Float.compare(that.rowDividerThicknessDp, rowDividerThicknessDp) == 0 &&
                startDayHourOfDay == that.startDayHourOfDay &&
                startNightHourOfDay == that.startNightHourOfDay;
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnDayColor, columnNightColor, columnAlternateColor, verticalDividerColor, rowDividerThicknessDp, startDayHourOfDay, startNightHourOfDay);
    }

    @Override
    public String toString() {
        return "BackgroundRendererSpec{" +
                "columnDayColor=" + columnDayColor +
                ", columnNightColor=" + columnNightColor +
                ", columnAlternateColor=" + columnAlternateColor +
                ", verticalDividerColor=" + verticalDividerColor +
                ", rowDividerThicknessDp=" + rowDividerThicknessDp +
                ", startDayHourOfDay=" + startDayHourOfDay +
                ", startNightHourOfDay=" + startNightHourOfDay +
                '}';
    }

    /**
     * Use {@link BackgroundRendererSpec#builder()} to retrieve the Spec Builder
     */
    public static class Builder {
        /**
         * Builder defaults: day and night use the DEFAULT colors, the alternate color is black,
         * lines are 1.2 dp thick, and day runs from hour 6 until hour 21.
         */
        private int dayColor = DEFAULT_DAY_COLOR;
        private int nightColor = DEFAULT_NIGHT_COLOR;
        private int alternateColor = Color.BLACK;
        private int dividerColor = DEFAULT_DIVIDER_COLOR;
        private float rowDividerThicknessDp = 1.2f;

        private int startDayHourOfDay = 6;
        private int startNightHourOfDay = 21;

        /**
         * The spec constructor reads the builder through these static accessors, which have
         * package access only.
         */
        static int getAlternateColor(Builder instance) {
            return instance.alternateColor;
        }

        static int getDayColor(Builder instance) {
            return instance.dayColor;
        }

        static int getNightColor(Builder instance) {
            return instance.nightColor;
        }

        static float getRowDividerThicknessDp(Builder instance) {
            return instance.rowDividerThicknessDp;
        }

        static int getStartDayHourOfDay(Builder instance) {
            return instance.startDayHourOfDay;
        }

        static int getStartNightHourOfDay(Builder instance) {
            return instance.startNightHourOfDay;
        }

        static int getDividerColor(Builder instance) {
            return instance.dividerColor;
        }

        protected Builder() {
        }

        public BackgroundRendererSpec build() {
            return new BackgroundRendererSpec(this);
        }
    }
}
