/*
 * AppCompatImageButton subclass that adds nothing of its own: both constructors forward unchanged
 * to the superclass, and every other behaviour is inherited.
 */
package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Extends androidx.appcompat.widget.AppCompatImageButton (vanilla ImageButton)
 */
public class ImageButtonEx extends AppCompatImageButton {

  public ImageButtonEx(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ImageButtonEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
