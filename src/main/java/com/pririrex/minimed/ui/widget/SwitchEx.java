/*
 * SwitchCompat subclass whose two constructors only forward to the superclass, so all switch
 * behaviour is inherited unchanged.
 */
package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Extends androidx.appcompat.widget.SwitchCompat (vanilla Switch)
 */
public class SwitchEx extends SwitchCompat {

  public SwitchEx(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SwitchEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
