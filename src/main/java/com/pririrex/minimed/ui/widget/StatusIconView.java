package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * StatusIconView allows for an image, text label and optional text on top of the image.
 * Extends a LinearLayout and is decorated with attribs
 */

public class StatusIconView extends LinearLayout {

  private final ImageViewEx iconView;
  private final TextViewEx labelView;
  private final TextViewEx textOnTopView;
  private final ConstraintLayout layoutContainer;

  public StatusIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    //  Load attributes
    final TypedArray a = context.obtainStyledAttributes(
        attrs, R.styleable.StatusIconView, 0, 0);

    // xml id (optional) or default
    int iconViewId = a.getResourceId(1, R.id.status_icon_image);
    // drawable (optional)
    Drawable iconDrawable = a.getDrawable(0);

    // xml id (optional) or default
    int labelViewId = a.getResourceId(4, R.id.status_icon_label);

    // string
    String label = a.getString(2);

    // xml id (optional) or default
    int textOnTopViewId = a.getResourceId(3, R.id.status_icon_text_on_top);

    // All attributes are read above; the TypedArray must not be used after recycle.
    a.recycle();

    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot true adds the children directly to this layout, so the lookups below find them.
    inflater.inflate(R.layout.view_status_icon, this, true);

    layoutContainer = findViewById(R.id.status_icon_layout);
    // Looked up by the layout's own ids before setId replaces them with the configured ones.
    iconView = findViewById(R.id.status_icon_image);
    if (iconDrawable != null) {
      iconView.setImageDrawable(iconDrawable);
    }
    labelView = findViewById(R.id.status_icon_label);
    if (label != null) {
      labelView.setText(label);
    }

    textOnTopView = findViewById(R.id.status_icon_text_on_top);

    // In the layout editor the ids and constraints stay as inflated.
    if (!isInEditMode()) {
      // apply the configured ids, then the constraints that refer to them
      iconView.setId(iconViewId);
      labelView.setId(labelViewId);
      textOnTopView.setId(textOnTopViewId);

      applyConstraints();
    }
    adjustTextSize();
  }

  private ImageViewEx getIconView() {
    return iconView;
  }

  private TextViewEx getTextOnTopView() {
    return textOnTopView;
  }

  /**
   * Apply custom constraints
   */
  private void applyConstraints() {
    // place the icon and the text on top above the label
    ConstraintSet constraints = new ConstraintSet();
    constraints.clone(layoutContainer);
    // connect uses the ids set above, so this must run after the setId calls.
    constraints.connect(
        iconView.getId(),
        ConstraintSet.BOTTOM,
        labelView.getId(),
        ConstraintSet.TOP);
    constraints.connect(
        textOnTopView.getId(),
        ConstraintSet.BOTTOM,
        labelView.getId(),
        ConstraintSet.TOP);

    constraints.applyTo(layoutContainer);
  }

  /**
   * Set textSize to a third of the height of the icon
   */
  public void adjustTextSize() {
    // Each call adds another one-shot listener.
    ViewTreeObserver observer = getIconView().getViewTreeObserver();
    observer.addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            // Removed on the first pre-draw, so the size is set once and later icon height changes
            // are not followed.
            getIconView().getViewTreeObserver().removeOnPreDrawListener(this);
            // Integer division in pixels, e.g. a 100 px icon gives 33 px text.
            int textSize = getIconView().getMeasuredHeight() / 3;
            getTextOnTopView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // true lets the current draw proceed.
            return true;
          }
        });
  }

  /**
   * Set drawable onto the icon
   *
   * @param drawable to show
   */
  public void setImageDrawable(Drawable drawable) {
    getIconView().setImageDrawable(drawable);
  }

  /**
   * Set resource onto icon
   *
   * @param id of the resource
   */
  public void setImageResource(int id) {
    getIconView().setImageResource(id);
  }

  /**
   * Update text in label
   *
   * @param text to show
   */
  public void setText(CharSequence text) {
    labelView.setText(text);
  }

  public void setTextOnTop(String text) {
    // null clears the text rather than being passed on.
    textOnTopView.setText(text != null ? text : "");
  }

  /**
   * Update text in label
   *
   * @param id of the string resource
   */
  public void setText(int id) {
    labelView.setText(id);
  }
}
