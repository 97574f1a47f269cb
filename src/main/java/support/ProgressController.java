package support;

import android.view.View;

/**
 * Shows and hides the graph's progress bar. Without a bar (before the view is made or after it is
 * destroyed) the calls do nothing.
 */
public class ProgressController {

    private View progressBar;

    public void setProgressBar(View progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
