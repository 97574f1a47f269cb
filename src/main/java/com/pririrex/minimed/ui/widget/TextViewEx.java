/*
 * Text view that writes the resource entry names of its compound drawables into its content
 * description, each followed by ';', for example "arrow;info;". The constructor reads the drawable
 * attributes from the layout and builds the description once. The two integer-id setters override
 * the framework ones: they resolve each non-zero id through AppCompatResources, rebuild the
 * description in argument order, and only then hand the drawables to the superclass.
 */
package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Extends androidx.appcompat.widget.AppCompatTextView (vanilla TextView)
 * Provides an extended set of functionality:
 * - the entry names of its compound drawable resources are concatenated into the contentDescription
 * property.
 */
public class TextViewEx extends AppCompatTextView {

  public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Views created in code without attributes keep the default description.
    if (attrs != null) {
      String nsAndroid = "http://schemas.android.com/apk/res/android";

      // start/end precede left/right where applicable
      int resIdStart = attrs.getAttributeResourceValue(nsAndroid, "drawableStart", 0);
      int resIdTop = attrs.getAttributeResourceValue(nsAndroid, "drawableTop", 0);
      int resIdEnd = attrs.getAttributeResourceValue(nsAndroid, "drawableEnd", 0);
      int resIdBottom = attrs.getAttributeResourceValue(nsAndroid, "drawableBottom", 0);
      // Start takes precedence over left: when drawableStart is set, drawableLeft is treated as 0
      // and left out of the description. The same holds for drawableEnd over drawableRight.
      int resIdLeft = resIdStart != 0 ? 0 : attrs.getAttributeResourceValue(nsAndroid, "drawableLeft", 0);
      int resIdRight = resIdEnd != 0 ? 0 : attrs.getAttributeResourceValue(nsAndroid, "drawableRight", 0);

      // The argument order sets the order of names in the description: start, left, top, end,
      // right, bottom.
      updateContentDescription(
          resIdStart, resIdLeft,
          resIdTop,
          resIdEnd, resIdRight,
          resIdBottom);

    }
  }

  public TextViewEx(Context context, AttributeSet attrs) {
    // Passing defStyle 0 sends inflated views through the attribute parsing above.
    this(context, attrs, 0);
  }

  /**
   * Set the content description to the entry names of the given resources, each followed by ';'.
   * Ids that are 0 are skipped over.
   *
   * @param resourceIds list of drawable resource ids
   */
  private void updateContentDescription(int... resourceIds) {
    // The description is cleared first, so if getResourceEntryName throws for an unknown id, it
    // stays empty rather than keeping the previous names.
    setContentDescription("");
    StringBuilder str = new StringBuilder();
    for (int resourceId : resourceIds) {
      // An id of 0 marks an empty slot. For example, ids (0, 5, 0, 0) give only the entry name of
      // 5 plus ';', and all zeros give an empty description.
      if (resourceId != 0) {
        str.append(getResources().getResourceEntryName(resourceId)).append(";");
      }
    }
    setContentDescription(str);
  }

  @Override
  public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
    // An id of 0 becomes a null drawable, so that slot shows nothing.
    Drawable startDrawable = start != 0 ? AppCompatResources.getDrawable(getContext(), start) : null;
    Drawable topDrawable = top != 0 ? AppCompatResources.getDrawable(getContext(), top) : null;
    Drawable endDrawable = end != 0 ? AppCompatResources.getDrawable(getContext(), end) : null;
    Drawable bottomDrawable = bottom != 0 ? AppCompatResources.getDrawable(getContext(), bottom) : null;

    // The description is rebuilt from the raw ids, so it matches what the superclass is about to
    // draw.
    updateContentDescription(start, top, end, bottom);
    super.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable);
  }

  @Override
  public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
    Drawable leftDrawable = left != 0 ? AppCompatResources.getDrawable(getContext(), left) : null;
    Drawable topDrawable = top != 0 ? AppCompatResources.getDrawable(getContext(), top) : null;
    Drawable rightDrawable = right != 0 ? AppCompatResources.getDrawable(getContext(), right) : null;
    Drawable bottomDrawable = bottom != 0 ? AppCompatResources.getDrawable(getContext(), bottom) : null;

    // Same flow as the relative variant, with left and right in place of start and end.
    updateContentDescription(left, top, right, bottom);
    super.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);

  }
}
