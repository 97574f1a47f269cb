/*
 * Holds an immutable set of graph drawing settings: the chart spec, two bolus renderer specs,
 * basal limits, event and glucose vertical positions in mg/dL, a touch radius, the auto mode band
 * and the time format. Values are collected in the nested builder, and the spec constructor reads
 * the builder's private fields through package-level static accessors. build supplies a default
 * GraphSpec when none was set. toBuilder copies a finished spec back into a builder, so a variant
 * can be made while the original stays unchanged.
 */
package com.pririrex.minimed.ui.home.graph;

import app.chart.GraphSpec;
import app.graph.layers.AutoCorrectionBolusRendererSpec;
import app.graph.layers.MicroBolusRendererSpec;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Pump Graph specification
 */
public class PumpGraphSpec {

    /**
     * 24 hours expressed as 86,400,000 milliseconds.
     */
    static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    public final GraphSpec graphSpec;
    public final AutoCorrectionBolusRendererSpec autoCorrectionBolusRendererSpec;
    public final MicroBolusRendererSpec microBolusRendererSpec;
    public final float maxBasalValueMgdl;
    public final float maxBasalHeightRatio;
    public final boolean use24TimeFormat;
    /**
     * Private, unlike its neighbours, so other code in the package reads it through the static
     * getMinEventVerticalPositionMgdl.
     */
    private final float minEventVerticalPositionMgdl;
    final float maxEventVerticalPositionMgdl;
    public final float minGlucoseVerticalPositionMgdl;
    public final float maxGlucoseVerticalPositionMgdl;
    final float otherEventVerticalPositionMgdl;
    public final float touchRadiusDp;
    public final float autoModeMinLevelMgdl;
    public final float autoModeMaxLevelMgdl;
    final float otherEventMaxVerticalPositionMgdl;

    /**
     * Takes every value from the builder through its static accessors; nested spec objects are
     * assigned by reference, so the spec and its builder share them.
     */
    protected PumpGraphSpec(PumpGraphSpecBuilder b) {
        this.graphSpec = PumpGraphSpecBuilder.getGraphSpec(b);
        this.autoCorrectionBolusRendererSpec = PumpGraphSpecBuilder.getAutoCorrectionBolusRendererSpec(b);
        this.microBolusRendererSpec = PumpGraphSpecBuilder.getMicroBolusRendererSpec(b);
        this.maxBasalValueMgdl = PumpGraphSpecBuilder.getMaxBasalValueMgdl(b);
        this.maxBasalHeightRatio = PumpGraphSpecBuilder.getMaxBasalHeightRatio(b);
        this.use24TimeFormat = PumpGraphSpecBuilder.getUse24TimeFormat(b);
        this.minEventVerticalPositionMgdl = PumpGraphSpecBuilder.getMinEventVerticalPositionMgdl(b);
        this.maxEventVerticalPositionMgdl = PumpGraphSpecBuilder.getMaxEventVerticalPositionMgdl(b);
        this.minGlucoseVerticalPositionMgdl = PumpGraphSpecBuilder.getMinGlucoseVerticalPositionMgdl(b);
        this.maxGlucoseVerticalPositionMgdl = PumpGraphSpecBuilder.getMaxGlucoseVerticalPositionMgdl(b);
        this.otherEventVerticalPositionMgdl = PumpGraphSpecBuilder.getOtherEventVerticalPositionMgdl(b);
        this.touchRadiusDp = PumpGraphSpecBuilder.getTouchRadiusDp(b);
        this.autoModeMinLevelMgdl = PumpGraphSpecBuilder.getAutoModeMinLevelMgdl(b);
        this.autoModeMaxLevelMgdl = PumpGraphSpecBuilder.getAutoModeMaxLevelMgdl(b);
        this.otherEventMaxVerticalPositionMgdl = PumpGraphSpecBuilder.getOtherEventMaxVerticalPositionMgdl(b);
    }

    /**
     * Static accessor for the one private float field; the caller passes the spec explicitly.
     */
    static float getMinEventVerticalPositionMgdl(PumpGraphSpec instance) {
        return instance.minEventVerticalPositionMgdl;
    }

