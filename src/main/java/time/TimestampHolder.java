/*
 * Empty class that only code in the time package can construct.
 */
package time;

public class TimestampHolder {

    TimestampHolder() {
    }
}
