/*
 * AppCompatEditText subclass with no added behaviour: its two constructors pass their arguments
 * straight to the superclass, so inflating it from a layout works as for the base class.
 */
package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Extends androidx.appcompat.widget.AppCompatEditText (vanilla EditText)
 */
public class EditTextEx extends AppCompatEditText{

  public EditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EditTextEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