    /**
     * A new builder starts from the field defaults declared in PumpGraphSpecBuilder, with
     * graphSpec left null until a setter or build fills it.
     */
    public static PumpGraphSpecBuilder builder() {
        return new PumpGraphSpecBuilder();
    }

    /**
     * Copies every field, including those with no builder setter, so building again without
     * changes gives a spec with the same values.
     */
    public PumpGraphSpecBuilder toBuilder() {
        return new PumpGraphSpecBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // PumpGraphSpec, even when every value matches.
        if (o == null || getClass() != o.getClass()) return false;
        PumpGraphSpec that = (PumpGraphSpec) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // how boxed Float values behave in hashCode, which keeps equals and hashCode consistent.
        return Float.compare(that.maxBasalValueMgdl, maxBasalValueMgdl) == 0 && Float.compare(that.maxBasalHeightRatio, maxBasalHeightRatio) == 0
                && use24TimeFormat == that.use24TimeFormat && Float.compare(that.minEventVerticalPositionMgdl, minEventVerticalPositionMgdl) == 0
                && Float.compare(that.maxEventVerticalPositionMgdl, maxEventVerticalPositionMgdl) == 0
                && Float.compare(that.minGlucoseVerticalPositionMgdl, minGlucoseVerticalPositionMgdl) == 0
                && Float.compare(that.maxGlucoseVerticalPositionMgdl, maxGlucoseVerticalPositionMgdl) == 0
                && Float.compare(that.otherEventVerticalPositionMgdl, otherEventVerticalPositionMgdl) == 0
                && Float.compare(that.touchRadiusDp, touchRadiusDp) == 0
                && Float.compare(that.autoModeMinLevelMgdl, autoModeMinLevelMgdl) == 0
                && Float.compare(that.autoModeMaxLevelMgdl, autoModeMaxLevelMgdl) == 0
                && Objects.equals(graphSpec, that.graphSpec) && Objects.equals(microBolusRendererSpec, that.microBolusRendererSpec)
                && Objects.equals(autoCorrectionBolusRendererSpec, that.autoCorrectionBolusRendererSpec);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each float and the boolean; the fields hashed here are the same ones
        // compared in equals.
        return Objects.hash(graphSpec, autoCorrectionBolusRendererSpec, microBolusRendererSpec, maxBasalValueMgdl, maxBasalHeightRatio, use24TimeFormat,
                minEventVerticalPositionMgdl, maxEventVerticalPositionMgdl, minGlucoseVerticalPositionMgdl, maxGlucoseVerticalPositionMgdl,
                otherEventVerticalPositionMgdl, touchRadiusDp, autoModeMinLevelMgdl, autoModeMaxLevelMgdl);
    }

    @Override
    public String toString() {
        return "PumpGraphSpec{" + "graphSpec=" + graphSpec + ", autoCorrectionBolusRendererSpec=" + autoCorrectionBolusRendererSpec + ", microBolusRendererSpec="
                + microBolusRendererSpec + ", maxBasalValueMgdl=" + maxBasalValueMgdl + ", maxBasalHeightRatio=" + maxBasalHeightRatio + ", use24TimeFormat="
                + use24TimeFormat + ", minEventVerticalPositionMgdl=" + minEventVerticalPositionMgdl + ", maxEventVerticalPositionMgdl=" + maxEventVerticalPositionMgdl
                + ", minGlucoseVerticalPositionMgdl=" + minGlucoseVerticalPositionMgdl + ", maxGlucoseVerticalPositionMgdl=" + maxGlucoseVerticalPositionMgdl
                + ", otherEventVerticalPositionMgdl=" + otherEventVerticalPositionMgdl + ", touchRadiusDp=" + touchRadiusDp + ", autoModeMinLevelMgdl=" + autoModeMinLevelMgdl
                + ", autoModeMaxLevelMgdl=" + autoModeMaxLevelMgdl + '}';
    }

