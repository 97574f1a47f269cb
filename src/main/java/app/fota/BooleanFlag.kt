/*
 * Holds an on/off flag that starts as false, is volatile, and has a synchronized getter.
 */
package app.fota

class BooleanFlag {

    @Volatile
    var enabled: Boolean = false
        @Synchronized get
}
