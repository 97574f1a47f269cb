/*
 * Image view that keeps its content description equal to the resource entry name of its image. The
 * constructor reads the android src attribute, or the app srcCompat one when src is absent, and
 * setImageResource updates the description before passing the id on.
 */
package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewEx extends AppCompatImageView {

  public ImageViewEx(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageViewEx(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Views built in code without attributes get no description here.
    if (attrs != null) {
      String nsAndroid = "http://schemas.android.com/apk/res/android";
      String nsApp = "http://schemas.android.com/apk/res-auto";

      int resIdSrc = attrs.getAttributeResourceValue(nsAndroid, "src", 0);
      if (resIdSrc == 0) {
        resIdSrc = attrs.getAttributeResourceValue(nsApp, "srcCompat", 0);
      }
      setDescriptionFromResource(resIdSrc);
    }
  }

  private void setDescriptionFromResource(int resId) {
    if (resId != 0) {
      setContentDescription(getResources().getResourceEntryName(resId));
    } else {
      // With no image resource, the description is cleared rather than left holding an old name.
      setContentDescription("");
    }
  }

  @Override
  public void setImageResource(int resId) {
    setDescriptionFromResource(resId);
    super.setImageResource(resId);
  }
}
