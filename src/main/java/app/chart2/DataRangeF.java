/*
 * A vertical value band for the chart. It has fixed begin and end values, an optional custom
 * height, a list of sub-row bands, and two integer extra heights below the bottom line that
 * default to 10 and 50. Subclasses in this package supply preset bands by assigning customRows
 * directly.
 */
package app.chart2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DataRangeF {
    private final float beginMgdl;
    private final float endMgdl;
    /**
     * Stays 0 unless the three-argument constructor sets it, and equals and hashCode leave it out.
     */
    private float customHeight;
    /**
     * Package-visible and not final so that subclasses can replace the list after construction.
     */
    List<DataRangeF> customRows;
    private int additionalHeightBelowBottomLine;
    private int totalAdditionalHeightBelowBottomLine;

    /**
     * The copy shares other's customRows list, so a change made through either object's
     * getCustomRows shows in both.
     */
    public DataRangeF(DataRangeF other) {
        this(other.beginMgdl, other.endMgdl, other.customHeight);
        this.customRows = other.customRows;
        this.additionalHeightBelowBottomLine = other.additionalHeightBelowBottomLine;
        this.totalAdditionalHeightBelowBottomLine = other.totalAdditionalHeightBelowBottomLine;
    }

    public DataRangeF(float beginMgdl, float endMgdl) {
        this.beginMgdl = beginMgdl;
        this.endMgdl = endMgdl;
        this.customRows = new ArrayList<DataRangeF>();
        this.additionalHeightBelowBottomLine = 10;
        this.totalAdditionalHeightBelowBottomLine = 50;
    }

    public DataRangeF(float beginMgdl, float endMgdl, float customHeight) {
        this(beginMgdl, endMgdl);
        this.customHeight = customHeight;
    }

    /**
     * Negative when end is below begin, because nothing here keeps the bounds in order.
     */
    public float getLength() {
        return endMgdl - beginMgdl;
    }

    public int getAdditionalHeightBelowBottomLine() {
        return additionalHeightBelowBottomLine;
    }

    public float getBeginMgdl() {
        return beginMgdl;
    }

    /**
     * Returns the stored list itself, so callers' changes affect this band and its copies.
     */
    public List<DataRangeF> getCustomRows() {
        return customRows;
    }

    public float getEndMgdl() {
        return endMgdl;
    }

    /**
     * customHeight is not compared, so bands that differ only in height count as equal, and
     * customRows is compared with List.equals, element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataRangeF that = (DataRangeF) o;
        return Float.compare(that.beginMgdl, beginMgdl) == 0 &&
                Float.compare(that.endMgdl, endMgdl) == 0 &&
                customRows.equals(that.customRows) &&
                additionalHeightBelowBottomLine == that.additionalHeightBelowBottomLine &&
                totalAdditionalHeightBelowBottomLine == that.totalAdditionalHeightBelowBottomLine;
    }

    public float getCustomHeight() {
        return customHeight;
    }

    public int getTotalAdditionalHeightBelowBottomLine() {
        return totalAdditionalHeightBelowBottomLine;
    }

    @Override
    public int hashCode() {
        return Objects.hash(beginMgdl, endMgdl, customRows, additionalHeightBelowBottomLine, totalAdditionalHeightBelowBottomLine);
    }

    @Override
    public String toString() {
        return "DataRangeF{" +
                "beginMgdl=" + beginMgdl +
                ", endMgdl=" + endMgdl +
                ", customRows=" + customRows +
                ", additionalHeightForDrawingBelowBottomHorizontalLineMgdl=" + additionalHeightBelowBottomLine +
                ", totalAdditionalHeightBelowBottomHorizontalLineMgdl=" + totalAdditionalHeightBelowBottomLine +
                '}';
    }
}
