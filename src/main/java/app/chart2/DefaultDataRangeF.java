/*
 * A band from 50 to 400 with custom height 50 and an empty row list.
 */
package app.chart2;

public class DefaultDataRangeF extends DataRangeF {
    public DefaultDataRangeF() {
        super(50, 400, 50);
    }
}
