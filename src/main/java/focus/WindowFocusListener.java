package focus;

/**
 * Told when the home screen's window gains or loses focus.
 */
public interface WindowFocusListener {

    void onWindowFocusChanged(boolean hasFocus);
}