    /**
     * Mutable and without any locking. Each setter returns the same builder so calls can be
     * chained. Fields with no setter keep their declared default, or the value copied by
     * toBuilder.
     */
    public static class PumpGraphSpecBuilder {
        private GraphSpec graphSpec;
        /**
         * Renderer specs start from the defaults their own classes create and change only through
         * the matching setters.
         */
        private AutoCorrectionBolusRendererSpec autoCorrectionBolusRendererSpec = AutoCorrectionBolusRendererSpec.createDefault();
        private MicroBolusRendererSpec microBolusRendererSpec = MicroBolusRendererSpec.getDefault();
        /**
         * No setter in this builder changes maxBasalValueMgdl or maxBasalHeightRatio, so a new
         * builder always yields 35 and 0.1.
         */
        private float maxBasalValueMgdl = 35.f;
        private float maxBasalHeightRatio = 0.1f;
        private boolean use24TimeFormat = false;
        private float minEventVerticalPositionMgdl = 50.f;
        /**
         * Starts at 400 for a new builder. graphSpec(...) overwrites it with the end of that
         * spec's data range, so it follows the last GraphSpec passed in.
         */
        private float maxEventVerticalPositionMgdl = 400.f;
        /**
         * The glucose range defaults to 40 to 400 mg/dL; only the lower bound has a setter, and
         * that setter is package-private.
         */
        private float minGlucoseVerticalPositionMgdl = 40.f;
        private float maxGlucoseVerticalPositionMgdl = 400.f;
        private float otherEventVerticalPositionMgdl = 50.f;
        private float touchRadiusDp = 30.f;
        /**
         * The auto mode band defaults to 70 to 180 mg/dL and has no setter here.
         */
        private float autoModeMinLevelMgdl = 70;
        private float autoModeMaxLevelMgdl = 180;
        /**
         * Carried into the spec and back by toBuilder, but no setter changes it.
         */
        private float otherEventMaxVerticalPositionMgdl = 50.f;

        protected PumpGraphSpecBuilder() {
        }

        /**
         * The static getters let the PumpGraphSpec constructor read private fields by receiving
         * the builder explicitly; they return the stored value without applying defaults.
         */
        static GraphSpec getGraphSpec(PumpGraphSpecBuilder builder) {
            return builder.graphSpec;
        }

        static AutoCorrectionBolusRendererSpec getAutoCorrectionBolusRendererSpec(PumpGraphSpecBuilder builder) {
            return builder.autoCorrectionBolusRendererSpec;
        }

        static MicroBolusRendererSpec getMicroBolusRendererSpec(PumpGraphSpecBuilder builder) {
            return builder.microBolusRendererSpec;
        }

        static float getMaxBasalValueMgdl(PumpGraphSpecBuilder builder) {
            return builder.maxBasalValueMgdl;
        }

        static float getMaxBasalHeightRatio(PumpGraphSpecBuilder builder) {
            return builder.maxBasalHeightRatio;
        }

        static boolean getUse24TimeFormat(PumpGraphSpecBuilder builder) {
            return builder.use24TimeFormat;
        }

        static float getMinEventVerticalPositionMgdl(PumpGraphSpecBuilder builder) {
            return builder.minEventVerticalPositionMgdl;
        }

        static float getMaxEventVerticalPositionMgdl(PumpGraphSpecBuilder builder) {
            return builder.maxEventVerticalPositionMgdl;
        }

        static float getMinGlucoseVerticalPositionMgdl(PumpGraphSpecBuilder builder) {
            return builder.minGlucoseVerticalPositionMgdl;
        }

        static float getMaxGlucoseVerticalPositionMgdl(PumpGraphSpecBuilder builder) {
            return builder.maxGlucoseVerticalPositionMgdl;
        }

        static float getOtherEventVerticalPositionMgdl(PumpGraphSpecBuilder builder) {
            return builder.otherEventVerticalPositionMgdl;
        }

        static float getTouchRadiusDp(PumpGraphSpecBuilder builder) {
            return builder.touchRadiusDp;
        }

        static float getAutoModeMinLevelMgdl(PumpGraphSpecBuilder builder) {
            return builder.autoModeMinLevelMgdl;
        }

        static float getAutoModeMaxLevelMgdl(PumpGraphSpecBuilder builder) {
            return builder.autoModeMaxLevelMgdl;
        }

        static float getOtherEventMaxVerticalPositionMgdl(PumpGraphSpecBuilder builder) {
            return builder.otherEventMaxVerticalPositionMgdl;
        }

