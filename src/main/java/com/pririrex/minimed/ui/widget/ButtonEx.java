/*
 * Thin AppCompatButton subclass whose two constructors only forward to the superclass, so it looks
 * and behaves exactly like an AppCompatButton.
 */
package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Extends androidx.appcompat.widget.AppCompatButton.
 * Replacement for android.widget.Button and AppCompatButton
 */

public class ButtonEx extends AppCompatButton {

  public ButtonEx(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Layout inflation uses this two-argument form.
   */
  public ButtonEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
