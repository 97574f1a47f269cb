package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * ProgressBar for UI Automation with Espresso.
 * When Espresso is on the classpath the indeterminate drawable is replaced by a static image.
 */
public class ProgressBarEx extends ProgressBar {

  public ProgressBarEx(Context context, AttributeSet attrs, int style) {
    super(context, attrs, style);
  }

  public ProgressBarEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Probes the classpath on every call; a missing class simply means a normal run.
   */
  private static boolean isEspressoPresent() {
    try {
      Class.forName("androidx.test.espresso.Espresso");
      return true;
    } catch (ClassNotFoundException e) {
      // Espresso not available
    }
    return false;
  }

  @Override
  public void setIndeterminateDrawable(Drawable d) {
    // Under Espresso the given drawable is ignored and a static system icon is used instead.
    Drawable usedDrawable = isEspressoPresent() ?
        ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_rotate)
        : d;
    super.setIndeterminateDrawable(usedDrawable);
  }
}