        public PumpGraphSpecBuilder autoCorrectionBolusRendererSpec(AutoCorrectionBolusRendererSpec autoCorrectionBolusRendererSpec) {
            this.autoCorrectionBolusRendererSpec = autoCorrectionBolusRendererSpec;
            return this;
        }

        /**
         * Fills graphSpec only while it is still null and keeps it on the builder, so later builds
         * reuse that same default instance. maxEventVerticalPositionMgdl is not taken from this
         * default, so it keeps its current value.
         */
        public PumpGraphSpec build() {
            if (this.graphSpec == null) {
                this.graphSpec = GraphSpec.createDefault();
            }
            // Each build creates a new spec, so setter calls made afterwards on this builder do
            // not affect specs that were already built.
            return new PumpGraphSpec(this);
        }

        public PumpGraphSpecBuilder use24TimeFormat(boolean use24TimeFormat) {
            this.use24TimeFormat = use24TimeFormat;
            return this;
        }

        /**
         * Also derives maxEventVerticalPositionMgdl from graphSpec.dataRangeFunction.getEndMgdl(),
         * so a null argument throws NullPointerException. Example: a spec whose data range ends at
         * 300 sets the max event position to 300.
         */
        public PumpGraphSpecBuilder graphSpec(GraphSpec graphSpec) {
            this.graphSpec = graphSpec;

            maxEventVerticalPositionMgdl = graphSpec.dataRangeFunction.getEndMgdl();

            return this;
        }

        public PumpGraphSpecBuilder microBolusRendererSpec(MicroBolusRendererSpec microBolusRendererSpec) {
            this.microBolusRendererSpec = microBolusRendererSpec;
            return this;
        }

        /**
         * Package-private, so only code in this package can move the lower glucose bound away from
         * its default of 40.
         */
        PumpGraphSpecBuilder minGlucoseVerticalPositionMgdl(float minGlucoseVerticalPositionMgdl) {
            this.minGlucoseVerticalPositionMgdl = minGlucoseVerticalPositionMgdl;
            return this;
        }

        /**
         * Has the same effect as use24TimeFormat but is visible only inside the package.
         */
        PumpGraphSpecBuilder setUse24TimeFormat(boolean use24TimeFormat) {
            this.use24TimeFormat = use24TimeFormat;
            return this;
        }

        /**
         * Stored exactly as given with no range check, so zero or negative values pass straight
         * into the spec.
         */
        public PumpGraphSpecBuilder touchRadiusDp(float touchRadiusDp) {
            this.touchRadiusDp = touchRadiusDp;
            return this;
        }

        /**
         * Starts the builder from an existing spec's values, including the ones no setter can
         * change, and shares that spec's nested spec objects.
         */
        protected PumpGraphSpecBuilder(PumpGraphSpec instance) {
            this.graphSpec = instance.graphSpec;
            this.autoCorrectionBolusRendererSpec = instance.autoCorrectionBolusRendererSpec;
            this.microBolusRendererSpec = instance.microBolusRendererSpec;
            this.maxBasalValueMgdl = instance.maxBasalValueMgdl;
            this.maxBasalHeightRatio = instance.maxBasalHeightRatio;
            this.use24TimeFormat = instance.use24TimeFormat;
            this.minEventVerticalPositionMgdl = instance.minEventVerticalPositionMgdl;
            this.maxEventVerticalPositionMgdl = instance.maxEventVerticalPositionMgdl;
            this.minGlucoseVerticalPositionMgdl = instance.minGlucoseVerticalPositionMgdl;
            this.maxGlucoseVerticalPositionMgdl = instance.maxGlucoseVerticalPositionMgdl;
            this.otherEventVerticalPositionMgdl = instance.otherEventVerticalPositionMgdl;
            this.touchRadiusDp = instance.touchRadiusDp;
            this.autoModeMinLevelMgdl = instance.autoModeMinLevelMgdl;
            this.autoModeMaxLevelMgdl = instance.autoModeMaxLevelMgdl;
            this.otherEventMaxVerticalPositionMgdl = instance.otherEventMaxVerticalPositionMgdl;
        }

    }
}
