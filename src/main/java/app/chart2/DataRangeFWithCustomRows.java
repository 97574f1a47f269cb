/*
 * A band from 50 to 400 whose rows are seven fixed, adjacent sub-bands: 50 to 90, then steps of 54
 * up to 360, then 360 to 400.
 */
package app.chart2;

import java.util.Arrays;

public class DataRangeFWithCustomRows extends DataRangeF {
    private static final DataRangeF[] DEFAULT_ROWS =
            {new DataRangeF(50f, 90f), new DataRangeF(90f, 144f), new DataRangeF(144f, 198f), new DataRangeF(198f, 252f),
                    new DataRangeF(252f, 306f), new DataRangeF(306f, 360f), new DataRangeF(360f, 400.0f)};

    public DataRangeFWithCustomRows() {
        super(50f, 400f);
        // Arrays.asList returns a fixed-size list backed by the shared static array, so adding or
        // removing rows throws UnsupportedOperationException.
        customRows = Arrays.asList(DEFAULT_ROWS);
    }
}
