/*
 * WebView subclass that forwards both constructors to WebView and adds no other behaviour.
 */
package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Extends the vanilla WebView
 */
public class WebViewEx extends WebView {

  public WebViewEx(Context context, AttributeSet attrs, int style) {
    super(context, attrs, style);
  }

  public WebViewEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
